/*
 * Shows the daily exercise menu, where the title bar back button and the level and schedule
 * entries each get their own listener.
 */
package com.galvorix.mobile.yoomath.personal;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.ui.base.BaseFragment;
import com.galvorix.mobile.yoomath.ui.view.TitleBar;

public class PersonalExerciseFragment extends BaseFragment {

    /**
     * The ids must exist in fragment_personal_exercise, or findViewById returns null and binding
     * fails.
     */
    private void initViews(View rootView) {
        TitleBar titleBar = (TitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setBackClickListener(new ExerciseTitleBarListener(this));
        rootView.findViewById(R.id.tv_exercise_level).setOnClickListener(
                new ExerciseLevelClickListener(this));
        rootView.findViewById(R.id.tv_exercise_schedule).setOnClickListener(
                new ExerciseScheduleClickListener(this));
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the container's layout params are not applied; the lint
        // warning for that is suppressed.
        View rootView = inflater.inflate(R.layout.fragment_personal_exercise, null);

        interceptClicks(rootView);

        // Views are bound only after interceptClicks has been given the root.
        initViews(rootView);

        return rootView;
    }

}
