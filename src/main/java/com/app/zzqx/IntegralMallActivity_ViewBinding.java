/*
 * Finds the refresh layout, list, right-hand icon and title view of an IntegralMallActivity by id
 * and stores them in its fields. unbind later sets those fields back to null.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    // With no root given, the search covers the window's decor view, so the activity's content
    // view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.tv_matitle = Utils.findRequiredView(source, R.id.tv_matitle, "field 'tv_matitle'");
  }

  @Override
  public void unbind() {
    IntegralMallActivity target = this.target;
    // Binding can be cleared only once: the first unbind nulls target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.iv_right = null;
    target.tv_matitle = null;
  }
}
