/*
 * Runs the in-app upgrade from the version data held by the application. checkUpgrade decides
 * whether to prompt, and showUpgradeDialog builds the prompt. The prompt's left button calls
 * startUpgrade, which opens a progress dialog and starts a DownloadThread. That thread and the
 * listener classes share this object's package-private fields (progress dialog, version info,
 * activity, dialogDismissed) and report back through an UpgradeHandler. The FORCE type hides the
 * prompt's right button and makes cancel and exit finish the activity.
 */
package com.galvorix.mobile.yoomath.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.StatFs;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.galvorix.mobile.yoomath.R;
import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.bean.checkversion.CheckVersionRet;
import com.galvorix.mobile.yoomath.util.ResourceUtils;
import com.galvorix.mobile.yoomath.config.AppPreferences;
import com.galvorix.mobile.yoomath.ui.dialog.SchedulerProgressDialog;
import com.galvorix.mobile.yoomath.ui.dialog.SimpleDialog;
import com.galvorix.mobile.yoomath.ui.dialog.VersionUpgradeDialog;

public class UpgradeChecker {

	SchedulerProgressDialog progressDialog;
	CheckVersionRet versionInfo;
	Handler handler;
	FragmentActivity activity;
	@SuppressLint("HandlerLeak")
	volatile boolean dialogDismissed;

	public UpgradeChecker(final FragmentActivity activity) {
		versionInfo = YooMathApplication.getInstance().getCheckVersionRet();
		// A Handler built without a Looper argument uses the current thread's Looper, so
		// DownloadThread's messages run on the thread that builds this checker.
		handler = new UpgradeHandler(this);
		this.activity = activity;
	}

	private FragmentManager fragmentManager;

	/**
	 * Storing the manager also shows the prompt at once; checkUpgrade is the only caller.
	 */
	private void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
		showUpgradeDialog();
	}

	boolean hasEnoughSpace(long size) {
		long availableStorage = new StatFs(activity.getFilesDir().getPath()).getAvailableBytes();
		// Needs the APK size plus a 2 MiB margin free in internal storage; for example, a 10 MiB
		// file needs 12 MiB available.
		return availableStorage >= size + 2 * 1024 * 1024;
	}

	private void showUpgradeDialog() {
		// Message 100 closes any progress dialog left from an earlier download.
		handler.sendEmptyMessage(100);
		VersionUpgradeDialog dialog = new VersionUpgradeDialog();
		dialog.setDescription(String.format(
				ResourceUtils.getString(R.string.version_upgrade_dialog_description),versionInfo.getVersion().getVersion()));
		dialog.setSizeDescription(String.format(
				ResourceUtils.getString(R.string.version_upgrade_dialog_size_description), versionInfo
						.getVersion().getSize()));
		String message = "";
		// Each description line is followed by a newline, so an empty list gives an empty message.
		for (String s : versionInfo.getVersion().getDescription()) {
			message += (s + "\n");
		}
		dialog.setMessage(message);

		if ("FORCE".equals(versionInfo.getVersion().getType())) {
			dialog.setRightButtonHidden(true);
		} else {
			dialog.setRightButtonHidden(false);
		}
		dialog.setTitle("版本升级提醒");
		dialog.setLeftClickListener(new UpgradeDialogClickListener(this, dialog));
		dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
		dialog.showDialog(fragmentManager);
	}

	private void showProgressDialog() {
		progressDialog = new SchedulerProgressDialog();
		progressDialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog);
		progressDialog.setCancelClickListener(new CancelDownloadListener(this));
		progressDialog.showOnce(fragmentManager);
	}

	final void showDownloadError() {
		if (activity != null) {
			String cancelString = "";
			if ("FORCE".equals(versionInfo.getVersion().getType())) {
				cancelString = "退出";
			}else{
				cancelString = "取消";
			}
			progressDialog.dismiss();
			SimpleDialog.newBuilder(activity, activity.getSupportFragmentManager())
					.setMessage("网络故障，升级已被迫中断")
					.setNegativeButton(cancelString).setLeftClickListener(new ForceExitListener(this))
					.setPositiveButton("重试")
					.setRightClickListener(new RetryDownloadListener(this)).setButtonLayout(0)
					.show();
		}
	}

	public void startUpgrade() {
		showProgressDialog();
		// Only URLs starting with "http", which covers https, are downloaded; an empty or other
		// URL goes straight to the error dialog.
		if (!TextUtils.isEmpty(versionInfo.getVersion().getDownloadUrl())
				&& versionInfo.getVersion().getDownloadUrl().startsWith("http")) {
			downloadApk(versionInfo.getVersion().getDownloadUrl());
		} else {
			progressDialog.dismiss();
			showDownloadError();
		}
	}

	public void installApk(Context context) {
		Intent installIntent = new Intent(Intent.ACTION_VIEW);
		installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Points at the same file name that DownloadThread writes. FLAG_ACTIVITY_NEW_TASK lets a
		// context that is not an activity start the installer.
		installIntent.setDataAndType(
				Uri.fromFile(context.getFileStreamPath("Yoomath_android.apk")),
				"application/vnd.android.package-archive");
		context.startActivity(installIntent);
	}

	/**
	 * 下载文件
	 */
	public void downloadApk(String url) {
		new DownloadThread(this, url).start();
	}

	/**
	 * 版本升级
	 *
	 * @return 是否弹出了升级提示
	 */
	public boolean checkUpgrade(FragmentManager fragmentManager, boolean forceCheck) {
		long curTime = System.currentTimeMillis();
		// A FORCE type, forceCheck, or at least 24 hours (86,400,000 ms) since the stored
		// upgradeTime lets the prompt show. A missing time reads as 0, so a first check passes.
		// Example: a non-FORCE prompt shown 20 hours ago gives 72,000,000 ms, and the method
		// returns false.
		if (versionInfo.isUpgrade()) {
			if ("FORCE".equals(versionInfo.getVersion().getType())
					|| curTime - AppPreferences.getInstance().getLong(
					"upgradeTime", 0L) >= 24 * 60 * 60 * 1000 || forceCheck) {
				// The time is saved before the dialog shows, so the 24-hour wait restarts even
				// after FORCE or forced checks.
				AppPreferences.getInstance().putLong(
						"upgradeTime", curTime);
				setFragmentManager(fragmentManager);
				return true;
			}
		}
		return false;
	}

}
