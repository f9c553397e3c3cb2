/*
 * Wires a fragment's layout into its fields: the constructor finds each view by id and casts it to
 * the field's type. For five of the views it also installs a debounced click listener that
 * forwards to the fragment's onViewClicked. The binding keeps those five views itself, three of
 * which have no field on the fragment, so unbind can still detach their listeners. unbind nulls
 * every field it set, then removes and drops each listener, and it can run only once per binding.
 */
package com.app.zzqx.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * Binds the views of the fragment's layout and routes five click targets to onViewClicked; every
 * lookup is required, so removing an id from the layout throws when the binding is built.
 */
public class ZzqxFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled at the start of unbind; a null here marks the binding as
   * already cleared.
   */
  private ZzqxFragment target;

  /**
   * Same view as the fragment's tvGonggao, held here so unbind can remove its click listener after
   * that field has been nulled.
   */
  private View gonggaoClickView;

  /**
   * Same view as the fragment's tv_government_work, kept for the same reason.
   */
  private View governmentWorkClickView;

  /**
   * The tv_zf_more view is bound only for clicks, so this reference is what lets unbind detach its
   * listener.
   */
  private View zfMoreClickView;

  /**
   * Bound only for clicks, like the field above.
   */
  private View zfMoreInteractClickView;

  /**
   * Bound only for clicks, like the two fields above.
   */
  private View zfMoreRecomClickView;

  /**
   * target is final because the anonymous click listeners capture it; source is the root view
   * under which every id is searched.
   */
  public ZzqxFragment_ViewBinding(final ZzqxFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.banner2 = Utils.findRequiredViewAsType(source, R.id.banner2, "field 'banner2'", Banner.class);
    // ll_banner2 and the other fields filled by findRequiredView take a plain View, so no type
    // check is made for them.
    target.ll_banner2 = Utils.findRequiredView(source, R.id.ll_banner2, "field 'll_banner2'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // view is reused for each click target: it is found once, cast for the field if there is one,
    // stored for unbind, and given its listener.
    View view;
    // The description names both the field and the method, so a missing id reports both uses in
    // its error.
    view = Utils.findRequiredView(source, R.id.tv_gonggao, "field 'tvGonggao' and method 'onViewClicked'");
    target.tvGonggao = Utils.castView(view, R.id.tv_gonggao, "field 'tvGonggao'", TextView.class);
    gonggaoClickView = view;
    // DebouncingOnClickListener ignores clicks that come in before it re-enables itself after
    // handling one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All five click targets share one handler, which has to tell them apart by the clicked
        // view's id.
        target.onViewClicked(clicked);
      }
    });
    // zfRecyclerview and the other RecyclerView fields are type-checked, so a layout view of
    // another class fails here.
    target.zfRecyclerview = Utils.findRequiredViewAsType(source, R.id.zf_recyclerview, "field 'zfRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_government_work, "field 'tv_government_work' and method 'onViewClicked'");
    target.tv_government_work = Utils.castView(view, R.id.tv_government_work, "field 'tv_government_work'", TextView.class);
    governmentWorkClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.government_work_recyclerview = Utils.findRequiredViewAsType(source, R.id.government_work_recyclerview, "field 'government_work_recyclerview'", RecyclerView.class);
    target.zxhdRecyclerview = Utils.findRequiredViewAsType(source, R.id.zxhd_recyclerview, "field 'zxhdRecyclerview'", RecyclerView.class);
    target.bbs_recycler_view = Utils.findRequiredViewAsType(source, R.id.bbs_recycler_view, "field 'bbs_recycler_view'", RecyclerView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.llLotuIp = Utils.findRequiredView(source, R.id.ll_lotus_ip, "field 'llLotuIp'");
    target.ll_video = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video'");
    target.ll_project_tackling = Utils.findRequiredView(source, R.id.ll_project_tackling, "field 'll_project_tackling'");
    target.ll_healthy_pension = Utils.findRequiredView(source, R.id.ll_healthy_pension, "field 'll_healthy_pension'");
    target.ll_countryside_ecommerce = Utils.findRequiredView(source, R.id.ll_countryside_ecommerce, "field 'll_countryside_ecommerce'");
    target.unawaresRecyclerView = Utils.findRequiredViewAsType(source, R.id.unawares_recycler_view, "field 'unawaresRecyclerView'", RecyclerView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.video_recycler_view, "field 'videoRecyclerView'", RecyclerView.class);
    target.projectTacklingRecyclerView = Utils.findRequiredViewAsType(source, R.id.project_tackling_recycler_view, "field 'projectTacklingRecyclerView'", RecyclerView.class);
    target.healthyPensionRecyclerView = Utils.findRequiredViewAsType(source, R.id.healthy_pension_recycler_view, "field 'healthyPensionRecyclerView'", RecyclerView.class);
    target.countrysideEcommerceRecyclerView = Utils.findRequiredViewAsType(source, R.id.countryside_ecommerce_recycler_view, "field 'countrysideEcommerceRecyclerView'", RecyclerView.class);
    target.tv_unawares = Utils.findRequiredView(source, R.id.tv_unawares, "field 'tv_unawares'");
    target.tv_video = Utils.findRequiredView(source, R.id.tv_video, "field 'tv_video'");
    target.tv_project_tackling = Utils.findRequiredView(source, R.id.tv_project_tackling, "field 'tv_project_tackling'");
    target.ll_government_sector = Utils.findRequiredView(source, R.id.ll_government_sector, "field 'll_government_sector'");
    target.tv_government_sector = Utils.findRequiredViewAsType(source, R.id.tv_government_sector, "field 'tv_government_sector'", TextView.class);
    target.government_sector_recycler_view = Utils.findRequiredViewAsType(source, R.id.government_sector_recycler_view, "field 'government_sector_recycler_view'", RecyclerView.class);
    target.ll_township_streets = Utils.findRequiredView(source, R.id.ll_township_streets, "field 'll_township_streets'");
    target.tv_township_streets = Utils.findRequiredViewAsType(source, R.id.tv_township_streets, "field 'tv_township_streets'", TextView.class);
    target.township_streets_recycler_view = Utils.findRequiredViewAsType(source, R.id.township_streets_recycler_view, "field 'township_streets_recycler_view'", RecyclerView.class);
    target.ll_live = Utils.findRequiredView(source, R.id.ll_live, "field 'll_live'");
    target.tv_live = Utils.findRequiredViewAsType(source, R.id.tv_live, "field 'tv_live'", TextView.class);
    target.live_recycler_view = Utils.findRequiredViewAsType(source, R.id.live_recycler_view, "field 'live_recycler_view'", RecyclerView.class);
    target.ll_secretary_mail = Utils.findRequiredView(source, R.id.ll_secretary_mail, "field 'll_secretary_mail'");
    target.ll_magistrate_mail = Utils.findRequiredView(source, R.id.ll_magistrate_mail, "field 'll_magistrate_mail'");
    target.adware_frame_layout = Utils.findRequiredViewAsType(source, R.id.adware_frame_layout, "field 'adware_frame_layout'", FrameLayout.class);
    target.adware_frame_layout2 = Utils.findRequiredViewAsType(source, R.id.adware_frame_layout2, "field 'adware_frame_layout2'", FrameLayout.class);
    target.adware_frame_layout3 = Utils.findRequiredViewAsType(source, R.id.adware_frame_layout3, "field 'adware_frame_layout3'", FrameLayout.class);
    target.adware_frame_layout4 = Utils.findRequiredViewAsType(source, R.id.adware_frame_layout4, "field 'adware_frame_layout4'", FrameLayout.class);
    target.iv_live_1 = Utils.findRequiredViewAsType(source, R.id.iv_live_1, "field 'iv_live_1'", ImageView.class);
    target.ll_live_item = Utils.findRequiredViewAsType(source, R.id.ll_live_item, "field 'll_live_item'", LinearLayout.class);
    target.iv_live_2 = Utils.findRequiredViewAsType(source, R.id.iv_live_2, "field 'iv_live_2'", ImageView.class);
    target.iv_live_3 = Utils.findRequiredViewAsType(source, R.id.iv_live_3, "field 'iv_live_3'", ImageView.class);
    target.iv_back_top = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
    // tv_zf_more has no field, so the description names only the method; the lookup is still
    // required.
    view = Utils.findRequiredView(source, R.id.tv_zf_more, "method 'onViewClicked'");
    zfMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zf_more_interact, "method 'onViewClicked'");
    zfMoreInteractClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zf_more_recom, "method 'onViewClicked'");
    zfMoreRecomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears in two stages: first the fragment's view fields, then each listener view held by this
   * binding.
   */
  @Override
  public void unbind() {
    ZzqxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields means the check above fails on any later call, even
    // if one of the steps below throws.
    this.target = null;

    target.banner = null;
    target.banner2 = null;
    target.ll_banner2 = null;
    target.refreshLayout = null;
    target.tvGonggao = null;
    target.zfRecyclerview = null;
    target.tv_government_work = null;
    target.government_work_recyclerview = null;
    target.zxhdRecyclerview = null;
    target.bbs_recycler_view = null;
    target.nestedScrollView = null;
    target.llLotuIp = null;
    target.ll_video = null;
    target.ll_project_tackling = null;
    target.ll_healthy_pension = null;
    target.ll_countryside_ecommerce = null;
    target.unawaresRecyclerView = null;
    target.videoRecyclerView = null;
    target.projectTacklingRecyclerView = null;
    target.healthyPensionRecyclerView = null;
    target.countrysideEcommerceRecyclerView = null;
    target.tv_unawares = null;
    target.tv_video = null;
    target.tv_project_tackling = null;
    target.ll_government_sector = null;
    target.tv_government_sector = null;
    target.government_sector_recycler_view = null;
    target.ll_township_streets = null;
    target.tv_township_streets = null;
    target.township_streets_recycler_view = null;
    target.ll_live = null;
    target.tv_live = null;
    target.live_recycler_view = null;
    target.ll_secretary_mail = null;
    target.ll_magistrate_mail = null;
    target.adware_frame_layout = null;
    target.adware_frame_layout2 = null;
    target.adware_frame_layout3 = null;
    target.adware_frame_layout4 = null;
    target.iv_live_1 = null;
    target.ll_live_item = null;
    target.iv_live_2 = null;
    target.iv_live_3 = null;
    target.iv_back_top = null;

    // Listeners are removed before the references are dropped; the anonymous listeners capture
    // target, so leaving them on the views would keep the fragment reachable from those views.
    gonggaoClickView.setOnClickListener(null);
    gonggaoClickView = null;
    governmentWorkClickView.setOnClickListener(null);
    governmentWorkClickView = null;
    zfMoreClickView.setOnClickListener(null);
    zfMoreClickView = null;
    zfMoreInteractClickView.setOnClickListener(null);
    zfMoreInteractClickView = null;
    zfMoreRecomClickView.setOnClickListener(null);
    zfMoreRecomClickView = null;
  }
}
