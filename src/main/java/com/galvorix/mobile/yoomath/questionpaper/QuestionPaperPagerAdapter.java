/*
 * Pager adapter over a list of BaseFragment pages supplied by setFragments, which must run before
 * the pager asks for its count. When the pager creates or restores a page, instantiateItem writes
 * the returned fragment back into the list. getFragmentAt then gives the instance actually shown.
 */
package com.galvorix.mobile.yoomath.questionpaper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.ui.base.BaseFragment;

import java.util.ArrayList;

class QuestionPaperPagerAdapter extends FragmentStatePagerAdapter {
    final QuestionPaperActivity activity;
    private ArrayList<BaseFragment> fragments;

    public QuestionPaperPagerAdapter(QuestionPaperActivity activity, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.activity = activity;
    }

    public BaseFragment getFragmentAt(int position) {
        // Before setFragments there is no list, so null is returned. A position outside the list
        // still throws.
        if (fragments == null) {
            return null;
        }
        return fragments.get(position);
    }

    public void setFragments(ArrayList<BaseFragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return getFragmentAt(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object o = super.instantiateItem(container, position);
        if (o != null && o instanceof BaseFragment) {
            // Keeps the list in step with the fragment the manager hands back, which after a state
            // restore can differ from the one first supplied.
            fragments.set(position, (BaseFragment) o);
        }
        return o;
    }
}
