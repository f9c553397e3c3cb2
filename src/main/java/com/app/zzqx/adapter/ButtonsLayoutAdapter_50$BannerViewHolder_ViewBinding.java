/*
 * Finds the two row containers, ll_1 and ll_2, in a ButtonsLayoutAdapter_50.BannerViewHolder's
 * item view and assigns them to the holder's fields. unbind sets those fields back to null.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class ButtonsLayoutAdapter_50$BannerViewHolder_ViewBinding implements Unbinder {
  private ButtonsLayoutAdapter_50.BannerViewHolder target;

  public ButtonsLayoutAdapter_50$BannerViewHolder_ViewBinding(
      ButtonsLayoutAdapter_50.BannerViewHolder target, View source) {
    this.target = target;

    target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
    target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ButtonsLayoutAdapter_50.BannerViewHolder target = this.target;
    // Bindings can be cleared only once: a second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_1 = null;
    target.ll_2 = null;
  }
}
