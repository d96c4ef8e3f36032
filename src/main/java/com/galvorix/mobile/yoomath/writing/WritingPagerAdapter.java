/*
 * Supplies the writing activity's pager with one question fragment per page from a list given to
 * setQuestionFragments. That list must be set before the pager calls getCount, which reads it
 * without a null check. Each fragment the pager instantiates gets the activity's answer handler
 * and is stored back into the list.
 */
package com.galvorix.mobile.yoomath.writing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.ui.base.BaseFragment;

import java.util.ArrayList;

class WritingPagerAdapter extends FragmentStatePagerAdapter {

    final WritingActivity activity;
    private ArrayList<BaseFragment> questionFragments;

    public WritingPagerAdapter(WritingActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    public BaseFragment getQuestionFragment(int position) {
        // Returns null when no list has been set; an out-of-range position throws from the list.
        return questionFragments == null ? null : questionFragments.get(position);
    }

    public void setQuestionFragments(ArrayList<BaseFragment> questionFragments) {
        this.questionFragments = questionFragments;
    }

    @Override
    public int getCount() {
        return questionFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getQuestionFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a fragment restored from saved state, not the one in the
        // list, so the handler is reattached here; a restored fragment keeps its own arguments.
        Object object = super.instantiateItem(container, position);
        if (object != null) {
            if (object instanceof WritingQuestionFragment) {
                WritingQuestionFragment fragment = (WritingQuestionFragment) object;
                fragment.setAnswerHandler(this.activity.answerHandler);
                // Passing null leaves the fragment's fields unchanged, because readArguments
                // ignores a null bundle.
                fragment.onInit(null);
                Bundle args = this.activity.buildArguments(position);
                if (fragment.getArguments() == null) {
                    fragment.setArguments(args);
                }
                // Storing the instance back keeps getQuestionFragment pointing at the fragment the
                // pager actually shows.
                questionFragments.set(position, fragment);
            }
        }
        return object;
    }
}
