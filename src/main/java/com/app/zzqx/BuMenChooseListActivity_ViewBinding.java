/*
 * Connects BuMenChooseListActivity's annotated view fields to views found by id under a root view,
 * and sets them back to null on unbind.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuMenChooseListActivity_ViewBinding implements Unbinder {
  private BuMenChooseListActivity target;

  public BuMenChooseListActivity_ViewBinding(BuMenChooseListActivity target) {
    // The window's decor view is the root, so every id is searched in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BuMenChooseListActivity_ViewBinding(BuMenChooseListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing, and the typed lookups also throw if the view has
    // another class; the string names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    // pupBg and ll_bumen_sousuo are bound as plain View, so no type check is made for them.
    target.pupBg = Utils.findRequiredView(source, R.id.pup_bg, "field 'pupBg'");
    target.ll_bumen_sousuo = Utils.findRequiredView(source, R.id.ll_bumen_sousuo, "field 'll_bumen_sousuo'");
    target.iv_shaixuan = Utils.findRequiredViewAsType(source, R.id.iv_shaixuan, "field 'iv_shaixuan'", ImageView.class);
  }

  @Override
  public void unbind() {
    BuMenChooseListActivity target = this.target;
    // Bindings can be cleared only once; target is dropped before the fields are nulled, so any
    // later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivRight = null;
    target.tv_confirm = null;
    target.pupBg = null;
    target.ll_bumen_sousuo = null;
    target.iv_shaixuan = null;
  }
}
