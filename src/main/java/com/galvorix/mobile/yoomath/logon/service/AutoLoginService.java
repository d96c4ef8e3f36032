/*
 * Runs auto login in the background. Once created, it calls LoginManager's autoLogin on a Timer
 * thread every minute, with the first call one minute after start. An exit broadcast, handled by
 * ExitReceiver, stops the service; onDestroy then unregisters the receiver and cancels the task
 * and the timer.
 */
package com.galvorix.mobile.yoomath.logon.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;

import com.galvorix.mobile.yoomath.logon.login.LoginManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自动登录服务
 */
public class AutoLoginService extends Service {
    /**
     * 60 * 1000 ms, used as both the first delay and the period.
     */
    private final long interval = 60 * 1000;
    private TimerTask logonTask;
    public Timer timer;
    private BroadcastReceiver exitReceiver = new ExitReceiver(this);

    final void autoLogon() {
        LoginManager.getInstance().autoLogin();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galvorix.mobile.yoomath.intent.action.EXIT");
        // Connectivity changes are delivered to the same receiver, which acts only on the exit
        // action.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(exitReceiver, filter);
        // A TimerTask can be scheduled only once, so any old task is cancelled and a new one is
        // made.
        if (logonTask != null) {
            logonTask.cancel();
            logonTask = null;
        }
        logonTask = new AutoLogonTask(this);
        if (timer == null) {
            timer = new Timer();
        }
        // Timer.schedule uses fixed delay: each run is timed from when the previous run actually
        // started.
        timer.schedule(logonTask, interval, interval);
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(exitReceiver);
        logonTask.cancel();
        logonTask = null;
        // Cancelling the timer ends its thread; the fields are cleared afterwards.
        timer.cancel();
        timer = null;
        super.onDestroy();
    }
}
