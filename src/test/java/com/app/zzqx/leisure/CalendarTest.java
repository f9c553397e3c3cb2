/*
 * Opens the history calendar of the health report fragment and checks the month it shows and how
 * it pages. Each test signs a member in, hosts YqtbFragment in an AppActivity, clicks tv_history
 * and waits until the latest dialog is a showing CustomDialog. The paging test first creates a
 * report record through the backend. It then turns a month ahead by tapping the last day cell and
 * comes back with setCurrentItem, reading the shown page through page() and its marked days
 * through marked().
 */
package com.app.zzqx.leisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.app.zzqx.fragment.YqtbFragment;
import com.app.zzqx.view.CustomDialog;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Before
    public void startServer() throws Exception {
        Backend.start();
    }

    /** The health report's history opens the month calendar on this month. */
    @Test
    public void reportHistoryCalendar() throws Exception {
        Ui.signIn("13800000002");
        AppActivity host = Robolectric.buildActivity(AppActivity.class).setup().get();
        YqtbFragment report = new YqtbFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        report.getView().findViewById(R.id.tv_history).performClick();
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog calendar = ShadowDialog.getLatestDialog();
        Calendar now = Calendar.getInstance();
        // Year and month come from the device clock when the test runs, so the check follows the
        // current month; Calendar.MONTH counts from 0, hence the + 1.
        assertEquals(now.get(Calendar.YEAR) + "年", ((TextView) calendar.findViewById(R.id.show_year_view)).getText().toString());
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), ((TextView) calendar.findViewById(R.id.show_month_view)).getText().toString());
        assertTrue(calendar.isShowing());
    }

    /** Paging the history calendar to the next month and back shows each month with its reported days marked. */
    @Test
    public void historyCalendarPagesMonths() throws Exception {
        Ui.signIn("13800000001");
        // The record is built in a HashMap because Map.of takes at most ten pairs; now_address is
        // put separately as the eleventh.
        Map<String, Object> record = new HashMap<>(Map.of("is_self", 1, "real_name", "李华", "id_card", "410101199001011234",
                "self_phone", "13800000001", "emergency_contact", "13900000000", "relation_id", "0", "certificate", "storage/image/1.png",
                "class", "full", "from_area", 2636, "now_town", 2637));
        record.put("now_address", "人民路 1 号");
        // Creating the record gives the current month a reported day to mark.
        assertTrue(Ui.post("report/create_record", record).isSuccessful());
        AppActivity host = Robolectric.buildActivity(AppActivity.class).setup().get();
        YqtbFragment report = new YqtbFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        Ui.settle();
        report.getView().findViewById(R.id.tv_history).performClick();
        Ui.await(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog calendar = ShadowDialog.getLatestDialog();
        MonthPager pager = calendar.findViewById(R.id.calendar_view);
        TextView month = calendar.findViewById(R.id.show_month_view);
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);

        // Waiting until the page has a seed date means its day cells are filled before the last
        // one is read.
        Ui.await(() -> page(pager).getSeedDate() != null);
        // the last cell of a month page is a day of the next month: tapping it turns the page
        ViewGroup page = page(pager);
        // The page's last child is its final week row, and index 6 is that week's seventh cell.
        ViewGroup lastWeek = (ViewGroup) page.getChildAt(page.getChildCount() - 1);
        lastWeek.getChildAt(6).performClick();
        // Pages are compared by identity: once the tap has turned the page, the pager shows a
        // different Calendar view.
        Ui.await(() -> page(pager) != page);
        // next was moved one month on with Calendar.add, which turns December into January and
        // moves the year forward, so the year is checked too.
        assertEquals(String.valueOf(next.get(Calendar.MONTH) + 1), month.getText().toString());
        assertEquals(next.get(Calendar.YEAR) + "年", ((TextView) calendar.findViewById(R.id.show_year_view)).getText().toString());
        // Any mark left on next month's page must read 今; allMatch also passes when nothing is
        // marked.
        assertTrue(marked(page(pager)).stream().allMatch("今"::equals));

        // a swipe back shows this month again, today's report marked
        pager.setCurrentItem(pager.getCurrentItem() - 1);
        // The old page is compared by identity again, so the pager has to bring back the same view
        // it showed before.
        Ui.await(() -> page(pager) == page);
        assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1), month.getText().toString());
        // Exactly one cell is marked, today's, and its text reads 今 instead of a date number.
        assertEquals(List.of("今"), marked(page));
    }

    /** The month page the pager shows. */
    private static com.ldf.calendar.view.Calendar page(MonthPager pager) {
        List<com.ldf.calendar.view.Calendar> pages = ((CalendarViewAdapter) pager.getAdapter()).getPagers();
        // The adapter keeps a fixed set of page views that the pager reuses, so the current item
        // is taken modulo their count: with 3 views, item 7 maps to view 7 % 3 = 1.
        return pages.get(pager.getCurrentItem() % pages.size());
    }

    /** The texts of the day cells with a mark shown. */
    private static List<String> marked(ViewGroup page) {
        List<String> texts = new ArrayList<>();
        for (int w = 0; w < page.getChildCount(); w++) {
            ViewGroup week = (ViewGroup) page.getChildAt(w);
            for (int d = 0; d < week.getChildCount(); d++) {
                View cell = week.getChildAt(d);
                // A cell counts as marked only when its mark view is VISIBLE; GONE and INVISIBLE
                // both count as unmarked.
                if (cell.findViewById(R.id.mark).getVisibility() == View.VISIBLE) {
                    texts.add(((TextView) cell.findViewById(R.id.date)).getText().toString());
                }
            }
        }
        return texts;
    }
}
