/*
 * Connects ModifyPsdActivity to its layout. The constructor looks up each required view by id,
 * assigns it to the activity's fields and gives the three buttons click listeners that forward to
 * onViewClicked. It keeps the button views so unbind can detach those listeners and drop every
 * reference.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ModifyPsdActivity_ViewBinding implements Unbinder {
  private ModifyPsdActivity target;

  private View viewBack;

  private View viewModifypsd;

  private View viewForget;

  public ModifyPsdActivity_ViewBinding(ModifyPsdActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ModifyPsdActivity_ViewBinding(final ModifyPsdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etOldpsd = Utils.findRequiredViewAsType(source, R.id.et_oldpsd, "field 'etOldpsd'", EditText.class);
    target.etPsd = Utils.findRequiredViewAsType(source, R.id.et_psd, "field 'etPsd'", EditText.class);
    target.etRepsd = Utils.findRequiredViewAsType(source, R.id.et_repsd, "field 'etRepsd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener ignores further clicks until the current one has been handled, on
    // top of the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modifypsd, "method 'onViewClicked'");
    viewModifypsd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    viewForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyPsdActivity target = this.target;
    // A second unbind call fails here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldpsd = null;
    target.etPsd = null;
    target.etRepsd = null;

    // Detaching the listeners stops clicks from reaching an activity that has been unbound.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewModifypsd.setOnClickListener(null);
    viewModifypsd = null;
    viewForget.setOnClickListener(null);
    viewForget = null;
  }
}
