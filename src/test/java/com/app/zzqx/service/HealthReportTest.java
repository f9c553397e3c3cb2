/*
 * Covers the daily health report: a member's own report hosted in a minimal activity, a report for
 * a newly added family member who is then chosen again, and the server refusing a second report on
 * the same day. @Before signs in 13800000002, and the last test signs in again as 13800000001.
 * fillAndSubmit fills the form and, on a first report, walks the chained region pickers and the
 * town picker. It then puts one image straight into the image adapter and submits. The tests wait
 * for the success panel or the server's toast, and read results back through direct calls with
 * ServiceScreens.post.
 */
package com.app.zzqx.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.app.zzqx.YqtbChoosePersonnelActivity;
import com.app.zzqx.YqtbOthersActivity;
import com.app.zzqx.adapter.FileAdapter;
import com.app.zzqx.fragment.YqtbFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HealthReportTest {

    /** Stands in for MainActivity, the own report's host, which does not compile yet. */
    public static class Host extends AppActivity {
        @Override
        public int initVariableIdM() {
            // This layout must contain the ff_fragment container that the report fragment is added
            // into.
            return R.layout.activity_mail;
        }
    }

    @Before
    public void signIn() throws Exception {
        ServiceScreens.signIn("13800000002");
    }

    /**
     * Built without zero padding, so month 3 and day 7 end in "-3-7"; the server's date list must
     * use the same form for the contains check.
     */
    private static final String TODAY = LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue() + "-" + LocalDate.now().getDayOfMonth();

    /** Fills the form; the address part only when it shows (a person's first report). */
    private static void fillAndSubmit(FragmentActivity a, String name, String idCard) throws Exception {
        ((EditText) a.findViewById(R.id.et_real_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_id_number)).setText(idCard);
        ((EditText) a.findViewById(R.id.et_my_phone)).setText("13800000002");
        ((EditText) a.findViewById(R.id.et_emergency_contact_number)).setText("13900000000");
        if (a.findViewById(R.id.ll_isFirst).getVisibility() == View.VISIBLE) {
            a.findViewById(R.id.ll_choose_shen).performClick();
            ServiceScreens.pick("河南省");
            // After the province is picked, the test waits for the same dialog to show the two
            // cities.
            ServiceScreens.await(() -> ShadowDialog.getLatestDialog().isShowing() && ServiceScreens.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getCount() == 2);
            ServiceScreens.pick("周口市");
            // The county list also has two entries, so the count alone could still match the city
            // list; the first item's name shows that the county level has loaded.
            ServiceScreens.await(() -> ShadowDialog.getLatestDialog().isShowing() && ServiceScreens.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getCount() == 2
                    && "示范县".equals(((com.lljjcoder.bean.CustomCityData) ServiceScreens.list(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getAdapter().getItem(0)).getName()));
            ServiceScreens.pick("示范县");
            // The town comes from its own picker, opened separately from the region dialog.
            a.findViewById(R.id.ll_choose_xiangzhen).performClick();
            ServiceScreens.pick("城关镇");
            ((EditText) a.findViewById(R.id.et_addressinfo)).setText("人民路 1 号");
        }
        a.findViewById(R.id.tv_pic).performClick();
        // Gives the image area time to appear after the picture click, before its visibility is
        // checked.
        ServiceScreens.idle(600);
        RecyclerView images = a.findViewById(R.id.recyclerview_img);
        assertEquals(View.VISIBLE, images.getVisibility());
        ((FileAdapter) images.getAdapter()).addData(List.of(ServiceScreens.image()));
        a.findViewById(R.id.btn_finish).performClick();
    }

    @Test
    public void ownReportAndItsCalendar() throws Exception {
        Host a = Robolectric.buildActivity(Host.class).setup().get();
        YqtbFragment f = new YqtbFragment();
        // commitNow adds the fragment synchronously, so its views can be found through the
        // activity right away.
        a.getSupportFragmentManager().beginTransaction().add(R.id.ff_fragment, f).commitNow();
        settle();
        // refused by the server, corrected and sent again with the images already uploaded
        fillAndSubmit(a, "李华", "4101011990");
        // The refusal arrives as a toast carrying the server's message.
        ServiceScreens.await(() -> "身份证号码格式不正确".equals(Backend.toast()));
        ((EditText) a.findViewById(R.id.et_id_number)).setText("410101199001011234");
        // The corrected 18-digit number is sent through Backend.tap instead of performClick.
        Backend.tap(a.findViewById(R.id.btn_finish));
        ServiceScreens.await(() -> a.findViewById(R.id.rl_success).getVisibility() == View.VISIBLE);

        // After a successful report the server's date list for this member includes today.
        List<?> dates = (List<?>) ServiceScreens.post("report/gain_date", new java.util.HashMap<>()).getData().get("date_tabulation");
        assertTrue(dates.contains(TODAY));
        ServiceScreens.idle(600);
        a.findViewById(R.id.tv_history).performClick();
        // The history button opens a dialog that contains the calendar view.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.calendar_view) != null);
    }

    @Test
    public void aReportForANewFamilyMemberThenChoosingThem() throws Exception {
        // The controller is kept so the choosing screen can be paused and resumed after the
        // report.
        org.robolectric.android.controller.ActivityController<YqtbChoosePersonnelActivity> screen =
                Robolectric.buildActivity(YqtbChoosePersonnelActivity.class).setup();
        YqtbChoosePersonnelActivity people = screen.get();
        // The add button is clicked only once the choosing screen's loading popup has closed.
        ServiceScreens.await(() -> !people.loadingPopup.isShow());
        people.findViewById(R.id.ll_add).performClick();
        Intent add = shadowOf(people).getNextStartedActivity();
        YqtbOthersActivity a = Robolectric.buildActivity(YqtbOthersActivity.class, add).setup().get();
        settle();
        // Kept to compare with the form shown when the member is chosen again.
        String idCard = "410101201001011234";
        fillAndSubmit(a, "李小华", idCard);
        ServiceScreens.await(() -> a.findViewById(R.id.rl_success).getVisibility() == View.VISIBLE);

        RecyclerView list = people.findViewById(R.id.recycler_view);
        // Cycles the choosing screen through pause and resume after the report, then waits for its
        // list to fill.
        screen.pause().resume();
        ServiceScreens.await(() -> list.getAdapter().getItemCount() > 0);
        // The new member is taken to be the last row of the list.
        ServiceScreens.row(list, list.getAdapter().getItemCount() - 1).performClick();
        Intent chosen = shadowOf(people).getNextStartedActivity();
        YqtbOthersActivity again = Robolectric.buildActivity(YqtbOthersActivity.class, chosen).setup().get();
        // A member who has already reported today opens on the success panel, with the id number
        // filled from the record.
        ServiceScreens.await(() -> again.findViewById(R.id.rl_success) != null && again.findViewById(R.id.rl_success).getVisibility() == View.VISIBLE);
        assertEquals(idCard, ((EditText) again.findViewById(R.id.et_id_number)).getText().toString());
    }

    /** Lets the form's opening requests (status, dates, regions) come back. */
    private static void settle() throws Exception {
        // One round trip to the server plus 200 ms of looper time lets the form's own opening
        // requests return.
        ServiceScreens.post("region/gain_tabulation", new java.util.HashMap<>(Map.of("grade", 1, "parent_id", 0)));
        ServiceScreens.idle(200);
    }

    @Test
    public void aSecondReportTheSameDayIsRefused() throws Exception {
        ServiceScreens.signIn("13800000001");
        Map<String, Object> record = new java.util.HashMap<>(Map.of("is_self", 1, "real_name", "李华", "id_card", "410101199001011234",
                "self_phone", "13800000002", "emergency_contact", "13900000000", "relation_id", "0", "certificate", "storage/image/1.png",
                "class", "full", "from_area", 2636, "now_town", 2637));
        // Map.of takes at most ten pairs and returns an immutable map, so the eleventh field is
        // added to the HashMap copy.
        record.put("now_address", "人民路 1 号");
        // The first call's reply is not checked; only the second call must come back with the
        // already-reported message.
        ServiceScreens.post("report/create_record", record);
        assertEquals("今日已填报", ServiceScreens.post("report/create_record", record).getErrmsg());
    }
}
