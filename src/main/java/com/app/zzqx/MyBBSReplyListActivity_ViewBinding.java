/*
 * Looks up the ViewPager and SlidingTabLayout of MyBBSReplyListActivity by id and assigns them to
 * its fields, throwing if either is missing. unbind clears both fields and throws if the bindings
 * were already cleared. The single-argument constructor searches the activity's whole window.
 */
package com.app.zzqx;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

public class MyBBSReplyListActivity_ViewBinding implements Unbinder {
  private MyBBSReplyListActivity target;

  public MyBBSReplyListActivity_ViewBinding(MyBBSReplyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyBBSReplyListActivity_ViewBinding(MyBBSReplyListActivity target, View source) {
    this.target = target;

    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", SlidingTabLayout.class);
  }

  @Override
  public void unbind() {
    MyBBSReplyListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.view_pager = null;
    target.tab_layout = null;
  }
}
