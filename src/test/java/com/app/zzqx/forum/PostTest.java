/*
 * Drives the post-detail and reply-thread screens under Robolectric and checks each tap against
 * the forum endpoints, which are called directly through ForumApi.post. Each test signs in, opens
 * a screen by class name through Screens.open with extras from Screens.intent, and then taps views
 * found from the window's decor view, where the popups also sit. Server state is read back with
 * list and obj to show that likes, comments and replies arrived, and the reply test also reads the
 * activity's result intent. The helpers listed, send and rowsNamed serve both tests.
 */
package com.app.zzqx.forum;

import static com.app.zzqx.forum.ForumApi.ADMIN;
import static com.app.zzqx.forum.ForumApi.MEMBER;
import static com.app.zzqx.forum.ForumApi.list;
import static com.app.zzqx.forum.ForumApi.obj;
import static com.app.zzqx.forum.ForumApi.post;
import static com.app.zzqx.forum.ForumApi.signIn;
import static com.app.zzqx.forum.Screens.awaitRows;
import static com.app.zzqx.forum.Screens.byClass;
import static com.app.zzqx.forum.Screens.decor;
import static com.app.zzqx.forum.Screens.intent;
import static com.app.zzqx.forum.Screens.loadMore;
import static com.app.zzqx.forum.Screens.open;
import static com.app.zzqx.forum.Screens.row;
import static com.app.zzqx.forum.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;

import com.app.zzqx.Backend;
import com.app.zzqx.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A post with its comments, and a reply thread. */
@RunWith(RobolectricTestRunner.class)
public class PostTest {

    /**
     * Returns true at the first row whose content equals the text, and false for an empty list; a
     * row without content never matches, because equals is called on the argument.
     */
    static boolean listed(List<Map<String, Object>> rows, String content) {
        for (Map<String, Object> row : rows) if (content.equals(row.get("content"))) return true;
        return false;
    }

    /** Types into the comment popup over the window and sends. */
    static void send(Activity screen, String words) throws Exception {
        // The popup's views are looked up from the decor view, so the popup must be shown before
        // the text is set; without this wait findViewById would return null and the cast or the
        // click would fail.
        ForumApi.await(() -> decor(screen).findViewById(R.id.tv_confirm) != null);
        ((EditText) decor(screen).findViewById(R.id.et_content)).setText(words);
        decor(screen).findViewById(R.id.tv_confirm).performClick();
    }

    @Test
    public void readLikeCommentReplyShareAndReport() throws Exception {
        signIn(ADMIN);
        // Counts every top-level comment of post 1 (limit 100) before the screen opens, so the
        // list can be expected to hold them all after one load-more.
        int top = list(post("forum/posts_comment", "posts_id", "1", "page", 1, "limit", 100)).size();
        Activity screen = open("BBSDetailsActivity", intent("posts_id", "1", "is_self", 0));
        View root = decor(screen);
        ForumApi.await(() -> "县城新开一家图书馆".equals(text(root, R.id.tv_bbs_title)));
        // The first page must show 10 rows before more are asked for; top must then be reached
        // after a single load-more.
        awaitRows(root, R.id.recycler_view, 10);
        loadMore(root, R.id.refresh);
        awaitRows(root, R.id.recycler_view, top);

        View bar = root.findViewById(R.id.comment_view);
        // The count text reading 1 and is_praise on the server show that the like was sent;
        // is_praise comes back as a Double, hence 1.0.
        bar.findViewById(R.id.ll_comments_give).performClick();
        ForumApi.await(() -> "1".equals(text(bar, R.id.tv_comments_give)));
        assertEquals(1.0, obj(post("forum/posts_detail", "posts_id", "1", "is_self", 0)).get("is_praise"));

        // ll_comments_content is resolved by name through Screens.id rather than through R.id.
        bar.findViewById(Screens.id("ll_comments_content")).performClick();
        send(screen, "楼主说得对");
        // With limit 1 only the first comment of page 1 is fetched, so this passes once the new
        // comment heads the list.
        ForumApi.eventually(() -> listed(list(post("forum/posts_comment", "posts_id", "1", "page", 1, "limit", 1)), "楼主说得对"));

        // the list starts again from page 1, the new comment first; reply to it from its row
        ForumApi.await(() -> "楼主说得对".equals(text(row(root, R.id.recycler_view, 0), R.id.tv_content_ex2)));
        // The id of the top comment, which is now the new one; it is passed below as both
        // comment_id and pid to list that comment's replies.
        String first = String.valueOf(list(post("forum/posts_comment", "posts_id", "1", "page", 1, "limit", 1)).get(0).get("id"));
        // row binds a fresh holder for position 0, so the tap runs the handler the adapter set for
        // that row.
        row(root, R.id.recycler_view, 0).findViewById(R.id.ll_huifu_msg).performClick();
        send(screen, "回复楼上");
        ForumApi.eventually(() -> listed(list(post("forum/comment_reply", "posts_id", "1", "comment_id", first, "pid", first,
                "page", 1, "limit", 10)), "回复楼上"));

        // Tapping ll_share_wx in the share popup must dismiss it; byClass searches the decor view
        // by simple class name.
        bar.findViewById(Screens.id("ll_comments_share")).performClick();
        ForumApi.await(() -> byClass(root, "SharePopupView") != null);
        byClass(root, "SharePopupView").findViewById(R.id.ll_share_wx).performClick();
        ForumApi.await(() -> byClass(root, "SharePopupView") == null);

        // iv_cha on the first row opens the report popup; choosing tv_1, typing a reason and
        // confirming must bring up the success popup.
        row(root, R.id.recycler_view, 0).findViewById(R.id.iv_cha).performClick();
        ForumApi.await(() -> byClass(root, "NewsReportPopupView") != null);
        View report = byClass(root, "NewsReportPopupView");
        report.findViewById(Screens.id("tv_1")).performClick();
        ((EditText) report.findViewById(R.id.et_content)).setText("广告");
        report.findViewById(R.id.tv_confirm).performClick();
        ForumApi.await(() -> byClass(root, "NewsReportSuccessfulPopupView") != null);

        // a member's comment is held for review, and the screen says so
        signIn(MEMBER);
        bar.findViewById(Screens.id("ll_comments_content")).performClick();
        send(screen, "等审核的评论");
        ForumApi.await(() -> Screens.textView(root, "评论成功，审核通过后显示") != null);
    }

