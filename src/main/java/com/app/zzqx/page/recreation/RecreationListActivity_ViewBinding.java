/*
 * Binds the activity's tab bar and view pager fields to views found by id, and clears them again
 * on unbind; unbind may run only once.
 */
package com.app.zzqx.page.recreation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.app.zzqx.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class RecreationListActivity_ViewBinding implements Unbinder {
  private RecreationListActivity target;

  public RecreationListActivity_ViewBinding(RecreationListActivity target) {
    // With no root given, views are looked up from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RecreationListActivity_ViewBinding(RecreationListActivity target, View source) {
    this.target = target;

    target.slide_tab = Utils.findRequiredViewAsType(source, R.id.slide_tab, "field 'slide_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    RecreationListActivity target = this.target;
    // A second unbind finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_tab = null;
    target.mViewPager = null;
  }
}
