/*
 * Cancel button of the download progress dialog. It sets dialogDismissed, which stops
 * DownloadThread's read loop and blocks the install step; for a FORCE upgrade it also finishes the
 * activity.
 */
package com.galvorix.mobile.yoomath.upgrade;

import android.view.View;

class CancelDownloadListener implements View.OnClickListener {

	final UpgradeChecker checker;

	CancelDownloadListener(UpgradeChecker upgradeChecker) {
		checker = upgradeChecker;
	}

	@Override
	public void onClick(View v) {
		checker.progressDialog.dismissDialog();
		checker.dialogDismissed = true;
		if ("FORCE".equals(checker.versionInfo.getVersion().getType())) {
			if (checker.activity != null) {
				checker.activity.finish();
			}
		}
	}

}
