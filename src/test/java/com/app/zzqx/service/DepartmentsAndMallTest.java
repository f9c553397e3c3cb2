/*
 * Tests the departments grid with its search, and the points mall's list, product page and
 * exchange button, through the ServiceScreens helpers. The departments test starts the backend
 * itself; the mall test signs in first. Started activities are read from the shadows right after
 * each click, with no wait, so these row and button clicks must start their screens synchronously.
 * The mall row's start is recorded on the application, while the product page's button start is
 * recorded on the page.
 */
package com.app.zzqx.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.BuMenListActivity;
import com.app.zzqx.DeliveryAddressAddActivity;
import com.app.zzqx.IntegralMallActivity;
import com.app.zzqx.IntegralMallDetailsActivity;
import com.app.zzqx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DepartmentsAndMallTest {

    @Test
    public void theDepartmentsGridAndItsSearch() throws Exception {
        // The class has no @Before, so this test starts the backend itself.
        com.app.zzqx.Backend.start();
        // With pageType 0 the screen shows the government-departments title and a grid of three.
        BuMenListActivity a = Robolectric.buildActivity(BuMenListActivity.class, new Intent().putExtra("pageType", 0)).setup().get();
        RecyclerView grid = a.findViewById(R.id.recycler_view);
        ServiceScreens.await(() -> grid.getAdapter().getItemCount() == 3);
        assertEquals("政府部门", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());

        // The right icon shows the search bar, whose visibility is checked after searching.
        a.findViewById(R.id.iv_right).performClick();
        ((EditText) a.findViewById(R.id.et_tilie)).setText("教育");
        ServiceScreens.text(a.getWindow().getDecorView(), "搜索").performClick();
        // The keyword leaves one department.
        ServiceScreens.await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_bumen_sousuo).getVisibility());
        // A department row starts a screen whose title extra is the department's name.
        ServiceScreens.row(grid, 0).performClick();
        Intent news = shadowOf(a).getNextStartedActivity();
        assertEquals("县教育局", news.getStringExtra("title"));
    }

    @Test
    public void theMallListAProductAndItsExchangeButton() throws Exception {
        ServiceScreens.signIn("13800000002");
        IntegralMallActivity mall = Robolectric.buildActivity(IntegralMallActivity.class).setup().get();
        RecyclerView list = mall.findViewById(R.id.recyclerView);
        ServiceScreens.await(() -> list.getAdapter().getItemCount() == 3);
        // The second product costs 100 points; its row shows the amount with the unit.
        assertEquals("100积分", ((TextView) ServiceScreens.row(list, 1).findViewById(R.id.tv_num)).getText().toString());
        ServiceScreens.row(list, 1).performClick();
        // The mall row starts its page from the application context, so the app's shadow holds the
        // intent.
        Intent open = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("2", open.getStringExtra("id"));

        IntegralMallDetailsActivity page = Robolectric.buildActivity(IntegralMallDetailsActivity.class, open).setup().get();
        TextView name = page.findViewById(R.id.tv_name);
        ServiceScreens.await(() -> name.getText().length() > 0);
        assertEquals("保温杯", name.getText().toString());
        assertEquals("100", ((TextView) page.findViewById(R.id.tv_integral_num)).getText().toString());
        page.findViewById(R.id.tv_immediately_change).performClick();
        Intent exchange = shadowOf(page).getNextStartedActivity();
        assertEquals(DeliveryAddressAddActivity.class.getName(), exchange.getComponent().getClassName());
        // The exchange button hands product id 2 on to the address form as goods_id.
        assertEquals("2", exchange.getStringExtra("goods_id"));
    }
}
