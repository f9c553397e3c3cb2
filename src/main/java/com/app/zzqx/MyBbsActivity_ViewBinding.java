/*
 * Looks up the SmartRefreshLayout and RecyclerView of MyBbsActivity by id and assigns them to its
 * fields, throwing if either is missing. unbind nulls both and refuses to run twice. The
 * single-argument constructor uses the window's decor view, so the whole activity window is
 * searched.
 */
package com.app.zzqx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBbsActivity_ViewBinding implements Unbinder {
  private MyBbsActivity target;

  public MyBbsActivity_ViewBinding(MyBbsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBbsActivity_ViewBinding(MyBbsActivity target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBbsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recycler_view = null;
  }
}
