/*
 * Left button of the version prompt: it dismisses the prompt, then calls startUpgrade, which opens
 * the progress dialog and begins the download.
 */
package com.galvorix.mobile.yoomath.upgrade;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.VersionUpgradeDialog;

class UpgradeDialogClickListener implements View.OnClickListener {

	final UpgradeChecker checker;
	final VersionUpgradeDialog dialog;

	UpgradeDialogClickListener(UpgradeChecker upgradeChecker,
			VersionUpgradeDialog versionUpgradeDialog) {
		checker = upgradeChecker;
		dialog = versionUpgradeDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		checker.startUpgrade();
	}
}
