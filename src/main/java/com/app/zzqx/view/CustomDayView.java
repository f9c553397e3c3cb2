/*
 * A calendar day cell for the ldf calendar library that draws each date's label, selection
 * background and mark dot from the day's state. refreshContent applies three renderers in a fixed
 * order, so later ones override colour and visibility set by earlier ones. copy builds a fresh
 * cell from the same layout resource.
 */
package com.app.zzqx.view;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.app.zzqx.R;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

public class CustomDayView extends DayView {

    /**
     * Captured when the cell is constructed; renderToday compares each date against it.
     */
    private final CalendarDate today;
    private TextView dateTv;
    private View viewmark;
    private View selectedBackground, todayBackground;

    public CustomDayView(Context context, int resourceId) {
        super(context, resourceId);
        this.today = new CalendarDate();
        dateTv = (TextView) findViewById(R.id.date);
        viewmark = findViewById(R.id.mark);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground = findViewById(R.id.today_background);


    }

    /**
     * Order matters: renderMarker runs after renderSelect and, for marked days from adjacent
     * months, replaces renderSelect's grey text with the normal dark colour.
     */
    @Override
    public void refreshContent() {
        renderToday(day.getDate());
        renderSelect(day.getState());
        renderMarker(day.getDate(), day.getState());
        super.refreshContent();
    }


    private void renderMarker(CalendarDate date, State state) {
        // Marks come from the library's shared mark store, keyed by the date's toString form.
        if (Utils.loadMarkData().containsKey(date.toString())){

            // A selected day hides its dot, so only the selection background shows.
            if (state == State.SELECT) {
                viewmark.setVisibility(View.GONE);
            }else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
                selectedBackground.setVisibility(View.GONE);
                dateTv.setTextColor(Color.parseColor("#111111"));
                viewmark.setVisibility(View.VISIBLE);
            }else {
                viewmark.setVisibility(View.VISIBLE);
            }
        }else{
            viewmark.setVisibility(View.GONE);
        }
    }

    private void renderSelect(State state) {
        if (state == State.SELECT) {
            selectedBackground.setVisibility(View.VISIBLE);
            dateTv.setTextColor(Color.WHITE);
        } else if (state == State.NEXT_MONTH || state == State.PAST_MONTH) {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.parseColor("#d5d5d5"));
        }else {
            selectedBackground.setVisibility(View.GONE);
            dateTv.setTextColor(Color.parseColor("#111111"));
        }
    }

    private void renderToday(CalendarDate date) {

        if (date != null) {
            if (date.equals(today)) {
                // Today's cell shows a one-character label instead of its day number.
                dateTv.setText("今");
            }else {
                dateTv.setText(date.day+"");
            }
        }

    }

    @Override
    public IDayRenderer copy() {
        // Built from the same context and layout, so each copy finds the same child ids.
        return new CustomDayView(context, layoutResource);
    }



}
