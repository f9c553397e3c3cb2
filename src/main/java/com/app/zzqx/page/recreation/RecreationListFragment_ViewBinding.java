/*
 * Connects each view field of RecreationListFragment to the view with the matching id in the
 * inflated fragment layout, and on unbind sets every one of those fields back to null. The
 * fragment binds in onCreateView, so the fields can be used from onViewCreated on.
 */
package com.app.zzqx.page.recreation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecreationListFragment_ViewBinding implements Unbinder {
  private RecreationListFragment target;

  public RecreationListFragment_ViewBinding(RecreationListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if the id is missing from the layout or the view
    // has another type. A layout change therefore shows up at once, not later as a null field.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_back_top = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
    // These fields are plain View, so only the view's presence is checked, not its class.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_category = Utils.findRequiredView(source, R.id.ll_category, "field 'll_category'");
    target.ll_distance = Utils.findRequiredView(source, R.id.ll_distance, "field 'll_distance'");
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.iv_category = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'iv_category'", ImageView.class);
    target.tv_distance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
    target.iv_distance = Utils.findRequiredViewAsType(source, R.id.iv_distance, "field 'iv_distance'", ImageView.class);
    target.pupBg = Utils.findRequiredView(source, R.id.pup_bg, "field 'pupBg'");
    target.pup_below = Utils.findRequiredView(source, R.id.pup_below, "field 'pup_below'");
    target.screenRecyclerView = Utils.findRequiredViewAsType(source, R.id.screenRecyclerView, "field 'screenRecyclerView'", RecyclerView.class);
    target.ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search'");
  }

  @Override
  public void unbind() {
    RecreationListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    // Once unbound, the fields are null, and hidScreenPup returns early when pupBg is null.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.iv_back_top = null;
    target.ll_top = null;
    target.ll_category = null;
    target.ll_distance = null;
    target.tv_category = null;
    target.iv_category = null;
    target.tv_distance = null;
    target.iv_distance = null;
    target.pupBg = null;
    target.pup_below = null;
    target.screenRecyclerView = null;
    target.ll_search = null;
  }
}
