/*
 * Fills MainActivity's three bound view fields from views found by id under a root view, and sets
 * them back to null on unbind. The required-view lookups throw when an id is absent or has the
 * wrong type, and unbind throws if called a second time.
 */
package com.app.zzqx;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.view.NoScrollViewPager;
import com.chaychan.library.BottomBarLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Without an explicit root, the window's decor view is searched, which includes the content
    // set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'viewPager'", NoScrollViewPager.class);
    target.statusBarView = Utils.findRequiredView(source, R.id.bra_view, "field 'statusBarView'");
    target.mBottomBarLayout = Utils.findRequiredViewAsType(source, R.id.bbl, "field 'mBottomBarLayout'", BottomBarLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.statusBarView = null;
    target.mBottomBarLayout = null;
  }
}
