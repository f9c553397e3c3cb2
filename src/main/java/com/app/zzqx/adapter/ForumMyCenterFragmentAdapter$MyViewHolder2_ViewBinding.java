/*
 * Attaches the views of the plain message row holder to its inflated layout, and detaches them
 * again. The constructor resolves eleven ids in source and writes each result into the holder
 * field of the same name. Nine lookups are typed and also check the view's class (a
 * RoundedImageView, an ImageView, TextViews and an ExpandableTextView). The two click areas are
 * bound as plain View. unbind must run at most once: it nulls the holder's fields and then the
 * stored target.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ForumMyCenterFragmentAdapter$MyViewHolder2_ViewBinding implements Unbinder {
  private ForumMyCenterFragmentAdapter.MyViewHolder2 target;

  @UiThread
  public ForumMyCenterFragmentAdapter$MyViewHolder2_ViewBinding(
      ForumMyCenterFragmentAdapter.MyViewHolder2 target, View source) {
    this.target = target;

    // A failed lookup or a class mismatch throws at construction. The holder is then never left
    // with a null or wrongly typed view.
    target.iv_zf_icon = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon, "field 'iv_zf_icon'", RoundedImageView.class);
    target.tv_zf_title = Utils.findRequiredViewAsType(source, R.id.tv_zf_title, "field 'tv_zf_title'", TextView.class);
    target.tv_zf_from = Utils.findRequiredViewAsType(source, R.id.tv_zf_from, "field 'tv_zf_from'", TextView.class);
    target.tv_zf_time = Utils.findRequiredViewAsType(source, R.id.tv_zf_time, "field 'tv_zf_time'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.ll_pinglun_view = Utils.findRequiredView(source, R.id.ll_pinglun_view, "field 'll_pinglun_view'");
    target.ll_bbs_view = Utils.findRequiredView(source, R.id.ll_bbs_view, "field 'll_bbs_view'");
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content_ex = Utils.findRequiredViewAsType(source, R.id.tv_content_ex, "field 'tv_content_ex'", ExpandableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumMyCenterFragmentAdapter.MyViewHolder2 target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_zf_icon = null;
    target.tv_zf_title = null;
    target.tv_zf_from = null;
    target.tv_zf_time = null;
    target.tv_look = null;
    target.ll_pinglun_view = null;
    target.ll_bbs_view = null;
    target.iv_user_img = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content_ex = null;
  }
}
