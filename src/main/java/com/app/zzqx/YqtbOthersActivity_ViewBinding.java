/*
 * Binds the ff_fragment container of a YqtbOthersActivity to fragmentLayout when constructed,
 * failing if the view is missing or not a FrameLayout, and clears it on unbind; a second unbind
 * throws.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YqtbOthersActivity_ViewBinding implements Unbinder {
  private YqtbOthersActivity target;

  public YqtbOthersActivity_ViewBinding(YqtbOthersActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public YqtbOthersActivity_ViewBinding(YqtbOthersActivity target, View source) {
    this.target = target;

    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.ff_fragment, "field 'fragmentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    YqtbOthersActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLayout = null;
  }
}
