/*
 * Finds each of the fragment's views in the given view tree and stores it in the matching field,
 * then nulls those same fields in unbind. The constructor does all lookups at once and throws on
 * the first id it cannot find, so the layout must keep every id. The typed lookups also throw if
 * the view has another class.
 */
package com.app.zzqx.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the views of the fragment's layout; every lookup is required, so the layout must keep
 * each id with the type given here.
 */
public class Zzqx3Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards.
   */
  private Zzqx3Fragment target;

  public Zzqx3Fragment_ViewBinding(Zzqx3Fragment target, View source) {
    this.target = target;

    // Lookups run top to bottom, so if an id is missing the exception leaves every later field
    // unset.
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // An untyped lookup like this one checks only that the id exists, not the view's class.
    target.llBanner = Utils.findRequiredView(source, R.id.ll_banner, "field 'llBanner'");
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_unawares = Utils.findRequiredView(source, R.id.tv_unawares, "field 'tv_unawares'");
    target.unawaresRecyclerView = Utils.findRequiredViewAsType(source, R.id.unawares_recycler_view, "field 'unawaresRecyclerView'", RecyclerView.class);
    target.llLotuIp = Utils.findRequiredView(source, R.id.ll_lotus_ip, "field 'llLotuIp'");
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'videoRecyclerView'", RecyclerView.class);
    target.ll_video = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video'");
    target.tv_video = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video'");
    target.projectTacklingRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_tackling_recycler_view, "field 'projectTacklingRecyclerView'", RecyclerView.class);
    target.ll_project_tackling = Utils.findRequiredView(source, R.id.ll_project_tackling, "field 'll_project_tackling'");
    target.tv_project_tackling = Utils.findRequiredView(source, R.id.tv_project_tackling, "field 'tv_project_tackling'");
    target.healthyPensionRecyclerView = Utils.findRequiredViewAsType(source, R.id.healthy_pension_recycler_view, "field 'healthyPensionRecyclerView'", RecyclerView.class);
    target.ll_healthy_pension = Utils.findRequiredView(source, R.id.ll_healthy_pension, "field 'll_healthy_pension'");
    target.countrysideEcommerceRecyclerView = Utils.findRequiredViewAsType(source, R.id.countryside_ecommerce_recycler_view, "field 'countrysideEcommerceRecyclerView'", RecyclerView.class);
    target.ll_countryside_ecommerce = Utils.findRequiredView(source, R.id.ll_countryside_ecommerce, "field 'll_countryside_ecommerce'");
    target.ll_adware_banner = Utils.findRequiredView(source, R.id.ll_adware_banner, "field 'll_adware_banner'");
    target.banner_adware = Utils.findRequiredViewAsType(source, R.id.banner_adware, "field 'banner_adware'", Banner.class);
  }

  @Override
  public void unbind() {
    Zzqx3Fragment target = this.target;
    // A second unbind finds target null and throws, so unbind may be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first. The fields are then nulled through the local
    // copy, so the fragment keeps none of the 19 views.
    this.target = null;

    target.nestedScrollView = null;
    target.refreshLayout = null;
    target.llBanner = null;
    target.banner = null;
    target.tv_unawares = null;
    target.unawaresRecyclerView = null;
    target.llLotuIp = null;
    target.videoRecyclerView = null;
    target.ll_video = null;
    target.tv_video = null;
    target.projectTacklingRecyclerView = null;
    target.ll_project_tackling = null;
    target.tv_project_tackling = null;
    target.healthyPensionRecyclerView = null;
    target.ll_healthy_pension = null;
    target.countrysideEcommerceRecyclerView = null;
    target.ll_countryside_ecommerce = null;
    target.ll_adware_banner = null;
    target.banner_adware = null;
  }
}
