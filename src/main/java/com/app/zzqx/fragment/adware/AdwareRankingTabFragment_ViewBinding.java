/*
 * Binds the tab fragment's refresh layout, recycler view and back-to-top image by id, each
 * required and type-checked, and nulls them in unbind. The fragment keeps the returned Unbinder,
 * calls unbind in onDestroyView after cancelling its pending request, then drops it, so this
 * binding is cleared once.
 */
package com.app.zzqx.fragment.adware;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AdwareRankingTabFragment_ViewBinding implements Unbinder {
  private AdwareRankingTabFragment target;

  public AdwareRankingTabFragment_ViewBinding(AdwareRankingTabFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_back_top = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    AdwareRankingTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.iv_back_top = null;
  }
}
