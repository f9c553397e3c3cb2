/*
 * Robolectric tests for the "My" tab fragment, the results list and the ranking screen. Fragments
 * are hosted in a bare FragmentActivity, and Session.signIn or Session.anonymous sets up the
 * session before each fragment is built. Navigation is checked by popping the next started intent
 * after each tap and comparing its target class. One test also signs out mid-way and refreshes the
 * tab by hand.
 */
package com.app.zzqx.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.app.zzqx.BbsMyReviewActivity;
import com.app.zzqx.IntegralMallActivity;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.ModifyInfoActivity;
import com.app.zzqx.MyBBSReplyListActivity;
import com.app.zzqx.MyBbsActivity;
import com.app.zzqx.MyCollectActivity;
import com.app.zzqx.OrderListActivity;
import com.app.zzqx.PingLunHuiFuActivity;
import com.app.zzqx.R;
import com.app.zzqx.SettingActivity;
import com.app.zzqx.TouSuHuiFuActivity;
import com.app.zzqx.fragment.MyFragment;
import com.app.zzqx.fragment.adware.AdwareResultsListFragment;
import com.app.zzqx.page.answer.AnswerIndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    /**
     * commitNow attaches the fragment synchronously into the activity's content frame, so its
     * views can be looked up as soon as this returns.
     */
    private static FragmentActivity host(androidx.fragment.app.Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void menuAsksForLoginFirst() throws Exception {
        Session.anonymous();
        FragmentActivity activity = host(new MyFragment());
        Session.tap(activity.findViewById(R.id.tv_wdsc));
        // Signed out, tapping a menu entry starts LoginActivity instead of that entry's own
        // screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myResultsListTheMembersFinishedPapers() throws Exception {
        Session.signIn("13800000001");
        FragmentActivity activity = host(new AdwareResultsListFragment());
        // The adapter fills only once the server replies, so the count is polled rather than read
        // once.
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // three finished papers and one whose time ran out, which the server closes
        Session.await(() -> list.getAdapter().getItemCount() == 4);
    }

    private static String text(FragmentActivity activity, int id) {
        return activity.<TextView>findViewById(id).getText().toString();
    }

    /** Signed in: the member's summary, a daily sign-in for points, and each menu entry's screen. */
    @Test
    public void signedInTabSignsInDailyAndOpensEachEntry() throws Exception {
        Session.signIn("13800000001");
        MyFragment tab = new MyFragment();
        FragmentActivity activity = host(tab);
        // Points load asynchronously; 120 is the member's starting balance before today's sign-in.
        Session.await(() -> "120".equals(text(activity, R.id.tv_jifen)));
        assertEquals("张明", text(activity, R.id.tv_username));
        assertEquals("为民服务", text(activity, R.id.tv_personalSignature));
        assertEquals("签到", text(activity, R.id.tv_sign));

        Session.tap(activity.findViewById(R.id.ll_sign));
        // The search starts from the window root, so the reward text is found wherever it is drawn
        // in the window.
        View decor = activity.getWindow().getDecorView();
        Session.await(() -> Session.viewWithText(decor, "获得积分+5分") != null);
        Session.tap(decor.findViewById(R.id.tv_sign_confirm));
        // A worked total: 120 before signing in, plus the 5 points just shown, gives 125.
        Session.await(() -> "125".equals(text(activity, R.id.tv_jifen)));
        assertEquals("已签到", text(activity, R.id.tv_sign));

        // Pairs of a menu view id and the activity class its tap must start.
        Object[][] entries = {{R.id.img_head, ModifyInfoActivity.class}, {R.id.ll_audit, BbsMyReviewActivity.class},
                {R.id.tv_setting, SettingActivity.class}, {R.id.tv_plhf, PingLunHuiFuActivity.class},
                {R.id.tv_tshf, TouSuHuiFuActivity.class}, {R.id.tv_bbs, MyBbsActivity.class},
                {R.id.tv_wdsc, MyCollectActivity.class}, {R.id.tv_integral_mall, IntegralMallActivity.class},
                {R.id.tv_bbs_reply, MyBBSReplyListActivity.class}, {R.id.tv_order, OrderListActivity.class},
                {R.id.tv_my_test, AnswerIndexActivity.class}};
        for (Object[] entry : entries) {
            Session.tap(activity.findViewById((Integer) entry[0]));
            // getNextStartedActivity removes the intent it returns, so each pass checks only the
            // intent from its own tap.
            assertEquals(((Class<?>) entry[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        // signed out, as the settings do it: the audit entry and the member's points go with the member
        Session.anonymous();
        // Clearing the session does not update the tab by itself; reFreshUI rereads it.
        tab.reFreshUI();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_audit).getVisibility());
        assertEquals("0", text(activity, R.id.tv_jifen));
    }

    @Test
    public void rankingListsShowPeopleThenUnits() throws Exception {
        Session.signIn("13800000001");
        // The controller is kept so the activity can be recreated at the end.
        ActivityController<AnswerIndexActivity> controller = Robolectric.buildActivity(AnswerIndexActivity.class).setup();
        AnswerIndexActivity index = controller.get();
        ViewPager tabs = index.findViewById(R.id.vp);
        // Both lists are awaited, because the pager builds the page next to the visible one too.
        Session.await(() -> Session.viewWithText(tabs, "张明") != null && Session.viewWithText(tabs, "县委办公室") != null);
        assertEquals(0, tabs.getCurrentItem());
        // The label's parent is tapped, because the tab's click is handled by the label's
        // container rather than the text view.
        Session.tap((View) Session.viewWithText((View) tabs.getParent(), "单位排行榜").getParent());
        assertEquals(1, tabs.getCurrentItem());
        // The unit's score comes back as a double, so it is shown as "80.0".
        assertEquals("80.0", ((TextView) ((View) Session.viewWithText(tabs, "县委办公室").getParent()).findViewById(R.id.tv_score)).getText().toString());

        // recreated by the system, as on a rotation: the unit tab still ranks units
        ViewPager again = controller.recreate().get().findViewById(R.id.vp);
        Session.await(() -> Session.viewWithText(again, "县委办公室") != null);
    }
}
