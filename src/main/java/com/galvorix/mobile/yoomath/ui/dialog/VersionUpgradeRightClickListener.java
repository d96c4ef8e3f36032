/*
 * Handles the right button: it runs the dialog's right listener if one is set, otherwise it
 * dismisses that same dialog. A listener that is set must close the dialog itself.
 */
package com.galvorix.mobile.yoomath.ui.dialog;

import android.view.View;

class VersionUpgradeRightClickListener implements View.OnClickListener {

    final VersionUpgradeDialog dialog;

    VersionUpgradeRightClickListener(VersionUpgradeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.rightClickListener != null) {
            dialog.rightClickListener.onClick(view);
        } else {
            dialog.dismiss();
        }
    }
}
