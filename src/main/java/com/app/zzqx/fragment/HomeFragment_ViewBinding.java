/*
 * Connects HomeFragment's annotated fields to the views of its inflated layout and routes clicks
 * on the search view to onViewClicked. The constructor looks up each view by id and type and fails
 * at once if one is missing or of the wrong class. unbind undoes all of this and may run only
 * once.
 */
package com.app.zzqx.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.app.zzqx.view.DragFloatActionButton;
import com.app.zzqx.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept separately from target.ll_search so that unbind can still detach the listener after the
   * target's fields are nulled.
   */
  private View searchClickView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", NoScrollViewPager.class);
    target.mSlideTab = Utils.findRequiredViewAsType(source, R.id.slideTab, "field 'mSlideTab'", SlidingTabLayout.class);
    target.floatBtn = Utils.findRequiredViewAsType(source, R.id.floatBtn, "field 'floatBtn'", DragFloatActionButton.class);
    target.floatBtn_answer = Utils.findRequiredViewAsType(source, R.id.floatBtn_answer, "field 'floatBtn_answer'", DragFloatActionButton.class);
    target.iv_saoyisao = Utils.findRequiredViewAsType(source, R.id.iv_saoyisao, "field 'iv_saoyisao'", ImageView.class);
    target.iv_chihe = Utils.findRequiredViewAsType(source, R.id.iv_chihe, "field 'iv_chihe'", ImageView.class);
    View view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'onViewClicked'");
    target.ll_search = view;
    searchClickView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens a single search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mSlideTab = null;
    target.floatBtn = null;
    target.floatBtn_answer = null;
    target.iv_saoyisao = null;
    target.iv_chihe = null;
    target.ll_search = null;

    // Removing the listener frees the view's reference to the fragment through the anonymous click
    // handler.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
  }
}
