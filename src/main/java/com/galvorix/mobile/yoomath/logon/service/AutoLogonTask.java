package com.galvorix.mobile.yoomath.logon.service;

import com.galvorix.mobile.yoomath.common.util.LogUtil;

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
        LogUtil.log("auto logon mAutoLogonTask ============================ ");
        service.autoLogon();
    }
}
