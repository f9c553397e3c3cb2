/*
 * Binds the department list activity's view fields by finding their ids under a root view, and
 * sets them back to null on unbind.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuMenListActivity_ViewBinding implements Unbinder {
  private BuMenListActivity target;

  public BuMenListActivity_ViewBinding(BuMenListActivity target) {
    // The window's decor view serves as root, so ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public BuMenListActivity_ViewBinding(BuMenListActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here at once; the quoted text names the field in the
    // error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.pupBg = Utils.findRequiredView(source, R.id.pup_bg, "field 'pupBg'");
    target.ll_bumen_sousuo = Utils.findRequiredView(source, R.id.ll_bumen_sousuo, "field 'll_bumen_sousuo'");
  }

  @Override
  public void unbind() {
    BuMenListActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivRight = null;
    target.pupBg = null;
    target.ll_bumen_sousuo = null;
  }
}
