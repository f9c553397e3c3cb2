/*
 * Connects the two annotated view fields of BBSChoosePoster to the views with matching ids in its
 * layout, and clears them again on unbind. The one-argument constructor searches from the window's
 * decor view, so the activity's content view must be set first. Calling unbind a second time
 * throws.
 */
package com.app.zzqx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSChoosePoster_ViewBinding implements Unbinder {
  private BBSChoosePoster target;

  public BBSChoosePoster_ViewBinding(BBSChoosePoster target) {
    this(target, target.getWindow().getDecorView());
  }

  public BBSChoosePoster_ViewBinding(BBSChoosePoster target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BBSChoosePoster target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recycler_view = null;
  }
}
