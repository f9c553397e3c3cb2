/*
 * Fills three view fields of a fragment from its layout and clears them again. The constructor
 * looks each view up by id under the given root, and unbind nulls those fields and forgets the
 * fragment, so a second call throws.
 */
package com.app.zzqx.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class Zzqx1Fragment_ViewBinding implements Unbinder {
  private Zzqx1Fragment target;

  public Zzqx1Fragment_ViewBinding(Zzqx1Fragment target, View source) {
    this.target = target;

    // The required lookup throws if the id is absent or the view has another type, naming this
    // field in its message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    Zzqx1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.nestedScrollView = null;
    target.recyclerView = null;
  }
}
