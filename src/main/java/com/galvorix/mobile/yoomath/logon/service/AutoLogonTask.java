/*
 * Timer task that logs a line and triggers one auto login through the service on each run. It runs
 * on the Timer's thread, not the main thread.
 */
package com.galvorix.mobile.yoomath.logon.service;

import com.galvorix.mobile.yoomath.util.Logger;

import java.util.TimerTask;

/**
 * 定时登录任务
 */
class AutoLogonTask extends TimerTask {
    final AutoLoginService service;

    AutoLogonTask(AutoLoginService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger.logInfo("auto logon mAutoLogonTask ============================ ");
        service.autoLogon();
    }
}
