/*
 * Assigns the views of a single-image post row to the fields of
 * ForumFragmentAdapter.MyViewHolder2, and sets them back to null on unbind; ButterKnife.bind in
 * that holder's constructor sets it up. Each lookup throws if its id is absent from the inflated
 * layout, or, for typed lookups, if the view is of another class.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ForumFragmentAdapter$MyViewHolder2_ViewBinding implements Unbinder {
  private ForumFragmentAdapter.MyViewHolder2 target;

  public ForumFragmentAdapter$MyViewHolder2_ViewBinding(ForumFragmentAdapter.MyViewHolder2 target,
      View source) {
    this.target = target;

    // The three-image row binds these same ids, so both row layouts must define each of them.
    target.iv_zf_icon = Utils.findRequiredViewAsType(source, R.id.iv_zf_icon, "field 'iv_zf_icon'", RoundedImageView.class);
    target.tv_zf_title = Utils.findRequiredViewAsType(source, R.id.tv_zf_title, "field 'tv_zf_title'", TextView.class);
    target.tv_zf_from = Utils.findRequiredViewAsType(source, R.id.tv_zf_from, "field 'tv_zf_from'", TextView.class);
    target.tv_zf_time = Utils.findRequiredViewAsType(source, R.id.tv_zf_time, "field 'tv_zf_time'", TextView.class);
    target.tv_look = Utils.findRequiredViewAsType(source, R.id.tv_look, "field 'tv_look'", TextView.class);
    target.view_line = Utils.findRequiredView(source, R.id.view_line, "field 'view_line'");
  }

  @Override
  public void unbind() {
    ForumFragmentAdapter.MyViewHolder2 target = this.target;
    // Clearing twice throws, because target is set to null before the fields are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_zf_icon = null;
    target.tv_zf_title = null;
    target.tv_zf_from = null;
    target.tv_zf_time = null;
    target.tv_look = null;
    target.view_line = null;
  }
}
