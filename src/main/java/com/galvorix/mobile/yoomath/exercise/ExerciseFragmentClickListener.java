/*
 * Routes clicks from the fragment's title bar and subtabs by view id. Most ids start another
 * activity through the host activity, each with its own request code, so the results arrive in the
 * host activity's onActivityResult rather than the fragment's. The title text instead toggles the
 * textbook chooser popup, whose arrow icon this listener and TextbookPopupDismissListener keep in
 * step.
 */
package com.galvorix.mobile.yoomath.exercise;

import android.content.Intent;
import android.view.View;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.personal.PersonalCenterActivity;
import com.galvorix.mobile.yoomath.personal.PersonalExerciseSetActivity;
import com.galvorix.mobile.yoomath.questionpaper.QuestionTemporaryActivity;
import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookActivity;

class ExerciseFragmentClickListener implements View.OnClickListener {
    final HomeExerciseFragment owner;

    ExerciseFragmentClickListener(HomeExerciseFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // An id not listed here falls through with no action; every listed branch calls
        // getActivity() directly, so clicks are expected only while the fragment is attached.
        switch (v.getId()) {
            case R.id.home_exercise_title_iv:
                owner.getActivity().startActivityForResult(new Intent(owner.getActivity(), PersonalCenterActivity.class), 401);
                break;
            case R.id.home_exercise_title_tv:
                // A null chooser leaves nothing to toggle, so the tap is ignored.
                if (owner.bookChooser != null) {
                    if (owner.bookChooser.isShowing()) {
                        owner.bookChooser.dismiss();
                    } else {
                        owner.bookChooser.showBelow(owner.titleBarLayout);
                        // Switches to the up arrow only when opening; closing goes through
                        // dismiss(), whose listener puts the down arrow back.
                        owner.titleText.setCompoundDrawablesWithIntrinsicBounds(null, null, owner.getResources().getDrawable(R.drawable.arrow_top), null);
                    }
                }
                break;
            case R.id.right_tv:
                owner.getActivity().startActivityForResult(new Intent(owner.getActivity(), ExerciseListActivity.class), 1);
                break;
            case R.id.finished:
                Intent intent = new Intent(owner.getActivity(), ChooseStageAndBookActivity.class);
                // The chooser screen reads this extra as the label for its right title.
                intent.putExtra("rightTitle", "确定");
                owner.getActivity().startActivityForResult(intent, 201);
                break;
            case R.id.to_set_exercise:
                Intent intent2 = new Intent(owner.getActivity(), PersonalExerciseSetActivity.class);
                intent2.putExtra("type", "ExerciseScheduleFragment");
                owner.getActivity().startActivityForResult(intent2, 2);
                break;
            case R.id.subtab_chapter_exercise_rl:
                owner.getActivity().startActivityForResult(new Intent(owner.getActivity(), ChapterExerciseActivity.class), 3);
                break;
            case R.id.subtab_assign_topic_rl:
                owner.getActivity().startActivityForResult(new Intent(owner.getActivity(), QuestionTemporaryActivity.class), 4);
                break;
        }
    }
}
