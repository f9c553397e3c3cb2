/*
 * Looks up each of the activity's five view fields by id inside a root view and assigns it. A
 * missing view or one of the wrong type fails with the field name in the message. unbind reverses
 * the assignments.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveListActivity_ViewBinding implements Unbinder {
  private LiveListActivity target;

  public LiveListActivity_ViewBinding(LiveListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public LiveListActivity_ViewBinding(LiveListActivity target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_live_item = Utils.findRequiredViewAsType(source, R.id.ll_live_item, "field 'll_live_item'", LinearLayout.class);
    target.iv_live_2 = Utils.findRequiredViewAsType(source, R.id.iv_live_2, "field 'iv_live_2'", ImageView.class);
    target.iv_live_3 = Utils.findRequiredViewAsType(source, R.id.iv_live_3, "field 'iv_live_3'", ImageView.class);
  }

  @Override
  public void unbind() {
    LiveListActivity target = this.target;
    // A second unbind fails because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.smart_refresh_layout = null;
    target.recycler_view = null;
    target.ll_live_item = null;
    target.iv_live_2 = null;
    target.iv_live_3 = null;
  }
}
