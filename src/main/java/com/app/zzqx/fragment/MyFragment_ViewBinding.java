/*
 * Wires MyFragment to its inflated layout. The constructor finds each required view by id in
 * source and stores 15 of them in the fragment's fields. It also attaches a click listener to 14
 * views, each forwarding to onViewClick. The clickable views are also kept here, so that unbind
 * can detach their listeners after it clears the fragment's fields. One instance serves one view
 * and can be unbound only once.
 */
package com.app.zzqx.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zzqx.R;

/**
 * Implements Unbinder so MyFragment can hold it and call unbind from onDestroyView.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private MyFragment target;

  /**
   * Each of these fields holds a view that has a listener attached, so unbind can reach it after
   * the fragment's own fields are gone.
   */
  private View imgHeadView;

  private View tvLoginView;

  private View llSignView;

  private View tvSettingView;

  private View tvBbsView;

  private View llAuditView;

  /**
   * ll_name has no field in MyFragment, so this is the only reference kept to it.
   */
  private View llNameView;

  private View tvTshfView;

  private View tvPlhfView;

  private View tvWdscView;

  private View tvIntegralMallView;

  private View tvBbsReplyView;

  private View tvOrderView;

  private View tvMyTestView;

  /**
   * Every lookup is required: a missing id makes findRequiredView throw, with the quoted
   * description naming the field or method that needed it.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // The view is found once and used for both the field and the listener, so the cast and the
    // click source are the same object.
    view = Utils.findRequiredView(source, R.id.img_head, "field 'imgHead' and method 'onViewClick'");
    // castView checks the found view against ImageView and throws, quoting the description, if the
    // type does not match.
    target.imgHead = Utils.castView(view, R.id.img_head, "field 'imgHead'", ImageView.class);
    imgHeadView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before it re-enables itself, and
    // onViewClick then applies its own isFastClick gate.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Views with no click handler are found and cast in one call and are not kept in this class.
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.llUsername = Utils.findRequiredView(source, R.id.ll_username, "field 'llUsername'");
    target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_personalSignature, "field 'tvPersonalSignature'", TextView.class);
    target.tvJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tvJifen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sign, "field 'llSign' and method 'onViewClick'");
    // llSign is declared as a plain View, so it is stored without a cast.
    target.llSign = view;
    llSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.iv_sign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'iv_sign'", ImageView.class);
    target.tv_sign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tv_sign'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onViewClick'");
    target.tv_setting = Utils.castView(view, R.id.tv_setting, "field 'tv_setting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bbs, "field 'tv_bbs' and method 'onViewClick'");
    target.tv_bbs = Utils.castView(view, R.id.tv_bbs, "field 'tv_bbs'", TextView.class);
    tvBbsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // These three sections are only shown or hidden by reFreshUI, so they need no listener.
    target.ll_zs1 = Utils.findRequiredView(source, R.id.ll_zs1, "field 'll_zs1'");
    target.ll_zs2 = Utils.findRequiredView(source, R.id.ll_zs2, "field 'll_zs2'");
    target.ll_zs_zhifen1 = Utils.findRequiredView(source, R.id.ll_zs_zhifen1, "field 'll_zs_zhifen1'");
    view = Utils.findRequiredView(source, R.id.ll_audit, "field 'll_audit' and method 'onViewClick'");
    target.ll_audit = view;
    llAuditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // Looked up only for the listener; nothing is assigned to the fragment.
    view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClick'");
    llNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tshf, "method 'onViewClick'");
    tvTshfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plhf, "method 'onViewClick'");
    tvPlhfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wdsc, "method 'onViewClick'");
    tvWdscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_integral_mall, "method 'onViewClick'");
    tvIntegralMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bbs_reply, "method 'onViewClick'");
    tvBbsReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "method 'onViewClick'");
    tvOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_test, "method 'onViewClick'");
    tvMyTestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Runs once per binding, from MyFragment.onDestroyView.
   */
  @Override
  public void unbind() {
    MyFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call fails at the check above.
    this.target = null;

    // All 15 fields set by the constructor are nulled, so the fragment keeps no reference to the
    // destroyed view tree.
    target.imgHead = null;
    target.tvLogin = null;
    target.tvUsername = null;
    target.llUsername = null;
    target.tvPersonalSignature = null;
    target.tvJifen = null;
    target.llSign = null;
    target.iv_sign = null;
    target.tv_sign = null;
    target.tv_setting = null;
    target.tv_bbs = null;
    target.ll_zs1 = null;
    target.ll_zs2 = null;
    target.ll_zs_zhifen1 = null;
    target.ll_audit = null;

    // Removing each listener drops the anonymous class that holds the fragment, and nulling the
    // field releases the view itself.
    imgHeadView.setOnClickListener(null);
    imgHeadView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    llSignView.setOnClickListener(null);
    llSignView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvBbsView.setOnClickListener(null);
    tvBbsView = null;
    llAuditView.setOnClickListener(null);
    llAuditView = null;
    llNameView.setOnClickListener(null);
    llNameView = null;
    tvTshfView.setOnClickListener(null);
    tvTshfView = null;
    tvPlhfView.setOnClickListener(null);
    tvPlhfView = null;
    tvWdscView.setOnClickListener(null);
    tvWdscView = null;
    tvIntegralMallView.setOnClickListener(null);
    tvIntegralMallView = null;
    tvBbsReplyView.setOnClickListener(null);
    tvBbsReplyView = null;
    tvOrderView.setOnClickListener(null);
    tvOrderView = null;
    tvMyTestView.setOnClickListener(null);
    tvMyTestView = null;
  }
}
