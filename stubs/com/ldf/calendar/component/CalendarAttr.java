// Stand-in for the ldf calendar (not served by any registry): calendar layout options.
package com.ldf.calendar.component;

public class CalendarAttr {

    /** The weekday that starts each row. */
    public enum WeekArrayType {
        Monday
    }
}
