/*
 * Binds the reply detail screen's views from a root view into the fields of
 * BBSReplyDetailsActivity and releases them all on unbind. These are the refresh layout, the list,
 * the author header, the expandable content text, the comment view, and the comments_give and
 * iv_cha controls. The constructor performs every lookup at once, so the activity's layout must
 * hold all sixteen ids. Unbind then nulls the same fields and can run only once.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.view.CommentView;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSReplyDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null signals that the bindings are gone.
   */
  private BBSReplyDetailsActivity target;

  public BBSReplyDetailsActivity_ViewBinding(BBSReplyDetailsActivity target) {
    // Searches the window's decor view, which holds the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public BBSReplyDetailsActivity_ViewBinding(BBSReplyDetailsActivity target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name
    // in its message.
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_user_img = Utils.findRequiredViewAsType(source, R.id.iv_user_img, "field 'iv_user_img'", RoundedImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // ll_top, ll_top_huifu, ll_content, view_boew and ll_boew stay typed as plain View.
    target.ll_top = Utils.findRequiredView(source, R.id.ll_top, "field 'll_top'");
    target.ll_top_huifu = Utils.findRequiredView(source, R.id.ll_top_huifu, "field 'll_top_huifu'");
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.tv_content_ex2 = Utils.findRequiredViewAsType(source, R.id.tv_content_ex2, "field 'tv_content_ex2'", ExpandableTextView.class);
    target.view_boew = Utils.findRequiredView(source, R.id.view_boew, "field 'view_boew'");
    target.ll_boew = Utils.findRequiredView(source, R.id.ll_boew, "field 'll_boew'");
    target.comment_view = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'comment_view'", CommentView.class);
    target.ll_comments_give = Utils.findRequiredViewAsType(source, R.id.ll_comments_give, "field 'll_comments_give'", LinearLayout.class);
    target.iv_comments_give = Utils.findRequiredViewAsType(source, R.id.iv_comments_give, "field 'iv_comments_give'", ImageView.class);
    target.iv_cha = Utils.findRequiredViewAsType(source, R.id.iv_cha, "field 'iv_cha'", ImageView.class);
    target.tv_comments_give = Utils.findRequiredViewAsType(source, R.id.tv_comments_give, "field 'tv_comments_give'", TextView.class);
  }

  @Override
  public void unbind() {
    BBSReplyDetailsActivity target = this.target;
    // Throws on a repeated call because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fields, in the same order, as they were bound.
    target.refresh = null;
    target.recyclerView = null;
    target.iv_user_img = null;
    target.tv_user_name = null;
    target.tv_time = null;
    target.ll_top = null;
    target.ll_top_huifu = null;
    target.ll_content = null;
    target.tv_content_ex2 = null;
    target.view_boew = null;
    target.ll_boew = null;
    target.comment_view = null;
    target.ll_comments_give = null;
    target.iv_comments_give = null;
    target.iv_cha = null;
    target.tv_comments_give = null;
  }
}
