/*
 * Walks the admin review flows: the waiting-post count and list, comment review in three page
 * types, and the forwarded-letter list. Each test seeds or reads server state through ForumApi,
 * opens the screen by name, taps row buttons and confirms the popup through confirm, then checks
 * both the screen's row count and the server's lists. Results between screens are delivered by
 * hand with receiveResult, because each activity is built on its own.
 */
package com.app.zzqx.forum;

import static com.app.zzqx.forum.ForumApi.ADMIN;
import static com.app.zzqx.forum.ForumApi.MEMBER;
import static com.app.zzqx.forum.ForumApi.list;
import static com.app.zzqx.forum.ForumApi.obj;
import static com.app.zzqx.forum.ForumApi.post;
import static com.app.zzqx.forum.ForumApi.signIn;
import static com.app.zzqx.forum.Screens.awaitRows;
import static com.app.zzqx.forum.Screens.decor;
import static com.app.zzqx.forum.Screens.intent;
import static com.app.zzqx.forum.Screens.open;
import static com.app.zzqx.forum.Screens.textView;
import static com.app.zzqx.forum.Screens.row;
import static com.app.zzqx.forum.Screens.rows;
import static com.app.zzqx.forum.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.Intent;
import android.view.View;

import com.app.zzqx.Backend;
import com.app.zzqx.R;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The admin's review screens: posts, post comments, article comments, live comments, forwarded letters. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {

    /** Confirms the review popup over the window. */
    static void confirm(Activity screen) throws Exception {
        // findViewById returns null until the popup is shown, so the click waits for the confirm
        // button to exist.
        ForumApi.await(() -> decor(screen).findViewById(R.id.tv_confirm) != null);
        decor(screen).findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Compares both sides as strings, so values of different types that print alike will match; a
     * missing key matches only when value is null or prints as "null".
     */
    static boolean has(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) if (String.valueOf(row.get(key)).equals(String.valueOf(value))) return true;
        return false;
    }

    @Test
    public void postsAreCountedListedPassedAndRejected() throws Exception {
        signIn(MEMBER);
        // Two member posts on board 2 ensure that at least two posts are waiting, since one is
        // passed and the next is rejected.
        post("forum/add_posts", "title", "待审一", "plate_id", "2", "content", "<p>一</p>");
        post("forum/add_posts", "title", "待审二", "plate_id", "2", "content", "<p>二</p>");
        signIn(ADMIN);
        // counts is read before the overview opens, and its forum entry must appear in
        // tv_tiezi_num.
        Map<String, Object> counts = obj(post("member/my_to_examine"));
        Activity overview = open("BbsMyReviewActivity", new Intent());
        ForumApi.await(() -> String.valueOf(counts.get("forum")).equals(text(decor(overview), R.id.tv_tiezi_num)));
        decor(overview).findViewById(R.id.ll_tiezi_num).performClick();
        Intent review = shadowOf(overview).getNextStartedActivity();

        List<Map<String, Object>> waiting = list(post("member/forum_to_examine_list", "page", 1, "limit", 20));
        Activity screen = open("BBSReviewPostsActivity", review);
        awaitRows(decor(screen), R.id.recycler_view, waiting.size());
        // Passing row 0 must shrink the list by one and make that post findable by its title in
        // forum/get_list.
        row(decor(screen), R.id.recycler_view, 0).findViewById(R.id.ll_through).performClick();
        confirm(screen);
        awaitRows(decor(screen), R.id.recycler_view, waiting.size() - 1);
        assertEquals(1, list(post("forum/get_list", "title", waiting.get(0).get("title"), "page", 1, "limit", 10)).size());

        // the next one is opened, read and rejected from its own screen
        row(decor(screen), R.id.recycler_view, 0).findViewById(R.id.ll_look_over).performClick();
        // Viewing from the review list marks the details screen with is_review 1, and there
        // ll_delete rejects the post.
        Intent look = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, look.getIntExtra("is_review", 0));
        Activity detail = open("BBSDetailsActivity", look);
        // After the first post is passed, row 0 holds the second waiting post, so its title is
        // waiting.get(1).
        ForumApi.await(() -> String.valueOf(waiting.get(1).get("title")).equals(text(decor(detail), R.id.tv_bbs_title)));
        decor(detail).findViewById(R.id.ll_delete).performClick();
        confirm(detail);
        // the screen leaves once its closing note is closed
        ForumApi.await(() -> textView(decor(detail), "已确定不通过此贴") != null);
        decor(detail).findViewById(R.id.tv_close).performClick();
        ForumApi.await(detail::isFinishing);
        // The details screen returns index 0, the row it was opened from, and the rejected post
        // must be gone from the waiting list.
        assertEquals(0, shadowOf(detail).getResultIntent().getIntExtra("index", -1));
        assertFalse(has(list(post("member/forum_to_examine_list", "page", 1, "limit", 20)), "id", waiting.get(1).get("id")));
    }

    @Test
    public void aPassedPostLeavesNoWaitingPostUnlisted() throws Exception {
        signIn(ADMIN);
        // Counts the posts already waiting, up to 100.
        int seeded = list(post("member/forum_to_examine_list", "page", 1, "limit", 100)).size();
        signIn(MEMBER);
        // Adds member posts until 45 are waiting, if fewer were seeded; with pages of 20 the list
        // then grows 20, 40, 45.
        for (int i = seeded; i < 45; i++) post("forum/add_posts", "title", "待审" + i, "plate_id", "2", "content", "<p>" + i + "</p>");
        signIn(ADMIN);
        int waiting = list(post("member/forum_to_examine_list", "page", 1, "limit", 100)).size();
        Activity screen = open("BBSReviewPostsActivity", new Intent());
        awaitRows(decor(screen), R.id.recycler_view, 20);
        Screens.loadMore(decor(screen), R.id.smart_refresh_layout);
        awaitRows(decor(screen), R.id.recycler_view, 40);
        row(decor(screen), R.id.recycler_view, 0).findViewById(R.id.ll_through).performClick();
        confirm(screen);
        // the server's pages have moved up by one, so the list starts again from page 1
        awaitRows(decor(screen), R.id.recycler_view, 20);
        Screens.loadMore(decor(screen), R.id.smart_refresh_layout);
        awaitRows(decor(screen), R.id.recycler_view, 40);
        Screens.loadMore(decor(screen), R.id.smart_refresh_layout);
        // The third page brings the total to one less than before the pass, e.g. 44 when 45 were
        // waiting.
        awaitRows(decor(screen), R.id.recycler_view, waiting - 1);
    }

    @Test
    public void commentsOfPostsArticlesAndLivesAreReviewed() throws Exception {
        signIn(MEMBER);
        // One member comment on post 4 keeps the post-comment list from being empty; an empty
        // article or live list is only checked for an empty screen.
        post("forum/add_comment", "posts_id", "4", "content", "待审评论", "lev", 1);
        signIn(ADMIN);
        String[] lists = {"member/forum_to_examine_comment_list", "member/article_to_examine_list", "member/live_comment_to_examine_list"};
        // pageType 1 to 3 selects the screen's mode and indexes lists for the endpoint that mode
        // reads.
        for (int pageType = 1; pageType <= 3; pageType++) {
            List<Map<String, Object>> waiting = list(post(lists[pageType - 1], "page", 1, "limit", 20));
            Activity screen = open("BBSReviewCommentsActivity", intent("pageType", pageType));
            awaitRows(decor(screen), R.id.recycler_view, waiting.size());
            if (waiting.isEmpty()) continue;

            row(decor(screen), R.id.recycler_view, 0).findViewById(R.id.ll_look_over).performClick();
            Intent look = shadowOf(screen).getNextStartedActivity();
            Activity detail = open("BBSReviewCommentsDetailsActivity", look);
            // The details screen fills ll_content with child views, and the text of the first
            // comment is read from its tv_content.
            ForumApi.await(() -> ((android.view.ViewGroup) decor(detail).findViewById(R.id.ll_content)).getChildCount() > 0);
            assertEquals(waiting.get(0).get("content"), text(decor(detail).findViewById(R.id.ll_content), R.id.tv_content));
            decor(detail).findViewById(R.id.ll_through).performClick();
            confirm(detail);
            ForumApi.await(() -> textView(decor(detail), "已通过此评论审核") != null);
            assertFalse(has(list(post(lists[pageType - 1], "page", 1, "limit", 20)), "id", waiting.get(0).get("id")));
            // Hands back index 0 as the details screen would, so the list drops that row.
            shadowOf(screen).receiveResult(look, Activity.RESULT_OK, new Intent().putExtra("index", 0));
            awaitRows(decor(screen), R.id.recycler_view, waiting.size() - 1);
        }
    }

    @Test
    public void aForwardedLetterComesBackToTheListAsForwarded() throws Exception {
        signIn(ADMIN);
        // Letters come under the list key of the returned object rather than as a bare list.
        List<?> rows = (List<?>) obj(post("emailBox/all_list", "page", 1, "limit", 20)).get("list");
        Activity screen = open("BBSLetterForwardedActivity", new Intent());
        awaitRows(decor(screen), R.id.recycler_view, rows.size());
        // a letter hidden from the list offers 展示 there again
        Backend.tap(row(decor(screen), R.id.recycler_view, 1).findViewById(R.id.ll_not_showing));
        confirm(screen);
        // Hiding row 1 must swap its buttons: ll_show becomes visible and ll_not_showing gone.
        ForumApi.await(() -> row(decor(screen), R.id.recycler_view, 1).findViewById(R.id.ll_show).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(decor(screen), R.id.recycler_view, 1).findViewById(R.id.ll_not_showing).getVisibility());
        // Opening row 0 must start the letter screen with pageType 1.
        row(decor(screen), R.id.recycler_view, 0).performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("pageType", 0));

        // the letter screen forwards it and hands the row's index back; the list then shows it forwarded
        Activity letter = open("EmailBoxDetailActivity", open);
        ForumApi.await(() -> decor(letter).findViewById(R.id.ll_forwarding).isShown());
        decor(letter).findViewById(R.id.ll_forwarding).performClick();
        confirm(letter);
        // The result is set only after forwarding; waiting for it keeps the next line from reading
        // null.
        ForumApi.await(() -> shadowOf(letter).getResultIntent() != null);
        assertEquals(0, shadowOf(letter).getResultIntent().getIntExtra("index", -1));
        // The letter's own result code and intent are passed to the list, which must then mark row
        // 0 as forwarded.
        shadowOf(screen).receiveResult(open, shadowOf(letter).getResultCode(), shadowOf(letter).getResultIntent());
        ForumApi.await(() -> "已转发".equals(text(row(decor(screen), R.id.recycler_view, 0), R.id.tv_state)));
    }
}
