/*
 * Left button of the download-error dialog: it closes that dialog and, for a FORCE upgrade, also
 * finishes the activity; for other types it only closes the dialog.
 */
package com.galvorix.mobile.yoomath.upgrade;

import android.view.View;

import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;

class ForceExitListener implements View.OnClickListener {

	final UpgradeChecker checker;

	ForceExitListener(UpgradeChecker upgradeChecker) {
		checker = upgradeChecker;
	}

	@Override
	public void onClick(View v) {
		SimpleDialog.dismissInstance();
		if ("FORCE".equals(checker.versionInfo.getVersion().getType())) {
			if (checker.activity != null) {
				checker.activity.finish();
			}
		}
	}

}
