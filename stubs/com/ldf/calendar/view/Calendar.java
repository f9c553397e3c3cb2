// Stand-in for the ldf calendar (not served by any registry): one month page, six weeks of day cells copied from the app's renderer.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;

import java.util.GregorianCalendar;

public class Calendar extends LinearLayout {

    private static final int WEEKS = 6;

    private final DayView[] cells = new DayView[WEEKS * 7];
    private final int firstWeekday;
    private CalendarDate seedDate;
    private CalendarDate selected;

    public Calendar(Context context, final OnSelectDateListener listener, CalendarAttr.WeekArrayType weekArrayType, IDayRenderer renderer) {
        super(context);
        setOrientation(VERTICAL);
        // The weekArrayType argument is ignored and every row starts on Monday in this stub,
        // whereas the ldf calendar takes the first weekday of each row from that argument.
        firstWeekday = java.util.Calendar.MONDAY;
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(context);
            for (int d = 0; d < 7; d++) {
                final DayView cell = (DayView) renderer.copy();
                cell.setOnClickListener(v -> {
                    State state = cell.day.getState();
                    listener.onSelectDate(cell.day.getDate());
                    if (state == State.PAST_MONTH || state == State.NEXT_MONTH) {
                        listener.onSelectOtherMonth(state == State.PAST_MONTH ? -1 : 1);
                    }
                });
                cells[week * 7 + d] = cell;
                row.addView(cell, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            addView(row, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    /** The first day of the month this page shows. */
    public CalendarDate getSeedDate() {
        return seedDate;
    }

    /** Shows the month of seed with selected marked; used by CalendarViewAdapter. */
    public void showMonth(CalendarDate seed, CalendarDate selected) {
        this.seedDate = seed;
        this.selected = selected;
        render();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Marks added since the last render show when the page comes back on screen.
        render();
    }

    private void render() {
        if (seedDate == null) {
            return;
        }
        GregorianCalendar c = new GregorianCalendar(seedDate.getYear(), seedDate.getMonth() - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, -((c.get(java.util.Calendar.DAY_OF_WEEK) - firstWeekday + 7) % 7));
        for (DayView cell : cells) {
            CalendarDate date = new CalendarDate(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                    c.get(java.util.Calendar.DAY_OF_MONTH));
            State state;
            int shown = seedDate.getYear() * 12 + seedDate.getMonth();
            int month = date.getYear() * 12 + date.getMonth();
            if (month < shown) {
                state = State.PAST_MONTH;
            } else if (month > shown) {
                state = State.NEXT_MONTH;
            } else if (date.equals(selected)) {
                state = State.SELECT;
            } else {
                state = State.CURRENT_MONTH;
            }
            cell.setDay(new Day(date, state));
            cell.refreshContent();
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
    }
}
