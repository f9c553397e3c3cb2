// Stand-in for the ldf calendar (not served by any registry): unit conversion and the marked dates the day cells read.
package com.ldf.calendar;

import android.content.Context;

import java.util.HashMap;

public class Utils {

    // The adapter's map itself, so dates its owner adds later are marked too.
    private static HashMap<String, String> markData = new HashMap<>();

    public static int dpi2px(Context context, float dpi) {
        return (int) (context.getResources().getDisplayMetrics().density * dpi + 0.5f);
    }

    /** Marked dates keyed by CalendarDate.toString(). */
    public static HashMap<String, String> loadMarkData() {
        return markData;
    }

    /** Used by CalendarViewAdapter.setMarkData. */
    public static void saveMarkData(HashMap<String, String> data) {
        markData = data != null ? data : new HashMap<>();
    }
}
