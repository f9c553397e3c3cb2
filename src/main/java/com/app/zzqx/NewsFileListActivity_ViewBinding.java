/*
 * Assigns NewsFileListActivity's refresh layout and recycler view from the views with those ids
 * under a root view, failing if either is missing. Both fields are cleared on a single allowed
 * unbind.
 */
package com.app.zzqx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsFileListActivity_ViewBinding implements Unbinder {
  private NewsFileListActivity target;

  public NewsFileListActivity_ViewBinding(NewsFileListActivity target) {
    // Searches from the decor view, the root of the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public NewsFileListActivity_ViewBinding(NewsFileListActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewsFileListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled, any later unbind call throws instead of clearing twice.
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
  }
}
