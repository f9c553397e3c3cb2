/*
 * Logs at info level through android.util.Log while the static switch is on. init replaces both
 * the switch and the default tag used by the one-argument overload.
 */
package com.app.zzqx.util.klog;

import android.util.Log;

/**
 * 日志：init 之后按开关输出到 Logcat。
 */
public class KLog {

    private static boolean isShow = true;
    private static String defaultTag = "KLog";

    public static void init(boolean show, String tag) {
        isShow = show;
        defaultTag = tag;
    }

    public static void i(String msg) {
        i(defaultTag, msg);
    }

    public static void i(String tag, String msg) {
        if (isShow) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
