/*
 * Looks up each view that ForumMyCenterFragmentAdapter.MyViewHolder3 needs from its item view,
 * stores it in the holder's fields, and clears those fields again in unbind. The constructor does
 * every lookup at once. A layout that lacks a listed id, or holds a view of another type under it,
 * therefore fails when the binding is created rather than at first use. The binding keeps the
 * holder as its target until unbind, which may run only once.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class ForumMyCenterFragmentAdapter$MyViewHolder3_ViewBinding implements Unbinder {
  private ForumMyCenterFragmentAdapter.MyViewHolder3 target;

  public ForumMyCenterFragmentAdapter$MyViewHolder3_ViewBinding(
      ForumMyCenterFragmentAdapter.MyViewHolder3 target, View source) {
    this.target = target;

    // findRequiredView returns a plain View, so these two container rows need no cast. The quoted
    // field name is used only in the error message when the id is missing.
    target.ll_pinglun_view = Utils.findRequiredView(source, R.id.ll_pinglun_view, "field 'll_pinglun_view'");
    target.ll_bbs_view = Utils.findRequiredView(source, R.id.ll_bbs_view, "field 'll_bbs_view'");
    target.iv_zf_icon = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon, "field 'iv_zf_icon'", RoundedImageView.class);
    target.iv_zf_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon2, "field 'iv_zf_icon2'", RoundedImageView.class);
    target.iv_zf_icon3 = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon3, "field 'iv_zf_icon3'", RoundedImageView.class);
    target.tv_zf_title = Utils.findRequiredViewAsType(source, R.id.tv_zf_title, "field 'tv_zf_title'", TextView.class);
    target.tv_zf_from = Utils.findRequiredViewAsType(source, R.id.tv_zf_from, "field 'tv_zf_from'", TextView.class);
    target.tv_zf_time = Utils.findRequiredViewAsType(source, R.id.tv_zf_time, "field 'tv_zf_time'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_content_ex = Utils.findRequiredViewAsType(source, R.id.tv_content_ex, "field 'tv_content_ex'", ExpandableTextView.class);
  }

  @Override
  public void unbind() {
    ForumMyCenterFragmentAdapter.MyViewHolder3 target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the holder's references to the view tree, so the holder must not
    // touch these views after unbind.
    target.ll_pinglun_view = null;
    target.ll_bbs_view = null;
    target.iv_zf_icon = null;
    target.iv_zf_icon2 = null;
    target.iv_zf_icon3 = null;
    target.tv_zf_title = null;
    target.tv_zf_from = null;
    target.tv_zf_time = null;
    target.tv_look = null;
    target.iv_user_img = null;
    target.tv_name = null;
    target.tv_time = null;
    target.tv_content_ex = null;
  }
}
