/*
 * Binds the picker activity's view fields by looking up their ids under a root view, and clears
 * them again on unbind.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BuMenChooseScreenListActivity_ViewBinding implements Unbinder {
  private BuMenChooseScreenListActivity target;

  public BuMenChooseScreenListActivity_ViewBinding(BuMenChooseScreenListActivity target) {
    // Uses the window's decor view as the root, so every id is searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public BuMenChooseScreenListActivity_ViewBinding(BuMenChooseScreenListActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the id is missing or has another view type; the
    // quoted text names the field in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.pupBg = Utils.findRequiredView(source, R.id.pup_bg, "field 'pupBg'");
    target.ll_bumen_sousuo = Utils.findRequiredView(source, R.id.ll_bumen_sousuo, "field 'll_bumen_sousuo'");
  }

  @Override
  public void unbind() {
    BuMenChooseScreenListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.refreshLayout = null;
    target.recyclerView = null;
    target.ivRight = null;
    target.tv_confirm = null;
    target.pupBg = null;
    target.ll_bumen_sousuo = null;
  }
}
