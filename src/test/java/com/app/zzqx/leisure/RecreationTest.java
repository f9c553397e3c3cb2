/*
 * Exercises the leisure-place screens: the tabbed list with its category and distance filters, a
 * place's detail page with map navigation and calling, and search. Each test starts the stub
 * backend first and waits through Ui, which runs the main looper until lists fill or texts show.
 * Row clicks are checked only through the intent they record, whose id extra names the chosen
 * place. The detail and search-result screens are built directly from hand-made intents.
 */
package com.app.zzqx.leisure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.app.zzqx.SearchActivity;
import com.app.zzqx.page.recreation.RecreationDetailsActivity;
import com.app.zzqx.page.recreation.RecreationListActivity;
import com.app.zzqx.page.recreation.RecreationListFragment;
import com.app.zzqx.page.recreation.RecreationListSearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class RecreationTest {

    /**
     * Used to build intents and to reach the shadow package manager. It also holds the app-level
     * record of activities started by navigation and calling.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startServer() throws Exception {
        Backend.start();
    }

    /**
     * Goes through Ui.row so the list is laid out and the row exists before its name is read.
     */
    private static String name(RecyclerView list, int position) {
        return ((TextView) Ui.row(list, position).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void listsByCategoryAndDistance() throws Exception {
        // The controller is kept so the same activity can be recreated at the end.
        ActivityController<RecreationListActivity> controller = Robolectric.buildActivity(RecreationListActivity.class, new Intent()).setup();
        RecreationListActivity screen = controller.get();
        RecreationListFragment food = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The tab is found by its currentTab field, not by its place in the fragment manager's
            // list.
            if (f instanceof RecreationListFragment && ((RecreationListFragment) f).currentTab == 0) food = (RecreationListFragment) f;
        }
        assertNotNull(food);
        RecreationListFragment tab = food;
        RecyclerView list = tab.getView().findViewById(R.id.recyclerView);
        // The first page holds ten places.
        Ui.await(() -> list.getAdapter().getItemCount() == 10);

        tab.getView().findViewById(R.id.ll_category).performClick();
        RecyclerView choices = tab.getView().findViewById(R.id.screenRecyclerView);
        // The category filter offers three choices; the third narrows the list to two places.
        Ui.await(() -> choices.getAdapter().getItemCount() == 3);
        Ui.row(choices, 2).performClick();
        Ui.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("川香火锅", name(list, 0));

        // The host writes the position it located; within 1 km only the near hot-pot place is left.
        tab.log = "113.6";
        tab.lat = "34.5";
        tab.getView().findViewById(R.id.ll_distance).performClick();
        // The same recycler held the category choices, so the test also waits for isShown and five
        // rows, which mark the distance panel.
        Ui.await(() -> choices.getAdapter().getItemCount() == 5 && choices.isShown());
        // The place kept here lies at 34.5060, 113.6060, as the detail test shows for id 4. From
        // 34.5, 113.6 that is about 0.67 km north and 0.55 km east, about 0.86 km in all, so it
        // stays within 1 km.
        Ui.row(choices, 1).performClick();
        Ui.await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("川香火锅", name(list, 0));
        Ui.row(list, 0).performClick();
        Ui.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The row click starts the detail screen with the place id; the detail test below opens
        // this same id.
        assertEquals("4", shadowOf(screen).getNextStartedActivity().getStringExtra("id"));

        // recreated by the system, as on a rotation: the travel tab still lists travel places
        RecreationListActivity again = controller.recreate().get();
        Ui.await(() -> Ui.text(again, "古城墙遗址") != null);
    }

    @Test
    public void entryPageMapNavigationAndCall() throws Exception {
        Intent intent = new Intent(app, RecreationDetailsActivity.class).putExtra("id", "4");
        RecreationDetailsActivity screen = Robolectric.buildActivity(RecreationDetailsActivity.class, intent).setup().get();
        RecyclerView images = screen.findViewById(R.id.recycler_view);
        // The detail page of place 4 has two images.
        Ui.await(() -> images.getAdapter().getItemCount() == 2);
        assertEquals("城关镇人民路31号", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        ((SmartRefreshLayout) screen.findViewById(R.id.refresh)).autoRefresh();
        // Runs the looper for about 0.7 s of real time, so the refresh's request returns before
        // the count is read.
        Ui.settle();
        assertEquals(2, images.getAdapter().getItemCount());

        // With one map app installed, the choices name it and offer the others to install.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        // Marks one map app as installed, so the chooser lists it by name and offers the others
        // with the install suffix.
        shadowOf(app.getPackageManager()).installPackage(amap);
        screen.findViewById(R.id.ll_navigation).performClick();
        Ui.await(() -> Ui.text(screen, "高德地图") != null);
        assertNotNull(Ui.text(screen, "百度地图（安装）"));
        Ui.click(screen, "高德地图");
        Ui.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The navigation intent carries the destination as dlat and dlon with four decimals.
        assertTrue(shadowOf(app).getNextStartedActivity().getDataString().contains("dlat=34.5060&dlon=113.6060"));

        // Granted before the click, since ACTION_CALL needs this permission.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        screen.findViewById(R.id.ll_phone).performClick();
        Ui.await(() -> Ui.text(screen, "是否拨打电话？") != null);
        Ui.click(screen, "确定");
        Ui.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:0371-66000004", call.getDataString());
    }

    /** The list's search box opens the search screen, whose keyword opens the results of both kinds. */
    @Test
    public void searchFindsPlacesOfBothKinds() throws Exception {
        RecreationListActivity screen = Robolectric.buildActivity(RecreationListActivity.class, new Intent()).setup().get();
        // The first fragment in the manager is enough, because only its search box is used.
        Fragment tab = screen.getSupportFragmentManager().getFragments().get(0);
        tab.getView().findViewById(R.id.ll_search).performClick();
        Ui.await(() -> shadowOf(screen).peekNextStartedActivityForResult() != null);
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // getIntExtra defaults to 0, so a missing pageType would fail this check just as a wrong
        // one would.
        assertEquals(2, search.getIntExtra("pageType", 0));

        // The search screen itself is not driven; the results screen is built directly with the
        // keyword.
        Intent intent = new Intent(app, RecreationListSearchActivity.class).putExtra("searchText", "城");
        RecreationListSearchActivity results = Robolectric.buildActivity(RecreationListSearchActivity.class, intent).setup().get();
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // The keyword matches two places, one of each kind, listed in this order.
        Ui.await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("老城牛肉面", name(list, 0));
        assertEquals("古城墙遗址", name(list, 1));
        Ui.row(list, 1).performClick();
        Ui.await(() -> shadowOf(results).peekNextStartedActivity() != null);
        assertEquals("14", shadowOf(results).getNextStartedActivity().getStringExtra("id"));
    }
}
