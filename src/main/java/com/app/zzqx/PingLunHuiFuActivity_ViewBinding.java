/*
 * Fills PingLunHuiFuActivity's view pager and tab layout fields by id, and clears them on unbind.
 * The one-argument constructor looks in the activity's decor view, so the content view must
 * already be set. Calling unbind a second time throws.
 */
package com.app.zzqx;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

public class PingLunHuiFuActivity_ViewBinding implements Unbinder {
  private PingLunHuiFuActivity target;

  public PingLunHuiFuActivity_ViewBinding(PingLunHuiFuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PingLunHuiFuActivity_ViewBinding(PingLunHuiFuActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has the wrong type.
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    PingLunHuiFuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tab_layout = null;
  }
}
