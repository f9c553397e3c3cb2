/*
 * UI tests for the member's own posts and for the two screens with tabs, one for comments and one
 * for replies. Each test signs in, arranges server state through API calls, and then opens the
 * screen. The expected row counts and first-row texts come from the same endpoints the tabs load.
 * The fragments are read from the activity's fragment manager in tab order.
 */
package com.app.zzqx.forum;

import static com.app.zzqx.forum.ForumApi.ADMIN;
import static com.app.zzqx.forum.ForumApi.MEMBER;
import static com.app.zzqx.forum.ForumApi.list;
import static com.app.zzqx.forum.ForumApi.post;
import static com.app.zzqx.forum.ForumApi.signIn;
import static com.app.zzqx.forum.Screens.awaitRows;
import static com.app.zzqx.forum.Screens.decor;
import static com.app.zzqx.forum.Screens.open;
import static com.app.zzqx.forum.Screens.row;
import static com.app.zzqx.forum.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.zzqx.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My posts, my comments and the replies to me. */
@RunWith(RobolectricTestRunner.class)
public class MyForumTest {

    @Test
    public void myPostsShowTheirStateAndOpenAsMine() throws Exception {
        signIn(MEMBER);
        // A page of 20 is assumed to hold all of this member's posts.
        List<java.util.Map<String, Object>> mine = list(post("forum/my_forums", "page", 1, "limit", 20));
        int waiting = 0;
        while (!"待审核".equals(mine.get(waiting).get("status"))) waiting++;
        Activity screen = open("MyBbsActivity", new Intent());
        awaitRows(decor(screen), R.id.recycler_view, mine.size());
        View pending = row(decor(screen), R.id.recycler_view, waiting);
        assertEquals("待审核", text(pending, R.id.tv_zf_from));
        pending.performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // A member's own post opens with is_self 1, the only mode in which a pending post's detail
        // loads.
        assertEquals(1, detail.getIntExtra("is_self", 0));
    }

    /** Each tab's list, in the order of the tabs. */
    static List<Fragment> tabs(Activity screen) {
        return ((FragmentActivity) screen).getSupportFragmentManager().getFragments();
    }

    @Test
    public void forumCommentsAndRepliesToMeAreTwoTabs() throws Exception {
        signIn(ADMIN);
        // Ensures the admin has a top comment on post 3 for the member to reply to.
        post("forum/add_comment", "posts_id", "3", "content", "张明的评论", "lev", 1);
        signIn(MEMBER);
        String top = String.valueOf(list(post("forum/posts_comment", "posts_id", "3", "page", 1, "limit", 1)).get(0).get("id"));
        // The member replies to the newest top comment, using it as both pid and comment_id.
        post("forum/add_comment", "posts_id", "3", "content", "李华回复", "lev", 2, "pid", top, "comment_id", top);
        signIn(ADMIN);
        // 李华's reply waits for review; passed, it reaches 张明
        String reply = String.valueOf(list(post("member/forum_to_examine_comment_list", "page", 1, "limit", 1)).get(0).get("id"));
        post("member/to_examine_comment", "id", reply, "comment_id", reply, "status", 1);

        // pageType 1 selects the forum variant of this screen.
        Activity screen = open("MyBBSReplyListActivity", new Intent().putExtra("pageType", 1));
        View mine = tabs(screen).get(0).requireView();
        View toMe = tabs(screen).get(1).requireView();
        awaitRows(mine, R.id.recycler_view, list(post("member/my_comment", "page", 1, "limit", 10)).size());
        awaitRows(toMe, R.id.recycler_view, list(post("member/comment_reply", "page", 1, "limit", 10)).size());
        assertEquals("张明的评论", String.valueOf(((android.widget.TextView) row(mine, R.id.recycler_view, 0).findViewById(R.id.tv_content_ex)).getText()));
        // Rows in the replies-to-me tab label the replier as "name：回复了我".
        assertEquals("李华：回复了我", text(row(toMe, R.id.recycler_view, 0), R.id.tv_name));
    }

    @Test
    public void articleCommentsAndRepliesToMeAreTwoTabs() throws Exception {
        signIn(ADMIN);
        Activity screen = open("PingLunHuiFuActivity", new Intent());
        View mine = tabs(screen).get(0).requireView();
        View toMe = tabs(screen).get(1).requireView();
        // The article comment screen uses its own pair of endpoints, checked the same way.
        awaitRows(mine, R.id.recycler_view, list(post("member/article_comment", "page", 1, "limit", 10)).size());
        awaitRows(toMe, R.id.recycler_view, list(post("member/article_comment_reply", "page", 1, "limit", 10)).size());
        assertTrue(text(row(toMe, R.id.recycler_view, 0), R.id.tv_name).endsWith("：回复了我"));
    }
}
