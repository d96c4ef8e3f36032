/*
 * Handles the cancel button of SchedulerProgressDialog: it runs the dialog's listener, if any, and
 * then always dismisses the dialog.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.view.View;

class SchedulerProgressClickListener implements View.OnClickListener {

    final SchedulerProgressDialog dialog;

    SchedulerProgressClickListener(SchedulerProgressDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(view);
        }
        dialog.dismissDialog();
    }
}
