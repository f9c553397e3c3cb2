/*
 * Checks the forum rules on the server through API calls alone, with no screens. These cover
 * likes, comment review, replies addressed to a reply's author, and posting in another member's
 * name. Each test signs in as whoever the rule concerns with ForumApi.signIn before posting, and
 * reads the results back through the list and detail endpoints.
 */
package com.app.zzqx.forum;

import static com.app.zzqx.forum.ForumApi.ADMIN;
import static com.app.zzqx.forum.ForumApi.MEMBER;
import static com.app.zzqx.forum.ForumApi.list;
import static com.app.zzqx.forum.ForumApi.obj;
import static com.app.zzqx.forum.ForumApi.post;
import static com.app.zzqx.forum.ForumApi.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the forum jobs rest on, as the stand-in keeps them. */
@RunWith(RobolectricTestRunner.class)
public class ForumRulesTest {

    static void ok(com.app.zzqx.bean.BaseBean<Object> bean) {
        assertTrue(bean.getErrmsg(), bean.isSuccessful());
    }

    /**
     * Both sides go through String.valueOf, so a row value of 5 matches "5"; a value of 5.0 would
     * not.
     */
    static boolean has(List<Map<String, Object>> rows, String key, Object value) {
        for (Map<String, Object> row : rows) if (String.valueOf(row.get(key)).equals(String.valueOf(value))) return true;
        return false;
    }

    @Test
    public void likesNeedASignInAndToggle() throws Exception {
        signIn(null);
        // Anonymous, the like is refused with a sign-in-again reply rather than a plain failure.
        assertTrue(post("fabulous/praise", "target_id", "5", "type", "3").isAgainLogin());
        signIn(MEMBER);
        ok(post("fabulous/praise", "target_id", "5", "type", "3"));
        Map<String, Object> detail = obj(post("forum/posts_detail", "posts_id", "5", "is_self", 0));
        // Counts come back as doubles, hence 1.0.
        assertEquals(1.0, detail.get("is_praise"));
        assertEquals(1.0, detail.get("is_praise_num"));
        ok(post("fabulous/praise", "target_id", "5", "type", "3"));
        // A second like on the same post takes the first back, so the count returns to 0.0.
        assertEquals(0.0, obj(post("forum/posts_detail", "posts_id", "5", "is_self", 0)).get("is_praise_num"));
        // A like on a target that does not exist fails.
        assertFalse(post("fabulous/praise", "target_id", "999", "type", "4").isSuccessful());
    }

    @Test
    public void aMembersCommentShowsOnlyOnceAnAdminPassesIt() throws Exception {
        signIn(MEMBER);
        ok(post("forum/add_comment", "posts_id", "6", "content", "等审核", "lev", 1));
        // A member's comment is held back from the post's list until it is reviewed.
        assertFalse(has(list(post("forum/posts_comment", "posts_id", "6", "page", 1, "limit", 10)), "content", "等审核"));
        // The review queue is admin-only.
        assertFalse(post("member/forum_to_examine_comment_list", "page", 1, "limit", 20).isSuccessful());

        signIn(ADMIN);
        String id = null;
        for (Map<String, Object> row : list(post("member/forum_to_examine_comment_list", "page", 1, "limit", 20))) {
            if ("等审核".equals(row.get("content"))) id = String.valueOf(row.get("id"));
        }
        // The row id is sent both as id and as comment_id; status 1 passes it.
        ok(post("member/to_examine_comment", "id", id, "comment_id", id, "status", 1));
        // Once a row is reviewed, a second verdict on it is refused.
        assertFalse("a row is reviewed once", post("member/to_examine_comment", "id", id, "comment_id", id, "status", 2).isSuccessful());
        assertTrue(has(list(post("forum/posts_comment", "posts_id", "6", "page", 1, "limit", 10)), "content", "等审核"));
    }

    @Test
    public void aReplyToAReplyReachesItsAuthor() throws Exception {
        signIn(ADMIN);
        // comment 13 is 李华's reply under top comment 1 of post 1
        assertFalse(post("forum/add_comment", "posts_id", "1", "content", "错位", "lev", 3, "pid", 2, "comment_id", 13).isSuccessful());
        // Accepted because pid 1 is the top comment that comment 13 sits under; the call just
        // above gave pid 2 and was refused.
        ok(post("forum/add_comment", "posts_id", "1", "content", "给李华", "lev", 3, "pid", 1, "comment_id", 13));
        List<Map<String, Object>> thread = list(post("forum/comment_reply", "posts_id", "1", "comment_id", "1", "pid", "1", "page", 1, "limit", 10));
        // The newest reply in the thread names the author of comment 13 as its addressee.
        assertEquals("李华", thread.get(thread.size() - 1).get("to_realname"));

        signIn(MEMBER);
        // The reply reaches its addressee's replies-to-me list, not their own comment list.
        assertTrue(has(list(post("member/comment_reply", "page", 1, "limit", 10)), "content", "给李华"));
        assertFalse(has(list(post("member/my_comment", "page", 1, "limit", 10)), "content", "给李华"));
    }

    @Test
    public void onlyAnAdminPostsAsAnotherMember() throws Exception {
        signIn(MEMBER);
        // Only an admin may set member_id; a member who sends it is refused.
        assertFalse(post("forum/add_posts", "title", "冒名", "plate_id", "1", "content", "<p>x</p>", "member_id", "1").isSuccessful());
        ok(post("forum/add_posts", "title", "自己发", "plate_id", "1", "content", "<p>x</p>"));
        // The newest post is first, still waiting for review.
        Map<String, Object> mine = list(post("forum/my_forums", "page", 1, "limit", 20)).get(0);
        assertEquals("待审核", mine.get("status"));
        // A pending post opens only through the is_self view.
        assertFalse(post("forum/posts_detail", "posts_id", mine.get("id"), "is_self", 0).isSuccessful());
        ok(post("forum/posts_detail", "posts_id", mine.get("id"), "is_self", 1));
    }
}
