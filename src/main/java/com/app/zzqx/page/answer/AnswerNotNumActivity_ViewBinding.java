/*
 * Connects AnswerNotNumActivity's confirm button and two image views to views in its layout,
 * failing if any id is missing, and sets them to null again on unbind.
 */
package com.app.zzqx.page.answer;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class AnswerNotNumActivity_ViewBinding implements Unbinder {
  private AnswerNotNumActivity target;

  public AnswerNotNumActivity_ViewBinding(AnswerNotNumActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AnswerNotNumActivity_ViewBinding(AnswerNotNumActivity target, View source) {
    this.target = target;

    // tv_confirm is looked up without a type check because the field is a plain View.
    target.tv_confirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_answer_bg = Utils.findRequiredViewAsType(source, R.id.iv_answer_bg, "field 'iv_answer_bg'", ImageView.class);
  }

  @Override
  public void unbind() {
    AnswerNotNumActivity target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_confirm = null;
    target.iv_right = null;
    target.iv_answer_bg = null;
  }
}
