/*
 * Converts dp to pixels with the system density, rounding half up, e.g. 3 dp at density 2.75 is
 * 8.25, giving 8.
 */
package com.app.zzqx.util;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int dp2px(float dpValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
