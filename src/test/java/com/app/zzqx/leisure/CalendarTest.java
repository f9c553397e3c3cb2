package com.app.zzqx.leisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.app.zzqx.fragment.YqtbFragment;
import com.app.zzqx.view.CustomDialog;

import java.util.Calendar;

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
        assertEquals(now.get(Calendar.YEAR) + "年", ((TextView) calendar.findViewById(R.id.show_year_view)).getText().toString());
        assertEquals(String.valueOf(now.get(Calendar.MONTH) + 1), ((TextView) calendar.findViewById(R.id.show_month_view)).getText().toString());
        assertTrue(calendar.isShowing());
    }
}
