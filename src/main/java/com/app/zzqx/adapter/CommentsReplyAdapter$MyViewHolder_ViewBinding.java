/*
 * Finds a reply row's avatar, user name, time and content views in a
 * CommentsReplyAdapter.MyViewHolder's item view, checks each type, and assigns it to the matching
 * holder field. unbind sets all four fields back to null, after which that holder's views are no
 * longer reachable through them.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class CommentsReplyAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private CommentsReplyAdapter.MyViewHolder target;

  public CommentsReplyAdapter$MyViewHolder_ViewBinding(CommentsReplyAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    CommentsReplyAdapter.MyViewHolder target = this.target;
    // Bindings can be cleared only once: a second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvUsername = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
