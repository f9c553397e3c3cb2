/*
 * Covers the voting-activity list and a single entry's page against the stub backend. The first
 * test runs one long session on a single list screen. It starts signed out, waits for the rows and
 * the countdown, opens the rules, loads the second page and searches. It then votes three times:
 * signed out (sent to login), after signing in (count up by one) and once more (refused). It ends
 * by opening the share panel and choosing from it. Vote counts are read from the screen before
 * voting, so the checks hold whatever the seeded count is.
 */
package com.app.zzqx.leisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.LoginActivity;
import com.app.zzqx.R;
import com.app.zzqx.VoteDetailsActivity;
import com.app.zzqx.VoteListActivity;
import com.app.zzqx.util.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VoteTest {

    @Before
    public void startServer() throws Exception {
        Backend.start();
    }

    /**
     * Reads a header text of the list screen by view id.
     */
    private static String text(VoteListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void activityCountdownRulesPagesSearchVoteAndShare() throws Exception {
        // The stored user id is set to empty before the screen opens, so the first vote below goes
        // to login instead of the server.
        Utils.setUserId(RuntimeEnvironment.getApplication(), "");
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class, new Intent()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits for the first ten rows and for the countdown to have written two characters into
        // tv_miao.
        Ui.await(() -> rows.getAdapter().getItemCount() == 10 && text(list, R.id.tv_miao).length() == 2);
        assertEquals("投票倒计时：", text(list, R.id.tv_time));
        // Entry numbers are zero-padded to two digits, so entry 1 shows as 01.
        assertEquals("编号：01", ((TextView) Ui.row(rows, 0).findViewById(R.id.tv_id)).getText().toString());

        list.findViewById(R.id.tv_rule).performClick();
        Ui.await(() -> Ui.text(list, "活动规则") != null && Ui.text(list, "我知道了") != null);
        Ui.click(list, "我知道了");

        // The second page holds the last two of twelve entries, and paging ends there.
        SmartRefreshLayout refresh = list.findViewById(R.id.smart_refresh_layout);
        // Feeds the refresh layout a 50 px scroll the list did not consume, as dragging past the
        // end would, which loads the next page: 10 rows plus 2 makes 12.
        refresh.onNestedScroll(rows, 0, 0, 0, 50);
        Ui.await(() -> rows.getAdapter().getItemCount() == 12);

        ((EditText) list.findViewById(R.id.et_search)).setText("陈静");
        list.findViewById(R.id.tv_search).performClick();
        // The name search leaves exactly one entry.
        Ui.await(() -> rows.getAdapter().getItemCount() == 1);
        TextView votes = Ui.row(rows, 0).findViewById(R.id.tv_num);
        // Strips the unit from a text like "15票" to get 15.
        int before = Integer.parseInt(votes.getText().toString().replace("票", ""));

        // Voting asks for a login first, and sends nothing.
        Ui.row(rows, 0).findViewById(R.id.tv_vote).performClick();
        Ui.await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(list).getNextStartedActivityForResult().intent.getComponent().getClassName());

        // Sign-in goes through its own login screen while the list stays alive. The next vote
        // works only because the login is read when the button is clicked.
        Ui.signIn("13800000002");
        // The vote button was clicked moments ago, so its throttle is waited out before the next
        // click.
        Ui.settle();
        Ui.row(rows, 0).findViewById(R.id.tv_vote).performClick();
        // The confirmation dialog shows the new count, for example 16 when the row showed 15, and
        // its confirm button closes it.
        Ui.await(() -> Ui.text(list, "当前票数：" + (before + 1) + "票") != null);
        Ui.click(list, "确定");
        // The row's count is updated in place, without reloading the list.
        assertEquals((before + 1) + "票", ((TextView) Ui.row(rows, 0).findViewById(R.id.tv_num)).getText().toString());

        // Once a day per entry: the server refuses a second vote and the count stays.
        Ui.settle();
        Ui.row(rows, 0).findViewById(R.id.tv_vote).performClick();
        Ui.await(() -> "今天已为该作品投过票了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals((before + 1) + "票", ((TextView) Ui.row(rows, 0).findViewById(R.id.tv_num)).getText().toString());

        // Sharing offers WeChat, moments and QQ; a choice closes the offer and hands the link on.
        list.findViewById(R.id.iv_right).performClick();
        // The share panel is searched for in the decor view; when it is gone after a choice, the
        // panel has closed.
        Ui.await(() -> list.getWindow().getDecorView().findViewById(R.id.ll_share_qq) != null);
        list.getWindow().getDecorView().findViewById(R.id.ll_share_wx).performClick();
        Ui.await(() -> list.getWindow().getDecorView().findViewById(R.id.ll_share_qq) == null);
    }

    @Test
    public void sharedLinkOpensItsActivity() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteListActivity.class);
        // Opens activity 2 directly by its vote_id, as a shared link would.
        intent.putExtra("vote_id", "2");
        VoteListActivity list = Robolectric.buildActivity(VoteListActivity.class, intent).setup().get();
        // An ended activity shows the ended text where the countdown would be; tv_num1 holds 30,
        // and there is a single entry.
        Ui.await(() -> "活动已结束".equals(text(list, R.id.tv_time)));
        assertEquals("30", text(list, R.id.tv_num1));
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void entryPageShowsAndTakesAVote() throws Exception {
        Ui.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VoteDetailsActivity.class);
        // target_id selects entry 6, whose name is awaited below.
        intent.putExtra("target_id", "6");
        VoteDetailsActivity details = Robolectric.buildActivity(VoteDetailsActivity.class, intent).setup().get();
        TextView works = details.findViewById(R.id.tv_works_name);
        Ui.await(() -> "村口老槐树".equals(works.getText().toString()));
        TextView num = details.findViewById(R.id.tv_num);
        int before = Integer.parseInt(num.getText().toString().replace("票", ""));
        details.findViewById(R.id.tv_vote).performClick();
        // Voting on the entry page shows the same count dialog as the list, and the page's own
        // count rises by one.
        Ui.await(() -> Ui.text(details, "当前票数：" + (before + 1) + "票") != null);
        assertEquals((before + 1) + "票", num.getText().toString());
        assertNotNull(Ui.text(details, "杨帆"));
    }
}
