/*
 * Hosts either the exercise schedule screen or the personal exercise screen, chosen by the "type"
 * extra, and reports result code 1 to its caller on back.
 */
package com.galvorix.mobile.yoomath.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.galvorix.mobile.yoomath.ui.base.BaseActivity;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;

public class PersonalExerciseSetActivity extends BaseActivity {
    /**
     * The tag looked up on back. It is set to "ExerciseScheduleFragment" in both branches,
     * matching the tag the fragment is added under.
     */
    private String fragmentTag;
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(
                fragmentTag);
        int count = getSupportFragmentManager().getBackStackEntryCount();
        if (count != 0) {
            String tag = getSupportFragmentManager().getBackStackEntryAt(
                    count - 1).getName();
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
        }
        // Unless the fragment takes the key, back never pops the back stack; instead it sets
        // result 1 and finishes the activity.
        if (fragment != null && ((BaseFragment) fragment).isCancelable()) {
            return;
        }
        setResult(1, new Intent());
        finish();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = null;
        // Only type "ExerciseScheduleFragment" picks ExerciseScheduleFragment; a missing or
        // different type picks PersonalExerciseFragment.
        if(getIntent()!=null&&"ExerciseScheduleFragment".equals(getIntent().getStringExtra("type"))){
            fragmentTag="ExerciseScheduleFragment";
            fragment = new ExerciseScheduleFragment();
        }else{
            fragmentTag= "ExerciseScheduleFragment";
            fragment = new PersonalExerciseFragment();
        }
        addFragment(fragment, "ExerciseScheduleFragment", false);
    }
}
