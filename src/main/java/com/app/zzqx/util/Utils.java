/*
 * Static helpers over one private SharedPreferences file for login state, plus a click throttle,
 * keyboard hiding and a request signature. Getters return an empty string or 0 when nothing has
 * been saved, and setters write asynchronously with apply.
 */
package com.app.zzqx.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.blankj.utilcode.util.KeyboardUtils;

import java.util.Date;
import java.util.zip.CRC32;

/**
 * 登录信息的本地保存（token、用户 id、登录方式、是否绑定手机等），以及防连点、收起键盘和接口签名。
 */
public class Utils {

    private static final String USER = "user";
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Starts one delay in the past, so the first check always passes.
     */
    private static long lastClickTime = -MIN_CLICK_DELAY_TIME;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(USER, Context.MODE_PRIVATE);
    }

    public static String getToken(Context context) {
        return sp(context).getString("token", "");
    }

    public static void setToken(Context context, String token) {
        sp(context).edit().putString("token", token).apply();
    }

    public static String getUserid(Context context) {
        return sp(context).getString("userId", "");
    }

    public static void setUserId(Context context, String userId) {
        sp(context).edit().putString("userId", userId).apply();
    }

    /**
     * 0 手机号，1 微信，2 QQ
     */
    public static int getLoginType(Context context) {
        return sp(context).getInt("loginType", 0);
    }

    public static void setLoginType(Context context, int loginType) {
        sp(context).edit().putInt("loginType", loginType).apply();
    }

    public static int getIsBindPhone(Context context) {
        return sp(context).getInt("isBindPhone", 0);
    }

    public static void setIsBindPhone(Context context, int isBindPhone) {
        sp(context).edit().putInt("isBindPhone", isBindPhone).apply();
    }

    public static void setUserName(Context context, String userName) {
        sp(context).edit().putString("userName", userName).apply();
    }

    public static void setUserHead(Context context, String userHead) {
        sp(context).edit().putString("userHead", userHead).apply();
    }

    /**
     * 防连点：距上次放行不足 500 毫秒时返回 false
     */
    public static boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        // Passes once 500 ms have elapsed since the last pass, or if the clock reads below the
        // stored value. Only passing calls move lastClickTime, so taps at 0, 300 and 600 ms pass,
        // fail and pass.
        boolean flag = now - lastClickTime >= MIN_CLICK_DELAY_TIME || now < lastClickTime;
        if (flag) {
            lastClickTime = now;
        }
        return flag;
    }

    public static void closeActivityInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static void closeFragmentInput(Activity activity) {
        KeyboardUtils.hideSoftInput(activity);
    }

    public static long getSecondTimestamp(Date date) {
        // Truncates, e.g. 1,234,567 ms becomes 1,234 seconds.
        return date.getTime() / 1000;
    }

    /**
     * 接口签名：秒级时间戳的 CRC32
     */
    public static long getSign(long time) {
        CRC32 crc = new CRC32();
        // The decimal digits encode the same in any common charset, so the checksum matches on
        // every device.
        crc.update(String.valueOf(time).getBytes());
        return crc.getValue();
    }
}
