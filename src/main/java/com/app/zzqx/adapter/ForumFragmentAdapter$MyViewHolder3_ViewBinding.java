/*
 * Assigns the views of a three-image post row to ForumFragmentAdapter.MyViewHolder3's fields when
 * that holder calls ButterKnife.bind, and sets them back to null on unbind. The views are three
 * icons plus the title, source, time, view count and divider. Every lookup is required: a missing
 * id, or a typed view of another class, throws during construction and names the quoted field.
 * unbind can succeed only once for each binding.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ForumFragmentAdapter$MyViewHolder3_ViewBinding implements Unbinder {
  private ForumFragmentAdapter.MyViewHolder3 target;

  public ForumFragmentAdapter$MyViewHolder3_ViewBinding(ForumFragmentAdapter.MyViewHolder3 target,
      View source) {
    this.target = target;

    target.iv_zf_icon = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon, "field 'iv_zf_icon'", RoundedImageView.class);
    // iv_zf_icon2 and iv_zf_icon3 are bound only here, not for the single-image row.
    target.iv_zf_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon2, "field 'iv_zf_icon2'", RoundedImageView.class);
    target.iv_zf_icon3 = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon3, "field 'iv_zf_icon3'", RoundedImageView.class);
    target.tv_zf_title = Utils.findRequiredViewAsType(source, R.id.tv_zf_title, "field 'tv_zf_title'", TextView.class);
    target.tv_zf_from = Utils.findRequiredViewAsType(source, R.id.tv_zf_from, "field 'tv_zf_from'", TextView.class);
    target.tv_zf_time = Utils.findRequiredViewAsType(source, R.id.tv_zf_time, "field 'tv_zf_time'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    ForumFragmentAdapter.MyViewHolder3 target = this.target;
    // target is set to null before its fields, so a repeated unbind fails at once instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_zf_icon = null;
    target.iv_zf_icon2 = null;
    target.iv_zf_icon3 = null;
    target.tv_zf_title = null;
    target.tv_zf_from = null;
    target.tv_zf_time = null;
    target.tv_look = null;
    target.view_line = null;
  }
}
