/*
 * Handles the right button: a builder listener, when set, replaces the default close, so that
 * listener must dismiss the dialog itself if closing is wanted.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.view.View;

class SimpleDialogRightClickListener implements View.OnClickListener {

    final SimpleDialog dialog;

    SimpleDialogRightClickListener(SimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.builder.rightClickListener != null) {
            dialog.builder.rightClickListener.onClick(v);
        } else { // 默认右边是确认，直接关闭
            SimpleDialog.dismissInstance();
        }
    }
}
