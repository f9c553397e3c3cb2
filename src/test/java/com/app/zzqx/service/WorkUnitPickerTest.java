/*
 * Checks the work-unit picker and its search results screen against units served by the backend,
 * without signing in. A chooseId extra marks the preselected unit, a tapped row replaces it, and
 * confirm returns the choice's id and name as the activity result. A search opens the results
 * screen with the typed text. The result it returns is passed back to the picker, which finishes
 * with that choice. The last test checks that a pull-to-refresh keeps the tapped unit and that the
 * refresh ends.
 */
package com.app.zzqx.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.BuMenChooseListActivity;
import com.app.zzqx.BuMenChooseScreenListActivity;
import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkUnitPickerTest {

    @Before
    public void server() throws Exception {
        Backend.start();
    }

    /**
     * Waits for an exact row count through Backend.await, so the looper clock is not moved on
     * here.
     */
    private static RecyclerView.Adapter<?> await(Activity a, int count) throws InterruptedException {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        Backend.await(() -> list.getAdapter().getItemCount() == count);
        return list.getAdapter();
    }

    @Test
    public void pickOneUnit() throws Exception {
        Intent intent = new Intent().putExtra("chooseId", "2");
        BuMenChooseListActivity a = Robolectric.buildActivity(BuMenChooseListActivity.class, intent).setup().get();
        await(a, 9);
        // Position 2 is the third row, whose unit is expected to have id 3.
        ServiceScreens.row(a.findViewById(R.id.recycler_view), 2).performClick();
        a.findViewById(R.id.tv_confirm).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("chooseId"));
        assertEquals("县教育局", shadowOf(a).getResultIntent().getStringExtra("chooseName"));
    }

    @Test
    public void searchOpensTheResultsAndTheirChoiceComesBack() throws Exception {
        BuMenChooseListActivity a = Robolectric.buildActivity(BuMenChooseListActivity.class, new Intent()).setup().get();
        await(a, 9);
        a.findViewById(R.id.ll_bumen_sousuo).performClick();
        ((EditText) a.findViewById(R.id.et_tilie)).setText("县");
        ServiceScreens.text(a.getWindow().getDecorView(), "搜索").performClick();
        // Search only records the started intent, so the results screen is built from it below.
        Intent search = shadowOf(a).getNextStartedActivity();
        assertEquals("县", search.getStringExtra("searchText"));

        BuMenChooseScreenListActivity s = Robolectric.buildActivity(BuMenChooseScreenListActivity.class, search).setup().get();
        await(s, 8);
        ServiceScreens.row(s.findViewById(R.id.recycler_view), 1).performClick();
        s.findViewById(R.id.tv_confirm).performClick();
        Intent picked = shadowOf(s).getResultIntent();
        assertEquals("县政府办公室", picked.getStringExtra("chooseName"));

        // Passes the results screen's choice back to the picker, which copies it into its own
        // result and finishes.
        shadowOf(a).receiveResult(search, Activity.RESULT_OK, picked);
        assertEquals("2", shadowOf(a).getResultIntent().getStringExtra("chooseId"));
        assertEquals(true, a.isFinishing());
    }

    @Test
    public void aReloadKeepsTheTappedUnitsNameAndEndsTheSpinner() throws Exception {
        Intent intent = new Intent().putExtra("chooseId", "1");
        BuMenChooseListActivity a = Robolectric.buildActivity(BuMenChooseListActivity.class, intent).setup().get();
        await(a, 9);
        ServiceScreens.row(a.findViewById(R.id.recycler_view), 3).performClick();
        SmartRefreshLayout refresh = a.findViewById(R.id.smart_refresh_layout);
        refresh.autoRefresh();
        // The refresh header, child 0, shows "刷新完成" once the reload has ended.
        Backend.await(() -> "刷新完成".contentEquals(((TextView) refresh.getChildAt(0)).getText()));
        a.findViewById(R.id.tv_confirm).performClick();

        // The unit tapped before the reload is still the one returned.
        assertEquals("4", shadowOf(a).getResultIntent().getStringExtra("chooseId"));
        assertEquals("县卫生健康局", shadowOf(a).getResultIntent().getStringExtra("chooseName"));
    }
}
