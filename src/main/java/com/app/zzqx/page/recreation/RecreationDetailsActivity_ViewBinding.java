/*
 * Wires RecreationDetailsActivity's refresh layout, map, text, list and scroll views to its fields
 * by id, and nulls them again on unbind(), which may run only once.
 */
package com.app.zzqx.page.recreation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecreationDetailsActivity_ViewBinding implements Unbinder {
  private RecreationDetailsActivity target;

  /**
   * Searches from the window's decor view, so the whole window is covered.
   */
  public RecreationDetailsActivity_ViewBinding(RecreationDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RecreationDetailsActivity_ViewBinding(RecreationDetailsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes the required lookup throw with the field
    // named in the message. This happens at bind time, before the activity reads any of these
    // fields. ll_navigation, ll_content and ll_phone are bound as plain View.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.iv_back_top = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
    target.ll_navigation = Utils.findRequiredView(source, R.id.ll_navigation, "field 'll_navigation'");
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.ll_phone = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    RecreationDetailsActivity target = this.target;
    // target is cleared first so that a repeated call fails here instead of touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference leaves the activity holding no views, the map view included, after
    // unbinding.
    target.refreshLayout = null;
    target.iv_back_top = null;
    target.ll_navigation = null;
    target.ll_content = null;
    target.mMapView = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.ll_phone = null;
    target.recycler_view = null;
    target.scroll_view = null;
  }
}
