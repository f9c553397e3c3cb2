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

    private static EmailBoxDetailActivity page(String id, int pageType) throws Exception {
        Intent intent = new Intent().putExtra("id", id).putExtra("pageType", pageType);
        EmailBoxDetailActivity a = Robolectric.buildActivity(EmailBoxDetailActivity.class, intent).setup().get();
        D1.await(() -> a.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void myLettersAndALettersPage() throws Exception {
        D1.signIn("13800000002");
        TouSuHuiFuActivity list = Robolectric.buildActivity(TouSuHuiFuActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_tshf);
        D1.await(() -> rows.getAdapter().getItemCount() >= 2);
        int last = rows.getAdapter().getItemCount() - 1;
        assertEquals("关于路灯维修的咨询", ((TextView) D1.row(rows, last).findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2024-03-01", ((TextView) D1.row(rows, last).findViewById(R.id.tv_time)).getText().toString());
        D1.row(rows, last).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("1", open.getStringExtra("id"));

        EmailBoxDetailActivity a = page(open.getStringExtra("id"), 0);
        assertEquals("关于路灯维修的咨询", ((TextView) a.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("回复内容：已安排维修。", ((TextView) a.findViewById(R.id.tv_reply)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.ll_op).getVisibility());
    }

    @Test
    public void anAdminShowsHidesAndForwardsALetter() throws Exception {
        D1.signIn("13800000001");
        EmailBoxDetailActivity a = page("2", 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_tousu).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_show).getVisibility());

        a.findViewById(R.id.ll_show).performClick();
        D1.text(a.getWindow().getDecorView(), "确定").performClick();
        D1.await(() -> a.findViewById(R.id.ll_not_showing).getVisibility() == View.VISIBLE);
        assertEquals("1", letter("2").get("is_show"));

        D1.idle(700);
        a.findViewById(R.id.ll_not_showing).performClick();
        D1.text(a.getWindow().getDecorView(), "确定").performClick();
        D1.await(() -> a.findViewById(R.id.ll_show).getVisibility() == View.VISIBLE);
        assertEquals("0", letter("2").get("is_show"));

        a.findViewById(R.id.ll_forwarding).performClick();
        D1.text(a.getWindow().getDecorView(), "确定").performClick();
        D1.await(() -> a.findViewById(R.id.rl_op_right).getVisibility() == View.GONE);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(2.0, ((Number) letter("2").get("is_final")).doubleValue(), 0);
    }

    @Test
    public void onlyAnAdminChangesWhetherALetterShows() throws Exception {
        D1.signIn("13800000001");
        D1.post("emailBox/set_show", new java.util.HashMap<>(Map.of("id", "2", "status", 0)));
        D1.signIn("13800000002");
        assertEquals(true, D1.post("emailBox/detail", new java.util.HashMap<>(Map.of("id", "2"))).isSuccessful());
        assertEquals(false, D1.post("emailBox/set_show", new java.util.HashMap<>(Map.of("id", "2", "status", 1))).isSuccessful());
    }

    /** The letter as the forwarded-letters screen reads it. */
    private static Map<?, ?> letter(String id) throws Exception {
        List<?> list = (List<?>) D1.post("emailBox/all_list", new java.util.HashMap<>(Map.of("page", 1, "limit", 100))).getData().get("list");
        for (Object row : list) {
            if (id.equals(String.valueOf(((Number) ((Map<?, ?>) row).get("id")).longValue()))) return (Map<?, ?>) row;
        }
        throw new AssertionError("no letter " + id);
    }
}
