/*
 * Finds the search screen's refresh layout and list and stores them in its fields, then nulls
 * those fields in unbind. Each lookup throws if its id is missing or the view has another class.
 */
package com.app.zzqx.page.recreation;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecreationListSearchActivity_ViewBinding implements Unbinder {
  private RecreationListSearchActivity target;

  public RecreationListSearchActivity_ViewBinding(RecreationListSearchActivity target) {
    // Without an explicit root, the window's decor view is searched, so the activity's content
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public RecreationListSearchActivity_ViewBinding(RecreationListSearchActivity target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RecreationListSearchActivity target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recycler_view = null;
  }
}
