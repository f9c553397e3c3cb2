/*
 * A centred, full-width dialog showing a swipeable month calendar, with year and month labels and
 * dates marked from a map passed in. onCreate inflates the layout, plugs a CalendarViewAdapter
 * built around CustomDayView cells into the MonthPager, then applies the mark map. A day tap and a
 * page swipe both update currentDate and rewrite the two labels. setMarkData works only after
 * onCreate, because the adapter is created there.
 */
package com.app.zzqx.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.app.zzqx.R;
import com.ldf.calendar.Utils;
import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomDialog extends Dialog {

    private Context context;
    private int layoutResID;
    private MonthPager monthPager;
    private TextView tvYear;
    private TextView tvMonth;
    private OnSelectDateListener onSelectDateListener;

    private CalendarViewAdapter calendarAdapter;
    private int mCurrentPage = MonthPager.CURRENT_DAY_INDEX;
    private CalendarDate currentDate;
    private ArrayList<Calendar> currentCalendars = new ArrayList<>();
    private HashMap<String, String> markData;

    /**
     * context must be an Activity, because onCreate casts it to read the display width.
     */
    public CustomDialog(Context context, int layoutResID, HashMap<String, String> markData) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.layoutResID = layoutResID;
        this.markData = markData;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        setContentView(layoutResID);
        Display mDisplay = ((Activity) context).getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // Stretches the dialog window to the full display width.
        p.width = mDisplay.getWidth();    //宽度设置为屏幕宽度
        getWindow().setAttributes(p);     //设置生效
        setCanceledOnTouchOutside(true);//点击Dialog外部消失

        monthPager = (MonthPager) findViewById(R.id.calendar_view);
        // Fixes the calendar's height at 270 dp, converted to pixels for this screen.
        monthPager.setViewHeight(Utils.dpi2px(context, 270));
        tvYear = (TextView) findViewById(R.id.show_year_view);
        tvMonth = (TextView) findViewById(R.id.show_month_view);
        currentDate = new CalendarDate();//获得当前日历
        tvYear.setText(currentDate.getYear() + "年");
        tvMonth.setText(currentDate.getMonth()+"");
        onSelectDateListener = new OnSelectDateListener() {
            @Override
            public void onSelectDate(CalendarDate date) {
                refreshClickDate(date);
            }

            @Override
            public void onSelectOtherMonth(int offset) {
                monthPager.selectOtherMonth(offset);//偏移量 -1表示刷新成上一个月数据 ， 1表示刷新成下一个月数据
            }

            ;
        };
        // The single cell instance handed to the adapter as its day renderer.
        CustomDayView customDayView = new CustomDayView(context, R.layout.custom_day);

        calendarAdapter = new CalendarViewAdapter(
                context,
                onSelectDateListener,
                CalendarAttr.WeekArrayType.Monday,customDayView);
        initMonthPager();

        // Marks are applied only after the pager has its adapter.
        calendarAdapter.setMarkData(markData);



    }


    //点击某个日期之后的，刷新代码
    private void refreshClickDate(CalendarDate date) {
        // Keeps the tapped date and shows its year; the month label is the plain month number.
        currentDate = date;
        tvYear.setText(date.getYear() + "年");
        tvMonth.setText(date.getMonth()+"");
    }

    /**
     * calendarAdapter is created in onCreate, so calling this before the dialog is created hits a
     * null adapter.
     */
    public void setMarkData(HashMap<String, String> markData) {
        calendarAdapter.setMarkData(markData);
    }




    private void initMonthPager() {
        monthPager.setAdapter(calendarAdapter);
        // Starts on the library's index for the current month.
        monthPager.setCurrentItem(MonthPager.CURRENT_DAY_INDEX);
        monthPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // Fades pages by distance from the centre: position 0 gives alpha 1, 0.75 gives
                // sqrt(0.25) = 0.5, and any |position| of 1 or more gives 0.
                view.setAlpha((float) Math.sqrt(Math.max(0, 1-Math.abs(position))));
            }
        });
        monthPager.addOnPageChangeListener(new MonthPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                mCurrentPage = position;
                // The pager index is mapped onto the adapter's calendar list by modulo (for
                // example, position 1000 with 3 calendars reads index 1). That page's seed date
                // becomes currentDate and sets the labels.
                currentCalendars = calendarAdapter.getPagers();
                if (currentCalendars.get(position % currentCalendars.size()) != null) {
                    CalendarDate date = currentCalendars.get(position % currentCalendars.size()).getSeedDate();
                    currentDate = date;
                    tvYear.setText("" + date.getYear() + "年");
                    tvMonth.setText("" + date.getMonth());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


}
