/*
 * Looks up the input and both buttons under the given root, stores them in the activity and sends
 * taps on either button to onViewClicked with the tapped view, which is how that method tells
 * confirm from fail. unbind reverses all of this.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the scan stand-in's input and its two buttons, both routed to onViewClicked.
 */
public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  /**
   * Kept, with failClickView, so unbind can detach the listeners it set.
   */
  private View confirmClickView;

  private View failClickView;

  public ScanActivity_ViewBinding(ScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    View view;
    target.et_scan = Utils.findRequiredViewAsType(source, R.id.et_scan, "field 'et_scan'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm' and method 'onViewClicked'");
    target.tv_confirm = Utils.castView(view, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    confirmClickView = view;
    // DebouncingOnClickListener ignores a click that follows closely on one already being handled,
    // so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fail, "field 'tv_fail' and method 'onViewClicked'");
    target.tv_fail = Utils.castView(view, R.id.tv_fail, "field 'tv_fail'", TextView.class);
    failClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_scan = null;
    target.tv_confirm = null;
    target.tv_fail = null;

    // Listeners are removed as well as fields cleared, so the views stop holding the listeners
    // that capture the activity.
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
    failClickView.setOnClickListener(null);
    failClickView = null;
  }
}
