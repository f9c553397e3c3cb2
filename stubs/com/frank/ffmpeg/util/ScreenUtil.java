// Stand-in for the FFmpeg library (not served by any registry): screen size helper.
package com.frank.ffmpeg.util;

import android.content.Context;

public class ScreenUtil {

    public static final ScreenUtil INSTANCE = new ScreenUtil();

    public int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
