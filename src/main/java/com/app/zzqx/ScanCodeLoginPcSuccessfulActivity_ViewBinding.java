/*
 * Butter Knife binding that finds the close TextView in the activity's view tree and stores it in
 * tv_close; unbind clears the field and may run only once.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ScanCodeLoginPcSuccessfulActivity_ViewBinding implements Unbinder {
  private ScanCodeLoginPcSuccessfulActivity target;

  public ScanCodeLoginPcSuccessfulActivity_ViewBinding(ScanCodeLoginPcSuccessfulActivity target) {
    // Searches from the decor view, so it only works once the activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeLoginPcSuccessfulActivity_ViewBinding(ScanCodeLoginPcSuccessfulActivity target,
      View source) {
    this.target = target;

    target.tv_close = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tv_close'", TextView.class);
  }

  @Override
  public void unbind() {
    ScanCodeLoginPcSuccessfulActivity target = this.target;
    // Clearing target first makes any later unbind fail with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_close = null;
  }
}
