package com.galvorix.mobile.yoomath.writing;

import android.os.Handler;
import android.os.Message;

import com.galvorix.mobile.yoomath.bean.question.QuestionWritingMsgBean;

/**
 * what 1 (single choice) and 2 (other types) carry a page's answer; 10 and 11 come from
 * RePracticeRequest once the server has cleared the practice.
 */
class WritingAnswerHandler extends Handler {

    /**
     * Held for the life of the handler; messages reach this activity even after it has finished.
     */
    final WritingActivity activity;

    WritingAnswerHandler(WritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 1 || msg.what == 2) {
            QuestionWritingMsgBean answer = (QuestionWritingMsgBean) msg.obj;
            // The bean carries its own pager index, so the answer is stored on the page it came
            // from, not on the page now shown.
            activity.questions.get(answer.getCurrentViewpagerindex()).setMsgbean(answer);
        } else if (msg.what == 10 || msg.what == 11) {
            activity.practiseAgain();
        }
    }
}
