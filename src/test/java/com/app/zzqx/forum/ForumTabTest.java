/*
 * UI tests for the forum tab fragment and the board and search list screen. Expected row counts
 * come from the same API calls the screens make, and the Screens helpers wait for rows and open
 * activities. The fragment is built by reflection from its class and attached synchronously, and
 * the clicked rows are checked through the intents they start.
 */
package com.app.zzqx.forum;

import static com.app.zzqx.forum.ForumApi.list;
import static com.app.zzqx.forum.ForumApi.post;
import static com.app.zzqx.forum.ForumApi.signIn;
import static com.app.zzqx.forum.Screens.awaitRows;
import static com.app.zzqx.forum.Screens.intent;
import static com.app.zzqx.forum.Screens.loadMore;
import static com.app.zzqx.forum.Screens.open;
import static com.app.zzqx.forum.Screens.row;
import static com.app.zzqx.forum.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.app.zzqx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The forum tab, a board's list and the forum search. */
@RunWith(RobolectricTestRunner.class)
public class ForumTabTest {

    @Test
    public void forumTabShowsBoardsHotPostsAdsAndPages() throws Exception {
        signIn(null);
        // One page of 100 gives the whole hot list, used below for the total after paging.
        int hot = list(post("forum/hot_list", "page", 1, "limit", 100)).size();
        Class<?> fragmentType = type("fragment.ForumFragment");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment forum = (Fragment) fragmentType.getDeclaredConstructor().newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, forum).commitNow();
        View root = forum.requireView();

        // the boards' head row, ten hot posts and, as the page has more than seven, one ad
        awaitRows(root, R.id.recyclerView, 1 + 10 + 1);
        // Row 0 is the boards' head row and rows 1 to 10 are the hot posts, so row 11 is the ad.
        View ad = row(root, R.id.recyclerView, 11);
        SystemClock.sleep(700);
        ad.performClick();
        Intent web = shadowOf(host).getNextStartedActivity();
        assertEquals(ForumApi.AD, web.getStringExtra("url"));

        loadMore(root, R.id.refresh);
        // A worked total: with 25 hot posts there are 1 + 25 + 1 + (15 > 7 ? 1 : 0) = 28 rows, one
        // ad for each page with more than seven posts.
        awaitRows(root, R.id.recyclerView, 1 + hot + 1 + (hot - 10 > 7 ? 1 : 0));

        // Row 1 is the first hot post, so its intent must carry the first id of the hot list.
        row(root, R.id.recyclerView, 1).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals("com.app.zzqx.BBSDetailsActivity", detail.getComponent().getClassName());
        assertEquals(list(post("forum/hot_list", "page", 1, "limit", 1)).get(0).get("id"), detail.getStringExtra("posts_id"));
    }

    @Test
    public void aBoardListsItsPostsAndSearchFindsByTitle() throws Exception {
        signIn(null);
        // The board's full post count, for the row count below.
        int onBoard = list(post("forum/get_list", "plate_id", "1", "page", 1, "limit", 100)).size();
        Activity board = open("BbsListActivity", intent("id", "1", "title", "县城新闻"));
        awaitRows(board.getWindow().getDecorView(), R.id.recycler_view, onBoard);

        // The same activity searches when given searchText instead of a board id.
        Activity search = open("BbsListActivity", intent("searchText", "交通", "title", "搜索结果"));
        awaitRows(search.getWindow().getDecorView(), R.id.recycler_view, 1);
        assertEquals("学校门口的交通问题", Screens.text(row(search.getWindow().getDecorView(), R.id.recycler_view, 0), R.id.tv_zf_title));
    }
}
