/*
 * Finds the refresh layout, banner, name, points, button and content text views, and web container
 * of an IntegralMallDetailsActivity by id in a root view, and assigns them to its fields. unbind
 * sets each field back to null, so the activity no longer holds these views.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class IntegralMallDetailsActivity_ViewBinding implements Unbinder {
  private IntegralMallDetailsActivity target;

  public IntegralMallDetailsActivity_ViewBinding(IntegralMallDetailsActivity target) {
    // With no root given, the window's decor view is searched, which requires the layout to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  public IntegralMallDetailsActivity_ViewBinding(IntegralMallDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class. The quoted
    // field name appears in that error.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntegralNum = Utils.findRequiredViewAsType(source, R.id.tv_integral_num, "field 'tvIntegralNum'", TextView.class);
    target.tvImmediatelyChange = Utils.findRequiredViewAsType(source, R.id.tv_immediately_change, "field 'tvImmediatelyChange'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.web_frame_layout = Utils.findRequiredViewAsType(source, R.id.web_frame_layout, "field 'web_frame_layout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    IntegralMallDetailsActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.banner = null;
    target.tvName = null;
    target.tvIntegralNum = null;
    target.tvImmediatelyChange = null;
    target.tvContent = null;
    target.web_frame_layout = null;
  }
}
