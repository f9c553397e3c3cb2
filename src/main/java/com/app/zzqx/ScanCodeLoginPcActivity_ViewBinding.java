/*
 * Butter Knife binding that looks up the confirm and cancel TextViews in the activity's view tree
 * and assigns them to its fields; unbind clears them and may run only once.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanCodeLoginPcActivity_ViewBinding implements Unbinder {
  private ScanCodeLoginPcActivity target;

  public ScanCodeLoginPcActivity_ViewBinding(ScanCodeLoginPcActivity target) {
    // Uses the window's decor view as the root, so it must run after the layout is set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeLoginPcActivity_ViewBinding(ScanCodeLoginPcActivity target, View source) {
    this.target = target;

    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeLoginPcActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_confirm = null;
    target.tv_cancel = null;
  }
}
