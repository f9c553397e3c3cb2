/*
 * Looks up every view field that BBSDetailsActivity uses by its layout id and assigns it to the
 * activity, then sets all of them to null on unbind. The one-argument constructor searches from
 * the window's decor view, so the activity's content view has to be set before binding or the
 * required lookups fail. Each lookup is required: a missing id, or a view whose class does not fit
 * the field's declared type, stops binding with an exception that names the field.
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
import butterknife.internal.Utils;

import com.app.zzqx.view.CommentView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private BBSDetailsActivity target;

  public BBSDetailsActivity_ViewBinding(BBSDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from an explicit root view, so any view that contains all these ids can serve as the
   * source.
   */
  public BBSDetailsActivity_ViewBinding(BBSDetailsActivity target, View source) {
    this.target = target;

    // Fields are assigned in the order listed; if one lookup fails, the fields before it stay set
    // and those after it keep their old values.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_bbs_title = Utils.findRequiredViewAsType(source, R.id.tv_bbs_title, "field 'tv_bbs_title'", TextView.class);
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", RoundedImageView.class);
    target.img_cover = Utils.findRequiredViewAsType(source, R.id.img_cover, "field 'img_cover'", RoundedImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    // Bound as a plain View with no cast, like tv_pinglun and ll_copyright, so the layout may use
    // any view class for these ids.
    target.nodata_item_layout = Utils.findRequiredView(source, R.id.nodata_item_layout, "field 'nodata_item_layout'");
    target.nodata_item_image = Utils.findRequiredViewAsType(source, R.id.nodata_item_image, "field 'nodata_item_image'", ImageView.class);
    target.nodata_item_text = Utils.findRequiredViewAsType(source, R.id.nodata_item_text, "field 'nodata_item_text'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.comment_view = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'comment_view'", CommentView.class);
    target.tv_pinglun = Utils.findRequiredView(source, R.id.tv_pinglun, "field 'tv_pinglun'");
    target.et_msg = Utils.findRequiredViewAsType(source, R.id.et_msg, "field 'et_msg'", TextView.class);
    target.web_frame_layout = Utils.findRequiredViewAsType(source, R.id.web_frame_layout, "field 'web_frame_layout'", FrameLayout.class);
    target.adware_frame_layout = Utils.findRequiredViewAsType(source, R.id.adware_frame_layout, "field 'adware_frame_layout'", FrameLayout.class);
    target.adware_frame_layout2 = Utils.findRequiredViewAsType(source, R.id.adware_frame_layout2, "field 'adware_frame_layout2'", FrameLayout.class);
    target.ll_review = Utils.findRequiredViewAsType(source, R.id.ll_review, "field 'll_review'", LinearLayout.class);
    target.ll_through = Utils.findRequiredViewAsType(source, R.id.ll_through, "field 'll_through'", LinearLayout.class);
    target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    target.ll_copyright = Utils.findRequiredView(source, R.id.ll_copyright, "field 'll_copyright'");
  }

  @Override
  public void unbind() {
    // Reads target and clears it first, so a second call sees null and throws instead of clearing
    // the fields twice.
    BBSDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments any activity code that still touches a bound view gets a
    // NullPointerException, so unbind must come after the last use of the views.
    target.ivRight = null;
    target.refreshLayout = null;
    target.tv_bbs_title = null;
    target.iv_user_img = null;
    target.img_cover = null;
    target.tv_user_name = null;
    target.tv_time = null;
    target.tv_look = null;
    target.tv_content = null;
    target.nodata_item_layout = null;
    target.nodata_item_image = null;
    target.nodata_item_text = null;
    target.recycler_view = null;
    target.tv_send = null;
    target.nestedScrollView = null;
    target.comment_view = null;
    target.tv_pinglun = null;
    target.et_msg = null;
    target.web_frame_layout = null;
    target.adware_frame_layout = null;
    target.adware_frame_layout2 = null;
    target.ll_review = null;
    target.ll_through = null;
    target.ll_delete = null;
    target.ll_copyright = null;
  }
}
