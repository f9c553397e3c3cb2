/*
 * Hosts the home fragment and checks its tab strip and floating buttons. The first test reads
 * titles and page types from the ViewPager's adapter and calls the reselect callback directly; the
 * second waits for the configuration reply to show the vote button while the answer button stays
 * hidden.
 */
package com.app.zzqx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.app.zzqx.fragment.HomeFragment;
import com.app.zzqx.fragment.Zzqx1Fragment;
import com.app.zzqx.fragment.Zzqx4Fragment;
import com.flyco.tablayout.SlidingTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Before
    public void start() throws Exception {
        Backend.start();
    }

    @Test
    public void tabStripHoldsFivePagesInTitleOrder() {
        HomeFragment home = Home.host(new HomeFragment());
        View root = home.requireView();
        SlidingTabLayout tabs = root.findViewById(R.id.slideTab);
        PagerAdapter pages = ((ViewPager) root.findViewById(R.id.vp)).getAdapter();

        assertEquals(5, tabs.getTabCount());
        assertEquals("治在渠县", pages.getPageTitle(0));
        assertEquals("制在渠县", pages.getPageTitle(4));
        // Tab 3 is made current first, so onTabReselect(3) runs for the page being shown; the test
        // passes as long as that call does not throw.
        tabs.setCurrentTab(3);
        assertTrue(((com.app.zzqx.adapter.MyHomePagerAdapter) pages).getItem(3) instanceof Zzqx4Fragment);
        // Index 4 holds a Zzqx1Fragment, so page types do not follow the numbers in their class
        // names.
        assertTrue(((com.app.zzqx.adapter.MyHomePagerAdapter) pages).getItem(4) instanceof Zzqx1Fragment);
        home.onTabReselect(3);
    }

    @Test
    public void serverConfigShowsTheVoteButtonOnly() throws Exception {
        HomeFragment home = Home.host(new HomeFragment());
        View vote = home.requireView().findViewById(R.id.floatBtn);
        // Visibility changes only after a reply, so the vote button is awaited and the answer
        // button is checked once it has shown.
        Home.await(() -> vote.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.requireView().findViewById(R.id.floatBtn_answer).getVisibility());
    }
}
