/*
 * Looks up each view field of EmailBoxDetailActivity by id under a root view and clears them all
 * again on unbind. Construction must finish before any field is used, and unbind must be called at
 * most once. fileAdapter is not bound here, because the activity creates it itself.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EmailBoxDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings have already been cleared.
   */
  private EmailBoxDetailActivity target;

  public EmailBoxDetailActivity_ViewBinding(EmailBoxDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  public EmailBoxDetailActivity_ViewBinding(EmailBoxDetailActivity target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing, and the quoted field name goes into that
    // error. The ...AsType variant also checks the view's class against the field type.
    target.ll_content = Utils.findRequiredView(source, R.id.ll_content, "field 'll_content'");
    target.tv_realname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tv_realname'", TextView.class);
    target.ll_tousu = Utils.findRequiredView(source, R.id.ll_tousu, "field 'll_tousu'");
    target.tv_at_time = Utils.findRequiredViewAsType(source, R.id.tv_at_time, "field 'tv_at_time'", TextView.class);
    target.tv_at_scene = Utils.findRequiredViewAsType(source, R.id.tv_at_scene, "field 'tv_at_scene'", TextView.class);
    target.tv_complaints_type = Utils.findRequiredViewAsType(source, R.id.tv_complaints_type, "field 'tv_complaints_type'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.ll_fujian = Utils.findRequiredView(source, R.id.ll_fujian, "field 'll_fujian'");
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_op = Utils.findRequiredView(source, R.id.ll_op, "field 'll_op'");
    target.ll_show = Utils.findRequiredView(source, R.id.ll_show, "field 'll_show'");
    target.ll_forwarding = Utils.findRequiredView(source, R.id.ll_forwarding, "field 'll_forwarding'");
    target.ll_not_showing = Utils.findRequiredView(source, R.id.ll_not_showing, "field 'll_not_showing'");
    target.rl_op_right = Utils.findRequiredView(source, R.id.rl_op_right, "field 'rl_op_right'");
    // rl_op_left is bound even though the activity never reads it.
    target.rl_op_left = Utils.findRequiredView(source, R.id.rl_op_left, "field 'rl_op_left'");
  }

  @Override
  public void unbind() {
    EmailBoxDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so even a partly finished unbind counts as done.
    this.target = null;

    // Nulling each field keeps the activity from holding its views after unbind.
    target.ll_content = null;
    target.tv_realname = null;
    target.ll_tousu = null;
    target.tv_at_time = null;
    target.tv_at_scene = null;
    target.tv_complaints_type = null;
    target.tv_address = null;
    target.tv_time = null;
    target.tv_name = null;
    target.tv_type = null;
    target.tv_content = null;
    target.tv_reply = null;
    target.refresh = null;
    target.ll_fujian = null;
    target.recycler_view = null;
    target.ll_op = null;
    target.ll_show = null;
    target.ll_forwarding = null;
    target.ll_not_showing = null;
    target.rl_op_right = null;
    target.rl_op_left = null;
  }
}
