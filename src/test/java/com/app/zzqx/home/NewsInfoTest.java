/*
 * Drives the article detail screen and its report screen after Backend.start, signing members in
 * through Home.signIn where an action needs one and signing out after each test. The open helper
 * starts NewsInfoActivity for an article id and returns once the title shows. Tests then click the
 * comment bar, the comment rows and the popups those clicks add to the window's decor view. They
 * check the results on screen, through the started intent, or by asking the backend directly with
 * Home.post. Comments and replies made here wait for review, so only their author sees them.
 */
package com.app.zzqx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zzqx.BBSReplyDetailsActivity;
import com.app.zzqx.Backend;
import com.app.zzqx.NewsInfoActivity;
import com.app.zzqx.NewsReportActivity;
import com.app.zzqx.NewsReportSuccessfulActivity;
import com.app.zzqx.R;
import com.app.zzqx.view.CommentView;
import com.lxj.xpopup.impl.LoadingPopupView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class NewsInfoTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @After
    public void out() {
        // Clears the user id that Home.signIn set, so the next test starts signed out; the token
        // is left as it is.
        Home.signOut();
    }

    private NewsInfoActivity open(long id) throws Exception {
        Intent intent = new Intent(Home.context(), NewsInfoActivity.class).putExtra("newsid", id).putExtra("pageType", 2);
        NewsInfoActivity a = Robolectric.buildActivity(NewsInfoActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_infotitle);
        // Waiting on the title means the article reply has been bound; the comment list and
        // comment bar may still be loading, so callers wait on them separately.
        Home.await(() -> title.getText().length() > 0);
        return a;
    }

    @Test
    public void detailShowsArticleAndItsPassedComments() throws Exception {
        NewsInfoActivity a = open(1);
        assertEquals("政务要闻第1条", ((TextView) a.findViewById(R.id.tv_infotitle)).getText().toString());
        // The check is at least one rather than an exact count, since only comments that passed
        // review are listed.
        Home.await(() -> Home.count(a.findViewById(R.id.recycler_info)) >= 1);
    }

    @Test
    public void signedInMemberLikesCollectsAndComments() throws Exception {
        Home.signIn("13800000002");
        NewsInfoActivity a = open(2);
        CommentView bar = a.findViewById(R.id.comment_view);
        Home.await(() -> a.findViewById(R.id.comment_view).isAttachedToWindow());
        bar.findViewById(R.id.ll_comments_give).performClick();
        Home.await(bar::isGive);
        // One like on article 2 brings its count to 1.
        assertEquals(1, bar.getGiveNumber());

        bar.findViewById(R.id.ll_comments_uncollect).performClick();
        Home.await(bar::isCollection);
        // The collection is checked at the backend itself: the first page of the member's collect
        // list, 10 per page, must include article 2's title.
        assertTrue(((Map<?, ?>) Home.post("article/gain_collect", Map.of("page", 1, "limit", 10)).getData())
                .get("collect_tabulation").toString().contains("政务要闻第2条"));

        // The comment input opens in a popup, so the field and send button are looked up from the
        // decor view, not the activity's content.
        a.findViewById(R.id.tv_comments_content).performClick();
        EditText input = a.getWindow().getDecorView().findViewById(R.id.et_comments_reply_content);
        input.setText("支持");
        a.getWindow().getDecorView().findViewById(R.id.btn_comments_reply_send).performClick();
        // the comment waits for review and shows to its author only
        Home.await(() -> Home.count(a.findViewById(R.id.recycler_info)) == 1);
    }

    @Test
    public void aRefusedCollectClosesItsLoader() throws Exception {
        Home.signIn("13800000002");
        NewsInfoActivity a = open(3);
        Home.await(() -> a.findViewById(R.id.comment_view).isAttachedToWindow());
        // Collecting article 3 through the backend first makes the screen's collect a repeat,
        // whose reply brings the 已收藏 toast awaited below.
        Home.post("article/change_collect", Map.of("id", 3, "action", "bind"));
        a.findViewById(R.id.comment_view).findViewById(R.id.ll_comments_uncollect).performClick();
        Home.await(() -> "已收藏".equals(Backend.toast()));
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // Every direct child of the decor view is checked, because the loading popup is added
        // there.
        for (int i = 0; i < decor.getChildCount(); i++) assertFalse(decor.getChildAt(i) instanceof LoadingPopupView);
    }

    @Test
    public void loadMoreBringsTheNextPageOfComments() throws Exception {
        Home.signIn("13800000002");
        // Eleven comments make two pages, 10 on the first and 1 on the second; each params map is
        // a mutable HashMap copy of Map.of.
        for (int i = 1; i <= 11; i++) Home.post("article/make_discuss", new HashMap<>(Map.of("id", 5, "content", "第" + i + "条评论")));
        NewsInfoActivity a = open(5);
        View list = a.findViewById(R.id.recycler_info);
        Home.await(() -> Home.count(list) == 10);
        Home.pullUp(a.findViewById(R.id.refresh_info));
        Home.await(() -> Home.count(list) == 11);
        // Position 10 is the 11th row and holds the first comment posted, so the list runs newest
        // first.
        assertEquals("第1条评论", ((TextView) Home.row(list, 10).findViewById(R.id.tv_content_ex2)).getText().toString());
    }

    @Test
    public void replyToACommentShowsUnderIt() throws Exception {
        Home.signIn("13800000002");
        NewsInfoActivity a = open(1);
        View list = a.findViewById(R.id.recycler_info);
        Home.await(() -> Home.count(list) >= 1 && a.findViewById(R.id.comment_view).isAttachedToWindow());
        // The reply is made on the first row, whose comment the backend check at the end queries
        // as pid 101.
        Home.row(list, 0).findViewById(R.id.ll_huifu_msg).performClick();
        View popup = a.getWindow().getDecorView();
        // The popup is added after the click, so the test waits for its input to exist.
        Home.await(() -> popup.findViewById(R.id.et_content) != null);
        ((EditText) popup.findViewById(R.id.et_content)).setText("同感");
        popup.findViewById(R.id.tv_confirm).performClick();
        // the reply waits for review and shows to its author under the comment
        Home.await(() -> ((ViewGroup) Home.row(list, 0).findViewById(R.id.ll_huifu_conten)).getChildCount() == 1);
        // The reply is also checked at the backend: the first page of replies to comment 101 on
        // article 1 must hold the text.
        assertTrue(Home.post("article/gain_discuss_reply", Map.of("article_id", 1, "pid", 101, "page", 1, "limit", 10)).getData().toString().contains("同感"));
    }

    @Test
    public void theRepliesOpenTheCommentsThread() throws Exception {
        Home.signIn("13800000001");
        // Posts a second-level reply (lev 2) to comment 101 as member 13800000001, so that comment
        // gains a reply that opens its thread.
        Home.post("article/make_discuss", new HashMap<>(Map.of("id", 1, "content", "谢谢支持", "lev", 2, "target_id", 101, "pid", 101)));
        NewsInfoActivity a = open(1);
        View list = a.findViewById(R.id.recycler_info);
        // The ll_huifu link is part of the wait, because it shows only once the comment's reply
        // has been bound.
        Home.await(() -> Home.count(list) >= 1 && Home.row(list, 0).findViewById(R.id.ll_huifu).isShown());
        Home.row(list, 0).findViewById(R.id.ll_huifu).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BBSReplyDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The captured intent is started by hand, since Robolectric records started activities
        // without launching them.
        BBSReplyDetailsActivity thread = Robolectric.buildActivity(BBSReplyDetailsActivity.class, next).setup().get();
        View replies = thread.findViewById(R.id.recyclerView);
        Home.await(() -> Home.count(replies) == 1);
        assertEquals("谢谢支持", ((TextView) Home.row(replies, 0).findViewById(R.id.tv_content_ex2)).getText().toString());
    }

    @Test
    public void sharingOffersWeChatAndQq() throws Exception {
        NewsInfoActivity a = open(3);
        Home.await(() -> a.findViewById(R.id.comment_view).isAttachedToWindow());
        a.findViewById(R.id.comment_view).findViewById(R.id.ll_comments_share).performClick();
        View popup = a.getWindow().getDecorView();
        Home.await(() -> popup.findViewById(R.id.ll_share_qq) != null);
        popup.findViewById(R.id.ll_share_wx).performClick();
        // the choice closes the offer and hands the article's link to WeChat, which is not installed here
        Home.await(() -> popup.findViewById(R.id.ll_share_qq) == null && "您还没有下载微信".equals(Backend.toast()));
    }

    @Test
    public void reportingACommentShowsTheSuccessPopup() throws Exception {
        Home.signIn("13800000001");
        NewsInfoActivity a = open(1);
        View list = a.findViewById(R.id.recycler_info);
        Home.await(() -> Home.count(list) >= 1);
        Home.row(list, 0).findViewById(R.id.iv_cha).performClick();
        View popup = a.getWindow().getDecorView();
        popup.findViewById(R.id.tv_3).performClick();
        ((EditText) popup.findViewById(R.id.et_content)).setText("不实信息");
        popup.findViewById(R.id.tv_confirm).performClick();
        // The success popup counts as shown once its tv_know button exists in the decor view.
        Home.await(() -> popup.findViewById(R.id.tv_know) != null);
    }

    @Test
    public void reportingAnArticleEndsOnTheSuccessScreen() throws Exception {
        Home.signIn("13800000002");
        // The report screen reads its article id as a long under newsId, unlike the detail
        // screen's newsid.
        Intent intent = new Intent(Home.context(), NewsReportActivity.class).putExtra("newsId", 3L);
        Activity report = Robolectric.buildActivity(NewsReportActivity.class, intent).setup().get();
        report.findViewById(R.id.rl_2).performClick();
        ((EditText) report.findViewById(R.id.et_content)).setText("内容不实");
        report.findViewById(R.id.tv_confirm).performClick();
        // peekNextStartedActivity leaves the intent queued, so each pass of the poll can look
        // again without losing it.
        Home.await(() -> {
            Intent next = shadowOf(report).peekNextStartedActivity();
            return next != null && NewsReportSuccessfulActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The report screen finishes itself as it moves on to the success screen.
        assertTrue(report.isFinishing());
    }
}
