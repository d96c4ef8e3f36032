/*
 * Static helpers that query Android system services for device, network and package details. The
 * operator name, subscriber ID, device ID and version name fall back to an empty string instead of
 * null, while getNetworkType and getApnProxy return null when there is no active network.
 * getApnProxy drives the proxy choice in HttpClientFactory, and getVersionName feeds the
 * User-Agent built in VolleyHttpStack. Methods without a Context parameter use the application
 * instance.
 */
package com.galvorix.mobile.yoomath.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.galvorix.mobile.yoomath.YooMathApplication;

import java.util.List;

public class DeviceUtil {
    public static String getSimOperator() {
        TelephonyManager tm = (TelephonyManager) YooMathApplication.getInstance().getSystemService(
                Context.TELEPHONY_SERVICE);
        String operatorName = tm.getSimOperatorName();
        if (operatorName == null) {
            operatorName = "";
        }
        return operatorName;
    }

    @SuppressLint("DefaultLocale")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return null;
        }

        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null) {
            return null;
        }

        String typeName = info.getTypeName().toLowerCase();

        if (typeName.equals("wifi")) {
            typeName = "wifi";
        } else if (typeName.equals("mobile")) {
            // A mobile network that reports no extra info stays "mobile".
            final String extraInfo = info.getExtraInfo() == null ? typeName : info.getExtraInfo().toLowerCase();
            // An APN that is not one of the four WAP names is returned as-is, already lowercased.
            typeName = extraInfo;
            if ("cmwap".equals(extraInfo)) {
                typeName = "wap";
            } else if ("3gwap".equals(extraInfo)) {
                typeName = "wap";
            } else if ("uniwap".equals(extraInfo)) {
                typeName = "wap";
            } else if ("ctwap".equals(extraInfo)) {
                typeName = "wap";
            }
        } else {
            typeName = null;
        }

        return typeName;
    }

    @SuppressWarnings("deprecation")
    public static int getScreenWidth() {
        WindowManager wm =  (WindowManager) YooMathApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) YooMathApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    public static String getSubscriberId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The subscriber ID and device ID both come from TelephonyManager, and a null value
        // becomes "".
        String subscriberId = telephonyManager.getSubscriberId();
        return subscriberId == null ? "" : subscriberId;
    }

    public static String getDeviceId(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String deviceId = telephonyManager.getDeviceId();
        return deviceId == null ? "" : deviceId;
    }

    public static String getDeviceModel() {
        return android.os.Build.MODEL;
    }

    public static String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * Looks up the app's own package by its fixed name. Any failure is logged and returns 0, so a
     * 0 result means the code is unknown.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    "com.galvorix.mobile.yoomath", 0);
            versionCode = pi.versionCode;
        } catch (Exception e) {
            Logger.logError(DeviceUtil.class, e);
        }
        return versionCode;
    }

    /**
     * Same lookup as getVersionCode. On failure the result stays "", and otherwise it is whatever
     * versionName the package reports.
     */
    public static String getVersionName(Context context) {
        String versionName = "";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(
                    "com.galvorix.mobile.yoomath", 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            Logger.logError(DeviceUtil.class, e);
        }
        return versionName;
    }

    /**
     * WAP代理
     */
    public static String getApnProxy(Context context) {
        // A proxy host is returned only for a mobile network whose APN equals one of four WAP
        // names, ignoring case. The first three names share one host and the last has its own.
        // Every other case, including a null context, no active network or no APN, returns null,
        // which HttpClientFactory reads as "connect directly".
        String host = null;
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(
                    Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo info = cm.getActiveNetworkInfo();
                if (info != null
                        && "mobile".equalsIgnoreCase(
                        info.getTypeName())) {
                    String apn = info.getExtraInfo();
                    if (apn != null) {
                        Logger.logMessage("apn", apn);
                        if ("cmwap".equalsIgnoreCase(apn)) {
                            host = "10.0.0.172";
                        } else if ("3gwap".equalsIgnoreCase(apn)) {
                            host = "10.0.0.172";
                        } else if ("uniwap".equalsIgnoreCase(apn)) {
                            host = "10.0.0.172";
                        } else if ("ctwap".equalsIgnoreCase(apn)) {
                            host = "10.0.0.200";
                        }
                    }
                }
            }
        }
        return host;
    }

    /**
     * 应用是否在前台运行判断
     */
    public static boolean isAppInForeground(Context context, String packageName) {
        // Only the most recent task is checked: the result is true just when its top activity's
        // package equals packageName exactly.
        boolean result = false;
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = mActivityManager.
                getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            if (packageName.equals(top.getPackageName())) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 判断进程是否在运行
     */
    public static boolean isProcessRunning(Context context, String processName) {
        boolean isRunning = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listInfo = activityManager.getRunningAppProcesses();
        // Stops at the first process whose name equals processName exactly, and returns false when
        // no process matches.
        for (ActivityManager.RunningAppProcessInfo infoRunning : listInfo) {
            if (infoRunning.processName.equals(processName)) {
                isRunning = true;
                break;
            }
        }
        return isRunning;
    }

}
