/*
 * Attaches the views of AnswerSubjectActivity's layout to the activity's fields and later detaches
 * them. A constructor looks up each view by id under a root view and writes it into the matching
 * field. unbind() nulls those fields and can run only once per binding object.
 */
package com.app.zzqx.page.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class AnswerSubjectActivity_ViewBinding implements Unbinder {
  private AnswerSubjectActivity target;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the
   * activity's whole content.
   */
  public AnswerSubjectActivity_ViewBinding(AnswerSubjectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerSubjectActivity_ViewBinding(AnswerSubjectActivity target, View source) {
    this.target = target;

    // Each lookup is required. If an id is missing, or the view is not of the given class, the
    // lookup throws and the quoted field name appears in the error. ll_menu and ll_confirm are
    // bound as plain View, so no class is checked for them.
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_question = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tv_question'", TextView.class);
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.ll_menu = Utils.findRequiredView(source, R.id.ll_menu, "field 'll_menu'");
    target.ll_confirm = Utils.findRequiredView(source, R.id.ll_confirm, "field 'll_confirm'");
    target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    target.tv_index2 = Utils.findRequiredViewAsType(source, R.id.tv_index2, "field 'tv_index2'", TextView.class);
    target.tv_num2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tv_num2'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_answer_bg = Utils.findRequiredViewAsType(source, R.id.iv_answer_bg, "field 'iv_answer_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnswerSubjectActivity target = this.target;
    // Clearing target before the fields makes a second unbind() end in this exception rather than
    // touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every reference leaves the activity holding none of these views after unbinding.
    target.tv_type = null;
    target.tv_time = null;
    target.tv_question = null;
    target.tv_index = null;
    target.tv_num = null;
    target.ll_menu = null;
    target.ll_confirm = null;
    target.tv_confirm = null;
    target.tv_index2 = null;
    target.tv_num2 = null;
    target.recycler_view = null;
    target.iv_right = null;
    target.iv_answer_bg = null;
  }
}
