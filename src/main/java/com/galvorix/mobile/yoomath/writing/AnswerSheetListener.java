package com.galvorix.mobile.yoomath.writing;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.view.answersheet.OnAnswerSheetItemSelectedListener;
import com.galvorix.mobile.yoomath.ui.view.answersheet.OnAnswerSheetSubmitListener;

/**
 * Opens the answer sheet from the title bar or past the last question, jumps to the question
 * picked on it, and acts on its button: submit for 1 to 3, redo for 6 and 7, else close.
 */
class AnswerSheetListener implements View.OnClickListener, AnswerCallback,
        OnAnswerSheetItemSelectedListener, OnAnswerSheetSubmitListener {

    final WritingActivity activity;

    AnswerSheetListener(WritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked title bar button is the anchor, and the sheet opens at the page on screen.
        showAnswerSheet(v, activity.viewPager.getCurrentItem());
    }

    @Override
    public void showAnswerSheet(View anchor, int position) {
        activity.answerSheet.showAt(anchor, position);
    }

    @Override
    public void onItemSelected(View view, int position) {
        activity.viewPager.setCurrentItem(position);
    }

    @Override
    public void onSubmit(View view, int answerSheetType) {
        // Closed before acting; after a commit, showReport opens it again with the report.
        activity.answerSheet.dismiss();
        // 1 to 3 are answering types and 6 and 7 are reports that can be redone. Any other type,
        // such as 0, 4 or 5, closes the screen.
        if (answerSheetType == 1 || answerSheetType == 2 || answerSheetType == 3) {
            activity.commit();
        } else if (answerSheetType == 6 || answerSheetType == 7) {
            activity.rePractice();
        } else {
            activity.finish();
        }
    }
}
