package com.galvorix.mobile.yoomath.writing;

import android.view.View;

/**
 * Closes the writing screen from the title bar.
 */
class BackClickListener implements View.OnClickListener {

    final WritingActivity activity;

    BackClickListener(WritingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only finishes; answers not yet committed are not sent.
        activity.finish();
    }
}
