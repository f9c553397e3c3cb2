/*
 * Drives the first and second home pages after Backend.start, hosting each fragment through
 * Home.host and polling with Home.await until the replies have filled the views. The feed test
 * waits on each section in turn, then checks counts and texts from the backend's data, and finally
 * hosts a second fragment to see the notice before any reply lands. Other tests page a list by
 * pulling up the refresh layout, tap the notice and the recommended link to catch the intents they
 * start, and read the letter list's laid-out rows.
 */
package com.app.zzqx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.zzqx.Backend;
import com.app.zzqx.NewsInfoActivity;
import com.app.zzqx.R;
import com.app.zzqx.ZfNewsActivity;
import com.app.zzqx.fragment.Zzqx2Fragment;
import com.app.zzqx.fragment.ZzqxFragment;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void start() throws Exception {
        // Runs before every test, ahead of any Home.host call, so the waits below have a started
        // Backend to get replies from.
        Backend.start();
    }

    @Test
    public void feedFillsEverySectionThenDrawsFromCache() throws Exception {
        View root = Home.host(new ZzqxFragment()).requireView();
        TextView notice = root.findViewById(R.id.tv_gonggao);
        // Each section is filled by its own reply, so each gets its own wait rather than one wait
        // for the whole page; 10 is the first page of each list.
        Home.await(() -> Home.count(root.findViewById(R.id.zf_recyclerview)) == 10);
        Home.await(() -> Home.count(root.findViewById(R.id.government_work_recyclerview)) == 10);
        // The live block counts as loaded once the image view carries data under the live_data_key
        // tag; a null tag means nothing has been bound yet.
        Home.await(() -> root.findViewById(R.id.iv_live_2).getTag(R.id.live_data_key) != null);
        // The advert frame starts empty and gains a child only when an advert is added.
        Home.await(() -> ((ViewGroup) root.findViewById(R.id.adware_frame_layout)).getChildCount() > 0);
        Home.await(() -> ((Banner<?, ?>) root.findViewById(R.id.banner2)).getRealCount() == 3);
        // These sections are checked once, with no wait of their own, after the five waits above
        // have passed.
        assertEquals("关于开展春季防火工作的通知", notice.getText().toString());
        assertEquals(2, ((Banner<?, ?>) root.findViewById(R.id.banner)).getRealCount());
        assertEquals(4, Home.count(root.findViewById(R.id.zxhd_recyclerview)));
        assertEquals(2, Home.count(root.findViewById(R.id.project_tackling_recycler_view)));
        // the page is laid out on the screen and draws its rows
        assertTrue(root.findViewById(R.id.refresh).getHeight() > 0);
        // A child count above zero shows that the RecyclerView created row views on layout, not
        // only that its adapter holds items.
        assertTrue(((ViewGroup) root.findViewById(R.id.zf_recyclerview)).getChildCount() > 0);

        // a new page shows the cached feed before any reply comes
        View again = Home.host(new ZzqxFragment()).requireView();
        // There is no wait here, so the text must already be set when Home.host returns; it can
        // only come from what the first page kept.
        assertEquals("关于开展春季防火工作的通知", ((TextView) again.findViewById(R.id.tv_gonggao)).getText().toString());
    }

    @Test
    public void loadMorePagesTheGovernmentWorkList() throws Exception {
        ZzqxFragment page = Home.host(new ZzqxFragment());
        View list = page.requireView().findViewById(R.id.government_work_recyclerview);
        Home.await(() -> Home.count(list) == 10);
        // The list grows from 10 to 12, so the second page brings 2 more items.
        Home.pullUp(page.requireView().findViewById(R.id.refresh));
        Home.await(() -> Home.count(list) == 12);
    }

    @Test
    public void noticeAndRecommendedAllOpenTheirScreens() throws Exception {
        ZzqxFragment page = Home.host(new ZzqxFragment());
        TextView notice = page.requireView().findViewById(R.id.tv_gonggao);
        Home.await(() -> notice.getText().length() > 0);
        Backend.tap(notice);
        // getNextStartedActivity removes the intent it returns from the shadow's queue, so the
        // call below sees only the intent the second tap starts.
        Intent article = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(NewsInfoActivity.class.getName(), article.getComponent().getClassName());
        // -1 as the default makes a missing extra fail the check instead of passing as 0.
        assertEquals(47L, article.getLongExtra("newsid", -1));

        Backend.tap(page.requireView().findViewById(R.id.tv_zf_more_recom));
        Intent topics = shadowOf(page.requireActivity()).getNextStartedActivity();
        assertEquals(ZfNewsActivity.class.getName(), topics.getComponent().getClassName());
        assertEquals(2, topics.getIntExtra("pageType", -1));
    }

    @Test
    public void secondPageListsThePublicLetters() throws Exception {
        View list = Home.host(new Zzqx2Fragment()).requireView().findViewById(R.id.recyclerView);
        // Rows are read only through Home.row, which measures and lays out the list first, because
        // view holders exist only for laid-out positions; position 1 is the second of the 2
        // letters.
        Home.await(() -> Home.count(list) == 2);
        assertEquals("关于路灯维修的咨询", ((TextView) Home.row(list, 1).findViewById(R.id.tv_title)).getText().toString());
        // The time shows as the date in square brackets.
        assertEquals("[2024-03-01]", ((TextView) Home.row(list, 1).findViewById(R.id.tv_time)).getText().toString());
    }
}
