/*
 * Handles the left button: it runs the dialog's left listener if one is set, otherwise it
 * dismisses that same dialog. A listener that is set must close the dialog itself.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.view.View;

class VersionUpgradeLeftClickListener implements View.OnClickListener {

    final VersionUpgradeDialog dialog;

    VersionUpgradeLeftClickListener(VersionUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.leftClickListener != null) {
            dialog.leftClickListener.onClick(view);
        } else {
            dialog.dismiss();
        }
    }
}
