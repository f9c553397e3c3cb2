/*
 * Connects MyBBSReplyListFragment's refresh layout and recycler view fields to the inflated
 * layout. The lookup fails at once if either view is missing or of the wrong type. unbind nulls
 * both fields and may run only once.
 */
package com.app.zzqx.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyBBSReplyListFragment_ViewBinding implements Unbinder {
  private MyBBSReplyListFragment target;

  public MyBBSReplyListFragment_ViewBinding(MyBBSReplyListFragment target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyBBSReplyListFragment target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recycler_view = null;
  }
}
