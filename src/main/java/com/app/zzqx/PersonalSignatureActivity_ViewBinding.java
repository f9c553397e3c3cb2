/*
 * Fills PersonalSignatureActivity's title and input fields and sends clicks on the back and modify
 * views to onViewClick. The clicked views are kept so that unbind can detach their listeners and
 * clear the fields. Calling unbind a second time throws.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PersonalSignatureActivity_ViewBinding implements Unbinder {
  private PersonalSignatureActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View backView;

  private View modifyView;

  public PersonalSignatureActivity_ViewBinding(PersonalSignatureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalSignatureActivity_ViewBinding(final PersonalSignatureActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.etPersonalSignature = Utils.findRequiredViewAsType(source, R.id.et_personalSignature, "field 'etPersonalSignature'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
    backView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables
    // them, on top of the activity's own Utils.isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Both views call the same method, which uses the view id to tell them apart.
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClick'");
    modifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalSignatureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.etPersonalSignature = null;

    // Removing the listeners stops clicks from reaching the activity after unbind.
    backView.setOnClickListener(null);
    backView = null;
    modifyView.setOnClickListener(null);
    modifyView = null;
  }
}
