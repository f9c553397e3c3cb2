/*
 * Binds the right-hand icon and the my-order view of an IntegralMallSuccessfulActivity from a root
 * view, which defaults to its window's decor view. unbind clears both fields.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class IntegralMallSuccessfulActivity_ViewBinding implements Unbinder {
  private IntegralMallSuccessfulActivity target;

  public IntegralMallSuccessfulActivity_ViewBinding(IntegralMallSuccessfulActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntegralMallSuccessfulActivity_ViewBinding(IntegralMallSuccessfulActivity target,
      View source) {
    this.target = target;

    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    // ll_myorder is held as a plain View, so no class check is applied to it.
    target.ll_myorder = Utils.findRequiredView(source, R.id.ll_myorder, "field 'll_myorder'");
  }

  @Override
  public void unbind() {
    IntegralMallSuccessfulActivity target = this.target;
    // target is nulled on the first unbind, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_right = null;
    target.ll_myorder = null;
  }
}
