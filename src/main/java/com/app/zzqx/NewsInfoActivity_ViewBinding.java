/*
 * Attaches NewsInfoActivity's many fields to views under a root view, and routes clicks on the
 * comment entry and the back view to the activity's onViewClicked. It passes the clicked view, so
 * one method serves both. Lookups run in a fixed order and each is required, so a missing id stops
 * binding at that point. The two clicked views are kept in fields of their own so that unbind can
 * detach their listeners after it nulls every bound field; unbind is allowed once.
 */
package com.app.zzqx;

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

import com.app.zzqx.view.CommentView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class NewsInfoActivity_ViewBinding implements Unbinder {
  private NewsInfoActivity target;

  /**
   * Held only so that unbind can remove the listener set on the back view; the activity has no
   * field for this view.
   */
  private View viewBack;

  /**
   * The comment entry's reference, kept for the same reason; the activity has no field for it
   * either.
   */
  private View viewCommentsContent;

  public NewsInfoActivity_ViewBinding(NewsInfoActivity target) {
    // Delegates with the decor view, so lookups span the full window and need the content layout
    // inflated first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  public NewsInfoActivity_ViewBinding(final NewsInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.tvInfotitle = Utils.findRequiredViewAsType(source, R.id.tv_infotitle, "field 'tvInfotitle'", TextView.class);
    target.tvInfolook = Utils.findRequiredViewAsType(source, R.id.tv_infolook, "field 'tvInfolook'", TextView.class);
    target.tvInfocomments = Utils.findRequiredViewAsType(source, R.id.tv_infocomments, "field 'tvInfocomments'", TextView.class);
    target.imgInfohead = Utils.findRequiredViewAsType(source, R.id.img_infohead, "field 'imgInfohead'", ImageView.class);
    target.tvInfoname = Utils.findRequiredViewAsType(source, R.id.tv_infoname, "field 'tvInfoname'", TextView.class);
    target.tvInfotime = Utils.findRequiredViewAsType(source, R.id.tv_infotime, "field 'tvInfotime'", TextView.class);
    target.tvInfocollect = Utils.findRequiredViewAsType(source, R.id.tv_infocollect, "field 'tvInfocollect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_comments_content, "method 'onViewClicked'");
    viewCommentsContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onViewClicked tell this click apart from the back click, which calls the
        // same method.
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.recyclerInfo = Utils.findRequiredViewAsType(source, R.id.recycler_info, "field 'recyclerInfo'", RecyclerView.class);
    target.refreshInfo = Utils.findRequiredViewAsType(source, R.id.refresh_info, "field 'refreshInfo'", SmartRefreshLayout.class);
    // This and the other layout containers fetched with findRequiredView are bound as plain View
    // with no cast, so only their presence is checked.
    target.nodata_item_layout = Utils.findRequiredView(source, R.id.nodata_item_layout, "field 'nodata_item_layout'");
    target.nodata_item_image = Utils.findRequiredViewAsType(source, R.id.nodata_item_image, "field 'nodata_item_image'", ImageView.class);
    target.nodata_item_text = Utils.findRequiredViewAsType(source, R.id.nodata_item_text, "field 'nodata_item_text'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.comment_view = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'comment_view'", CommentView.class);
    target.tv_pinglun = Utils.findRequiredViewAsType(source, R.id.tv_pinglun, "field 'tv_pinglun'", TextView.class);
    target.ll_page_2 = Utils.findRequiredView(source, R.id.ll_page_2, "field 'll_page_2'");
    target.tv_infolook2 = Utils.findRequiredViewAsType(source, R.id.tv_infolook2, "field 'tv_infolook2'", TextView.class);
    target.ll_comments_give = Utils.findRequiredView(source, R.id.ll_comments_give, "field 'll_comments_give'");
    target.iv_comments_give = Utils.findRequiredViewAsType(source, R.id.iv_comments_give, "field 'iv_comments_give'", ImageView.class);
    target.tv_comments_give = Utils.findRequiredViewAsType(source, R.id.tv_comments_give, "field 'tv_comments_give'", TextView.class);
    // The share rows here and below are only bound; this class attaches no click listener to them.
    target.ll_fenxiang = Utils.findRequiredView(source, R.id.ll_fenxiang, "field 'll_fenxiang'");
    target.ll_recommend = Utils.findRequiredView(source, R.id.ll_recommend, "field 'll_recommend'");
    target.line_recommend = Utils.findRequiredView(source, R.id.line_recommend, "field 'line_recommend'");
    target.ll_recommend_info = Utils.findRequiredViewAsType(source, R.id.ll_recommend_info, "field 'll_recommend_info'", LinearLayout.class);
    target.web_frame_layout = Utils.findRequiredViewAsType(source, R.id.web_frame_layout, "field 'web_frame_layout'", FrameLayout.class);
    target.ll_wxfxhy = Utils.findRequiredView(source, R.id.ll_wxfxhy, "field 'll_wxfxhy'");
    target.ll_qqfx = Utils.findRequiredView(source, R.id.ll_qqfx, "field 'll_qqfx'");
    target.ll_wxfxpyq = Utils.findRequiredView(source, R.id.ll_wxfxpyq, "field 'll_wxfxpyq'");
    target.adware_frame_layout = Utils.findRequiredViewAsType(source, R.id.adware_frame_layout, "field 'adware_frame_layout'", FrameLayout.class);
    target.adware_frame_layout2 = Utils.findRequiredViewAsType(source, R.id.adware_frame_layout2, "field 'adware_frame_layout2'", FrameLayout.class);
    // The back view is looked up last and has no field on the activity, so only viewBack holds it.
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any second unbind throw above.
    this.target = null;

    target.tvTitle = null;
    target.ivRight = null;
    target.tvInfotitle = null;
    target.tvInfolook = null;
    target.tvInfocomments = null;
    target.imgInfohead = null;
    target.tvInfoname = null;
    target.tvInfotime = null;
    target.tvInfocollect = null;
    target.banner = null;
    target.tvContent = null;
    target.recyclerInfo = null;
    target.refreshInfo = null;
    target.nodata_item_layout = null;
    target.nodata_item_image = null;
    target.nodata_item_text = null;
    target.nestedScrollView = null;
    target.comment_view = null;
    target.tv_pinglun = null;
    target.ll_page_2 = null;
    target.tv_infolook2 = null;
    target.ll_comments_give = null;
    target.iv_comments_give = null;
    target.tv_comments_give = null;
    target.ll_fenxiang = null;
    target.ll_recommend = null;
    target.line_recommend = null;
    target.ll_recommend_info = null;
    target.web_frame_layout = null;
    target.ll_wxfxhy = null;
    target.ll_qqfx = null;
    target.ll_wxfxpyq = null;
    target.adware_frame_layout = null;
    target.adware_frame_layout2 = null;

    // Listeners are cleared after the fields so that the comment entry and back views stop
    // calling into the released activity.
    viewCommentsContent.setOnClickListener(null);
    viewCommentsContent = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