    @Test
    public void aReplyThreadRepliesToARowOrTheTopAndReturnsTheLike() throws Exception {
        signIn(ADMIN);
        // The reply screen receives the top comment's fields as extras; index 4 is passed in and
        // must come back in the result intent, and is_praise_num goes through the long overload
        // because it is a Long.
        Activity screen = open("BBSReplyDetailsActivity", intent("comment_id", "1", "pid", "1", "posts_id", "1",
                "user_img", "", "user_name", "张明", "time", "2025-12-06", "content", "第1条评论", "is_praise", 0,
                "is_praise_num", 0L, "index", 4));
        View root = decor(screen);
        // The screen's first load must match the server's first 10 replies.
        int replies = list(post("forum/comment_reply", "posts_id", "1", "comment_id", "1", "pid", "1", "page", 1, "limit", 10)).size();
        awaitRows(root, R.id.recyclerView, replies);

        // a row: lev 3 to that row's author (李华 wrote the first reply)
        row(root, R.id.recyclerView, 0).performClick();
        // This reply goes through the popup opened by tapping the first row, so it is addressed to
        // that row's author.
        send(screen, "回李华");
        // then the header: lev 2 to the top comment, whatever row was tapped before
        SystemClock.sleep(700);
        // Tapped after a pause following the first send; the reply made here must be addressed to
        // the top comment's author, whichever row was tapped before.
        root.findViewById(R.id.ll_top_huifu).performClick();
        send(screen, "回张明");
        // rowsNamed keeps only the two new replies, so a size of 2 means both have reached the
        // server; the next read maps each one to its addressee.
        ForumApi.eventually(() -> rowsNamed(list(post("forum/comment_reply", "posts_id", "1", "comment_id", "1", "pid", "1",
                "page", 1, "limit", 100))).size() == 2);
        Map<String, String> to = rowsNamed(list(post("forum/comment_reply", "posts_id", "1", "comment_id", "1", "pid", "1", "page", 1, "limit", 100)));
        assertEquals("李华", to.get("回李华"));
        assertEquals("张明", to.get("回张明"));

        // liking a row (as listed after both replies) leaves the caller's row alone; liking the top comment reports its state
        // before the tap
        awaitRows(root, R.id.recyclerView, replies + 2);
        // A row's like must leave the result intent unset; only the header's like sets it.
        row(root, R.id.recyclerView, 0).findViewById(R.id.ll_comments_give).performClick();
        ForumApi.await(() -> "1".equals(text(row(root, R.id.recyclerView, 0), R.id.tv_comments_give)));
        assertEquals(null, shadowOf(screen).getResultIntent());
        root.findViewById(R.id.ll_comments_give).performClick();
        ForumApi.await(() -> "1".equals(text(root, R.id.tv_comments_give)));
        // The result carries is_praise 0 and the index extra given at launch, 4.
        Intent result = shadowOf(screen).getResultIntent();
        assertNotNull(result);
        assertEquals(0, result.getIntExtra("is_praise", -1));
        assertEquals(4, result.getIntExtra("index", -1));
    }

    /**
     * Maps each of this test's two reply texts to the row's to_realname; other rows are ignored,
     * and a repeated text keeps the name of the last matching row.
     */
    static Map<String, String> rowsNamed(List<Map<String, Object>> rows) {
        Map<String, String> to = new java.util.HashMap<>();
        for (Map<String, Object> row : rows) {
            String content = String.valueOf(row.get("content"));
            if (content.equals("回李华") || content.equals("回张明")) to.put(content, String.valueOf(row.get("to_realname")));
        }
        return to;
    }
}
