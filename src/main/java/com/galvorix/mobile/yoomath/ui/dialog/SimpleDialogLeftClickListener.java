/*
 * Handles the left button: a builder listener, when set, replaces the default close, so that
 * listener must dismiss the dialog itself if closing is wanted.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.view.View;

class SimpleDialogLeftClickListener implements View.OnClickListener {

    final SimpleDialog dialog;

    SimpleDialogLeftClickListener(SimpleDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.builder.leftClickListener != null) {
            dialog.builder.leftClickListener.onClick(v);
        } else { // 默认左边是取消，直接关闭
            SimpleDialog.dismissInstance();
        }
    }
}
