/*
 * Looks up the list screen's refresh layout, recycler view, right-hand icon and back-to-top icon
 * in the given root view and stores them in the activity's fields; unbind clears them. Every view
 * is required, so a missing id or a wrong type throws during binding.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BbsListActivity_ViewBinding implements Unbinder {
    private BbsListActivity target;

    public BbsListActivity_ViewBinding(BbsListActivity target) {
        // Binding from the activity alone searches the whole window, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public BbsListActivity_ViewBinding(BbsListActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.iv_back_top = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
    }

    @Override
    public void unbind() {
        BbsListActivity target = this.target;
        // A second unbind throws instead of doing nothing, because target was set to null on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerView = null;
        target.iv_right = null;
        target.iv_back_top = null;
    }
}
