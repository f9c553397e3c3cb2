/*
 * Drives the letter screens end to end against the backend reached through Backend: a member opens
 * their list of letters and one letter's detail page, and an account allowed to manage letters
 * hides, shows and forwards a letter. Each test signs in first, so the session decides what the
 * server allows. After each change on screen, the state is read back through the API so the
 * server's copy is checked rather than the view. The last test calls the API alone to show that
 * visibility changes are refused for the member account.
 */
package com.app.zzqx.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.EmailBoxDetailActivity;
import com.app.zzqx.R;
import com.app.zzqx.TouSuHuiFuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LetterPagesTest {

    /**
     * Builds the detail screen for one letter and waits until it has loaded; the caller must have
     * signed in already. pageType 0 is the member's own view and 1 the managing view.
     */
    private static EmailBoxDetailActivity page(String id, int pageType) throws Exception {
        Intent intent = new Intent().putExtra("id", id).putExtra("pageType", pageType);
        EmailBoxDetailActivity a = Robolectric.buildActivity(EmailBoxDetailActivity.class, intent).setup().get();
        // ll_content turning visible marks the moment the detail reply has been bound, so checks
        // before it would read empty views.
        ServiceScreens.await(() -> a.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void myLettersAndALettersPage() throws Exception {
        ServiceScreens.signIn("13800000002");
        TouSuHuiFuActivity list = Robolectric.buildActivity(TouSuHuiFuActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_tshf);
        // The list fills from a server reply; the last row is expected to be letter 1.
        ServiceScreens.await(() -> rows.getAdapter().getItemCount() >= 2);
        int last = rows.getAdapter().getItemCount() - 1;
        assertEquals("关于路灯维修的咨询", ((TextView) ServiceScreens.row(rows, last).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-03-01", ((TextView) ServiceScreens.row(rows, last).findViewById(R.id.tv_time)).getText().toString());
        ServiceScreens.row(rows, last).performClick();
        // The click only records the intent, so the test builds the detail page from its extras
        // itself.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("id"));

        EmailBoxDetailActivity a = page(open.getStringExtra("id"), 0);
        assertEquals("关于路灯维修的咨询", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("回复内容：已安排维修。", ((TextView) a.findViewById(R.id.tv_reply)).getText().toString());
        // In the member's view (pageType 0) the operation bar stays hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_op).getVisibility());
    }

    @Test
    public void anAdminShowsHidesAndForwardsALetter() throws Exception {
        ServiceScreens.signIn("13800000001");
        EmailBoxDetailActivity a = page("2", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tousu).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_show).getVisibility());

        a.findViewById(R.id.ll_show).performClick();
        // text() returns the last shown match, which is the confirm button of the dialog laid over
        // the screen.
        ServiceScreens.text(a.getWindow().getDecorView(), "确定").performClick();
        // The visible button is the action still open, so after showing the letter the hide button
        // appears.
        ServiceScreens.await(() -> a.findViewById(R.id.ll_not_showing).getVisibility() == View.VISIBLE);
        assertEquals("1", letter("2").get("is_show"));

        // Runs the delayed dismissal and re-arms click debouncing, or the next tap would be
        // ignored.
        ServiceScreens.idle(700);
        a.findViewById(R.id.ll_not_showing).performClick();
        ServiceScreens.text(a.getWindow().getDecorView(), "确定").performClick();
        ServiceScreens.await(() -> a.findViewById(R.id.ll_show).getVisibility() == View.VISIBLE);
        assertEquals("0", letter("2").get("is_show"));

        a.findViewById(R.id.ll_forwarding).performClick();
        ServiceScreens.text(a.getWindow().getDecorView(), "确定").performClick();
        ServiceScreens.await(() -> a.findViewById(R.id.rl_op_right).getVisibility() == View.GONE);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The number comes back as a Number of unknown boxed type, so it is compared through
        // doubleValue with zero tolerance.
        assertEquals(2.0, ((Number) letter("2").get("is_final")).doubleValue(), 0);
    }

    @Test
    public void onlyAnAdminChangesWhetherALetterShows() throws Exception {
        ServiceScreens.signIn("13800000001");
        // Hides letter 2 first, so the member's later attempt to show it is a real change.
        ServiceScreens.post("emailBox/set_show", new java.util.HashMap<>(Map.of("id", "2", "status", 0)));
        ServiceScreens.signIn("13800000002");
        assertEquals(true, ServiceScreens.post("emailBox/detail", new java.util.HashMap<>(Map.of("id", "2"))).isSuccessful());
        assertEquals(false, ServiceScreens.post("emailBox/set_show", new java.util.HashMap<>(Map.of("id", "2", "status", 1))).isSuccessful());
    }

    /** The letter as the forwarded-letters screen reads it. */
    private static Map<?, ?> letter(String id) throws Exception {
        // Only the first 100 rows of page 1 are searched. Ids are matched as whole numbers, so a
        // reply id of 2 or 2.0 both match "2".
        List<?> list = (List<?>) ServiceScreens.post("emailBox/all_list", new java.util.HashMap<>(Map.of("page", 1, "limit", 100))).getData().get("list");
        for (Object row : list) {
            if (id.equals(String.valueOf(((Number) ((Map<?, ?>) row).get("id")).longValue()))) return (Map<?, ?>) row;
        }
        // Fails the test rather than returning null when the letter is not on that page.
        throw new AssertionError("no letter " + id);
    }
}
