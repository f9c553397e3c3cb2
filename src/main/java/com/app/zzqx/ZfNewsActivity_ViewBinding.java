/*
 * Binds ZfNewsActivity's annotated view fields to views found by id under a root view, and routes
 * the back button's click to onViewClicked. The one-argument constructor uses the activity
 * window's decor view as that root. unbind clears every field and the click listener. It may run
 * only once: a second call finds target null and throws.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ZfNewsActivity_ViewBinding implements Unbinder {
  private ZfNewsActivity target;

  private View backView;

  public ZfNewsActivity_ViewBinding(ZfNewsActivity target) {
    // Searches the whole window's decor view for the ids.
    this(target, target.getWindow().getDecorView());
  }

  public ZfNewsActivity_ViewBinding(final ZfNewsActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerZfnews = Utils.findRequiredViewAsType(source, R.id.recycler_zfnews, "field 'recyclerZfnews'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshZfnews = Utils.findRequiredViewAsType(source, R.id.refresh_zfnews, "field 'refreshZfnews'", SmartRefreshLayout.class);
    target.iv_back_top = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ZfNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.tvTitle = null;
    target.recyclerZfnews = null;
    target.nestedScrollView = null;
    target.refreshZfnews = null;
    target.iv_back_top = null;

    // Removing the listener stops the back view from calling into the released activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
