/*
 * Retry button of the download-error dialog: it closes the dialog and calls startUpgrade, which
 * opens a new progress dialog and starts a new download.
 */
package com.galvorix.mobile.yoomath.upgrade;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class RetryDownloadListener implements View.OnClickListener {

	final UpgradeChecker checker;

	RetryDownloadListener(UpgradeChecker upgradeChecker) {
		checker = upgradeChecker;
	}

	@Override
	public void onClick(View v) {
		SimpleDialog.dismissInstance();
		checker.startUpgrade();
	}
}
