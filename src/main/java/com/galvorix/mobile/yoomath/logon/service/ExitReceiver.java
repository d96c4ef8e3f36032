/*
 * Stops AutoLoginService when the app's exit action arrives. Any other action is ignored,
 * including the connectivity changes the service also registers for.
 */
package com.galvorix.mobile.yoomath.logon.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galvorix.mobile.yoomath.YooMathApplication;
import com.galvorix.mobile.yoomath.util.Logger;

/**
 * 退出广播
 */
class ExitReceiver extends BroadcastReceiver {
    final AutoLoginService service;

    ExitReceiver(AutoLoginService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && "com.galvorix.mobile.yoomath.intent.action.EXIT".equals(intent.getAction())) {
            Logger.logInfo("auto logon mExitReceiver ============================ ");
            // Stopping the service leads to its onDestroy, which unregisters this receiver and
            // cancels the timer.
            service.stopService(new Intent(YooMathApplication.getInstance(), AutoLoginService.class));
        }
    }
}
