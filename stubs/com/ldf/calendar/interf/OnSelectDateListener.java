// Stand-in for the ldf calendar (not served by any registry): told of a tapped date, and of a tap on a day of the previous or next month.
package com.ldf.calendar.interf;

import com.ldf.calendar.model.CalendarDate;

public interface OnSelectDateListener {

    void onSelectDate(CalendarDate date);

    /** -1 for a day of the previous month, 1 for the next. */
    void onSelectOtherMonth(int offset);
}
