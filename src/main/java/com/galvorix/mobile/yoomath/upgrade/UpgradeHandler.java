/*
 * Receives upgrade messages on the thread that built the UpgradeChecker. Message 100 closes the
 * progress dialog, 101 sets its progress to the Long total sent by DownloadThread, and 102
 * installs the APK unless the user cancelled. Other codes are ignored.
 */
package com.galvorix.mobile.yoomath.upgrade;

import android.os.Handler;
import android.os.Message;

class UpgradeHandler extends Handler {

    final UpgradeChecker checker;

    UpgradeHandler(UpgradeChecker upgradeChecker) {
        checker = upgradeChecker;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 100:
                if (checker.progressDialog != null) {
                    checker.progressDialog.dismissDialog();
                }
                break;
            case 101:
                // 更新进度
                if (checker.progressDialog != null) {
                    long progress = (Long) message.obj;
                    checker.progressDialog.setProgress(progress);
                }
                break;
            case 102:
                // 结束,安装
                if (!checker.dialogDismissed) {
                    checker.installApk(checker.activity);
                }
                break;
            default:
                break;
        }
    }
}
