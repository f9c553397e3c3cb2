/*
 * Assigns the tab strip and the pager found in the inflated view to the ranking list fragment's
 * fields, and clears both on unbind. Each lookup throws if its id is missing or the view has
 * another class, and a second unbind throws as well.
 */
package com.app.zzqx.fragment.adware;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.app.zzqx.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class AdwareRankingListFragment_ViewBinding implements Unbinder {
  private AdwareRankingListFragment target;

  public AdwareRankingListFragment_ViewBinding(AdwareRankingListFragment target, View source) {
    this.target = target;

    target.slide_tab = Utils.findRequiredViewAsType(source, R.id.slide_tab, "field 'slide_tab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    AdwareRankingListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slide_tab = null;
    target.mViewPager = null;
  }
}
