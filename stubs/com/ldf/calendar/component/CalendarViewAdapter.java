// Stand-in for the ldf calendar (not served by any registry): pages months into a MonthPager, keeps the selected date and the marked dates.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;

/**
 * Only whole months are paged here; the ldf calendar's adapter can also fold the pager down to a
 * single week row, which this stub does not offer.
 */
public class CalendarViewAdapter extends PagerAdapter {

    // Three pages reused in turn: page position p is always pagers.get(p % 3).
    private final ArrayList<Calendar> pagers = new ArrayList<>();
    private CalendarDate selected = new CalendarDate();

    public CalendarViewAdapter(Context context, final OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        OnSelectDateListener selecting = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                selected = date;
                refresh();
                onSelectDateListener.onSelectDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                onSelectDateListener.onSelectOtherMonth(offset);
            }
        };
        for (int i = 0; i < 3; i++) {
            pagers.add(new Calendar(context, selecting, weekArrayType, dayRenderer));
        }
    }

    public void setMarkData(HashMap<String, String> markData) {
        Utils.saveMarkData(markData);
        refresh();
    }

    public ArrayList<Calendar> getPagers() {
        return pagers;
    }

    @Override
    public int getCount() {
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar page = pagers.get(position % pagers.size());
        CalendarDate today = new CalendarDate();
        GregorianCalendar month = new GregorianCalendar(today.getYear(), today.getMonth() - 1, 1);
        month.add(java.util.Calendar.MONTH, position - MonthPager.CURRENT_DAY_INDEX);
        page.setTag(position);
        page.showMonth(new CalendarDate(month.get(java.util.Calendar.YEAR), month.get(java.util.Calendar.MONTH) + 1, 1), selected);
        if (page.getParent() != container) {
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
        }
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Calendar page = (Calendar) object;
        // The page may already be showing another position that reuses it.
        if (Integer.valueOf(position).equals(page.getTag())) {
            container.removeView(page);
        }
    }

    private void refresh() {
        for (Calendar page : pagers) {
            if (page.getSeedDate() != null) {
                page.showMonth(page.getSeedDate(), selected);
            }
        }
    }
}
