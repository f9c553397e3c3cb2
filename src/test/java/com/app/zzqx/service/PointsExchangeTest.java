/*
 * Saves a delivery address and exchanges goods for points through the address screen, then follows
 * the success screen to the order list and one order's page. fillAndConfirm fills the shared form,
 * choosing the region level by level in the dialog's list, and taps confirm. With no goods_id the
 * screen only saves the address. With one, a second dialog must be confirmed before the exchange
 * is sent. Points and saved records are read back through the API to check what the server did.
 */
package com.app.zzqx.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.zzqx.Backend;
import com.app.zzqx.DeliveryAddressAddActivity;
import com.app.zzqx.IntegralMallSuccessfulActivity;
import com.app.zzqx.OrderDetailsActivity;
import com.app.zzqx.OrderListActivity;
import com.app.zzqx.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PointsExchangeTest {

    /**
     * Each test starts from the same signed-in account, so the balances compared before and after
     * belong to it.
     */
    @Before
    public void signIn() throws Exception {
        ServiceScreens.signIn("13800000001");
    }

    /** Fills the form, picking 河南省 / 周口市 / 示范县 in the bottom dialog, and taps confirm. */
    private static void fillAndConfirm(DeliveryAddressAddActivity a) throws Exception {
        ((EditText) a.findViewById(R.id.et_name)).setText("李华");
        ((EditText) a.findViewById(R.id.et_phone)).setText("13800000002");
        a.findViewById(R.id.tv_area).performClick();
        // The same dialog serves all three levels, one choice after another.
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (String name : new String[]{"河南省", "周口市", "示范县"}) {
            // Looked up again each round, because the list may be rebuilt when the next level
            // loads.
            ListView list = find(dialog.getWindow().getDecorView());
            // Each level loads from the server, so this waits until the wanted name is in the
            // list.
            ServiceScreens.await(() -> list.getAdapter().getCount() > 0 && list.getAdapter().getItem(0) != null
                    && indexOf(list, name) >= 0);
            list.performItemClick(null, indexOf(list, name), 0);
        }
        // The chosen names are shown joined by single spaces.
        assertEquals("河南省 周口市 示范县", ((TextView) a.findViewById(R.id.tv_area)).getText().toString());
        ((EditText) a.findViewById(R.id.et_detailed_address)).setText("人民路 1 号");
        a.findViewById(R.id.tv_confirm).performClick();
    }

    /**
     * Depth-first search that returns the first ListView found, or null if there is none.
     */
    private static ListView find(android.view.View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = find(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    /**
     * Compares items with equals, so they must be Strings equal to the name; returns -1 if none
     * match.
     */
    private static int indexOf(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) return i;
        }
        return -1;
    }

    @Test
    public void saveTheDeliveryAddress() throws Exception {
        DeliveryAddressAddActivity a = Robolectric.buildActivity(DeliveryAddressAddActivity.class, new Intent()).setup().get();
        fillAndConfirm(a);
        ServiceScreens.await(a::isFinishing);

        Map<String, Object> saved = ServiceScreens.post("member/my_address", new java.util.HashMap<>()).getData();
        assertEquals("人民路 1 号", saved.get("address"));
        // The county comes back as a nested map, not a plain name.
        assertEquals("示范县", ((Map<?, ?>) saved.get("county")).get("name"));
    }

    @Test
    public void exchangeAProductForPoints() throws Exception {
        long before = ServiceScreens.integral();
        Intent intent = new Intent().putExtra("goods_id", "1");
        DeliveryAddressAddActivity a = Robolectric.buildActivity(DeliveryAddressAddActivity.class, intent).setup().get();
        fillAndConfirm(a);
        // With goods_id set, confirming the form opens a second dialog, and the exchange is sent
        // only after it.
        ServiceScreens.text(a.getWindow().getDecorView(), "确定").performClick();
        ServiceScreens.await(a::isFinishing);

        assertEquals(IntegralMallSuccessfulActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The exchange of goods 1 must take exactly 20 points: a balance of 100 before leaves 80.
        assertEquals(before - 20, ServiceScreens.integral());
    }

    @Test
    public void tooFewPointsLeaveThePointsAndTheScreen() throws Exception {
        long before = ServiceScreens.integral();
        Intent intent = new Intent().putExtra("goods_id", "3");
        DeliveryAddressAddActivity a = Robolectric.buildActivity(DeliveryAddressAddActivity.class, intent).setup().get();
        fillAndConfirm(a);
        ServiceScreens.text(a.getWindow().getDecorView(), "确定").performClick();
        // Lets the loading popup appear first; otherwise the wait below could pass before the
        // request starts.
        ServiceScreens.idle(300);
        ServiceScreens.await(() -> !a.loadingPopup.isShow());

        assertEquals(false, a.isFinishing());
        // A refused exchange leaves the balance as it was and keeps the screen open.
        assertEquals(before, ServiceScreens.integral());
    }

    @Test
    public void theSuccessScreenLeadsToMyOrdersAndAnOrdersPage() throws Exception {
        Map<String, Object> address = new java.util.HashMap<>(Map.of("name", "李华", "phone", "13800000002",
                "province", "1", "city", "100", "county", "2636", "address", "人民路 1 号"));
        // Sets up the order through the API alone. postList returns the new ids, and the first is
        // the address id.
        String addressId = ServiceScreens.postList("member/add_address", address).get(0);
        ServiceScreens.postList("product/exchange_goods", new java.util.HashMap<>(Map.of("goods_id", "1", "address_id", addressId)));

        IntegralMallSuccessfulActivity done = Robolectric.buildActivity(IntegralMallSuccessfulActivity.class).setup().get();
        done.findViewById(R.id.ll_myorder).performClick();
        // The click only records the intent, which then builds the order list itself.
        Intent orders = shadowOf(done).getNextStartedActivity();
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class, orders).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        ServiceScreens.await(() -> rows.getAdapter().getItemCount() > 0);
        assertEquals("环保购物袋", ((TextView) ServiceScreens.row(rows, 0).findViewById(R.id.tv_name)).getText().toString());
        ServiceScreens.row(rows, 0).performClick();

        OrderDetailsActivity page = Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        TextView state = page.findViewById(R.id.tv_state);
        // The state is filled from a reply, so the check waits until it has text.
        ServiceScreens.await(() -> state.getText().length() > 0);
        assertEquals("待发货", state.getText().toString());
        assertEquals("20", ((TextView) page.findViewById(R.id.tv_integral_num)).getText().toString());
        // The address line starts with the region, so only its ending is checked.
        assertTrue(((TextView) page.findViewById(R.id.tv_address)).getText().toString().endsWith("人民路 1 号"));
    }
}
