/*
 * Reports whether the installed app is a debuggable build, via AppUtils.isAppDebug.
 */
package com.app.zzqx.util.klog;

import com.blankj.utilcode.util.AppUtils;

/**
 * 日志开关：调试包才输出。
 */
public class KLogUtil {

    public static boolean isDebuggable() {
        return AppUtils.isAppDebug();
    }
}
