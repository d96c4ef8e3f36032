package com.galvorix.mobile.yoomath.logon.fill;

import android.os.Handler;
import android.os.Message;

import com.galvorix.mobile.yoomath.stage.ChooseStageAndBookFragment;

/**
 * After a successful join (what 2) the new student goes on to choose a stage and textbook, as the
 * temporary-account link does.
 */
class FillInformationHandler extends Handler {
    final FillInformationActivity activity;

    FillInformationHandler(FillInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other message is ignored.
        if (msg.what == JoinCallback.JOIN_CLASS_SUCCESS) {
            // Added under the tag "ChooseStageAndBookFragment", which any lookup by tag has to
            // match.
            activity.addFragment(new ChooseStageAndBookFragment(), "ChooseStageAndBookFragment", true);
        }
    }
}
