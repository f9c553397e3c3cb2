/*
 * Connects OrderDetailsActivity's 11 view fields to the views in its layout by ID, and clears them
 * on unbind. The constructors run every lookup once, and a missing ID or wrong view type stops
 * construction with an exception. unbind drops the activity reference first and then nulls each
 * field, so a second call throws.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OrderDetailsActivity_ViewBinding implements Unbinder {

    private OrderDetailsActivity target;

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        // Searches from the window's decor view, so the activity's layout must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
        this.target = target;

        // The quoted field name appears in the exception when the ID is missing or the view is not
        // a SmartRefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", RoundedImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_integral_num = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tv_integral_num'", TextView.class);
        target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);

        target.tv_waybill_num = Utils.findRequiredViewAsType(source, R.id.tv_waybill_num, "field 'tv_waybill_num'", TextView.class);
        // Bound as plain View because the activity only toggles its visibility.
        target.ll_waybill_num = Utils.findRequiredView(source, R.id.ll_waybill_num, "field 'll_waybill_num'");
    }

    @Override
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // Thrown on a second unbind, since the first cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before nulling the fields, which makes any later unbind hit the check above.
        this.target = null;

        target.refreshLayout = null;
        target.tv_user_name = null;
        target.tv_phone = null;
        target.tv_address = null;
        target.iv_img = null;
        target.tv_name = null;
        target.tv_integral_num = null;
        target.tv_state = null;
        target.tv_create_time = null;

        target.tv_waybill_num = null;
        target.ll_waybill_num = null;
    }
}
