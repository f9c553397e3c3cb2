/*
 * Looks up the refresh layout and list views of BBSLetterForwardedActivity in a root view by
 * resource id, stores them in the activity's fields, and clears those fields again on unbind.
 */
package com.app.zzqx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSLetterForwardedActivity_ViewBinding implements Unbinder {
  private BBSLetterForwardedActivity target;

  public BBSLetterForwardedActivity_ViewBinding(BBSLetterForwardedActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BBSLetterForwardedActivity_ViewBinding(BBSLetterForwardedActivity target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BBSLetterForwardedActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recycler_view = null;
  }
}
