/*
 * Button listener that closes the shared SimpleDialog through its static dismiss call, whatever
 * view was clicked.
 */
package com.galvorix.mobile.yoomath.util;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

final class DismissListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        SimpleDialog.dismissInstance();
    }
}
