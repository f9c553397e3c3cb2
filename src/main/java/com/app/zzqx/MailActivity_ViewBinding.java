/*
 * Binds MailActivity's ff_fragment FrameLayout into its fragmentLayout field, and clears it again
 * in unbind, which may run only once.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MailActivity_ViewBinding implements Unbinder {
  private MailActivity target;

  public MailActivity_ViewBinding(MailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MailActivity_ViewBinding(MailActivity target, View source) {
    this.target = target;

    target.fragmentLayout = Utils.findRequiredViewAsType(source, R.id.ff_fragment, "field 'fragmentLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    MailActivity target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentLayout = null;
  }
}
