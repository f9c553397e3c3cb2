/*
 * Binds TouSuHuiFuActivity's title, list and refresh layout to its fields, and routes clicks on
 * the back view to onViewClicked. unbind reverses both.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TouSuHuiFuActivity_ViewBinding implements Unbinder {
  private TouSuHuiFuActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back view.
   */
  private View viewBack;

  public TouSuHuiFuActivity_ViewBinding(TouSuHuiFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TouSuHuiFuActivity_ViewBinding(final TouSuHuiFuActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails immediately if the view is missing or has another type, naming the field
    // in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerTshf = Utils.findRequiredViewAsType(source, R.id.recycler_tshf, "field 'recyclerTshf'", RecyclerView.class);
    target.refreshTshf = Utils.findRequiredViewAsType(source, R.id.refresh_tshf, "field 'refreshTshf'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops clicks that arrive in quick succession, so rapid taps call
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TouSuHuiFuActivity target = this.target;
    // Unbinding twice throws. target is nulled first, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerTshf = null;
    target.refreshTshf = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
