/*
 * Connects a YqtbFragment to the views of its inflated layout and wires its click targets, then
 * undoes all of that when unbind is called. The constructor looks up each view by resource id
 * under source, casts it where a class is given, and stores it into the fragment's fields. Seven
 * clickable views also get a debouncing listener that forwards to the fragment's single
 * onViewClicked(View), so that method has to tell clicks apart by the view it receives. The binder
 * keeps its own reference to each clickable view so that unbind, which may run only once, can
 * detach the listeners after clearing the fragment's fields.
 */
package com.app.zzqx.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class YqtbFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it becomes null once unbind has run, and that is how a second unbind
   * is detected.
   */
  private YqtbFragment target;

  /**
   * Clickable views are held here as well, so unbind can remove their listeners; pic and history
   * are also stored in fragment fields, but the four area pickers and the finish button are
   * reachable only through these binder fields.
   */
  private View picView;

  private View historyView;

  private View chooseShenView;

  private View chooseShiView;

  private View chooseQuxianView;

  private View chooseXiangzhenView;

  private View finishView;

  /**
   * source must already contain every id below; a missing id or a view of another class makes the
   * lookup throw, with the quoted description in the message, so the layout and these ids must
   * change together.
   */
  public YqtbFragment_ViewBinding(final YqtbFragment target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvChooseShen = Utils.findRequiredViewAsType(source, R.id.tv_choose_shen, "field 'tvChooseShen'", TextView.class);
    target.tvChooseShi = Utils.findRequiredViewAsType(source, R.id.tv_choose_shi, "field 'tvChooseShi'", TextView.class);
    target.tvChooseQuxian = Utils.findRequiredViewAsType(source, R.id.tv_choose_quxian, "field 'tvChooseQuxian'", TextView.class);
    target.tvChooseXiangzhen = Utils.findRequiredViewAsType(source, R.id.tv_choose_xiangzhen, "field 'tvChooseXiangzhen'", TextView.class);
    target.etAddressinfo = Utils.findRequiredViewAsType(source, R.id.et_addressinfo, "field 'etAddressinfo'", EditText.class);
    target.rbHighIs = Utils.findRequiredViewAsType(source, R.id.rb_high_is, "field 'rbHighIs'", RadioButton.class);
    target.rbHighNo = Utils.findRequiredViewAsType(source, R.id.rb_high_no, "field 'rbHighNo'", RadioButton.class);
    target.rgHigh = Utils.findRequiredViewAsType(source, R.id.rg_high, "field 'rgHigh'", RadioGroup.class);
    target.llIsFirst = Utils.findRequiredViewAsType(source, R.id.ll_isFirst, "field 'llIsFirst'", LinearLayout.class);
    target.rbXinguanIs = Utils.findRequiredViewAsType(source, R.id.rb_xinguan_is, "field 'rbXinguanIs'", RadioButton.class);
    target.rbXinguanNo = Utils.findRequiredViewAsType(source, R.id.rb_xinguan_no, "field 'rbXinguanNo'", RadioButton.class);
    target.rgXinguan = Utils.findRequiredViewAsType(source, R.id.rg_xinguan, "field 'rgXinguan'", RadioGroup.class);
    target.rbBodyIs = Utils.findRequiredViewAsType(source, R.id.rb_body_is, "field 'rbBodyIs'", RadioButton.class);
    target.rbBodyNo = Utils.findRequiredViewAsType(source, R.id.rb_body_no, "field 'rbBodyNo'", RadioButton.class);
    target.rgBody = Utils.findRequiredViewAsType(source, R.id.rg_body, "field 'rgBody'", RadioGroup.class);
    target.llIsneed = Utils.findRequiredViewAsType(source, R.id.ll_isneed, "field 'llIsneed'", LinearLayout.class);
    // The view is looked up untyped first because it is used twice: cast into tvPic and kept in
    // picView for its listener; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_pic, "field 'tvPic' and method 'onViewClicked'");
    target.tvPic = Utils.castView(view, R.id.tv_pic, "field 'tvPic'", TextView.class);
    picView = view;
    // The anonymous listener captures target, so the view keeps the fragment reachable until
    // unbind removes it; a debouncing listener ignores further clicks until the current one has
    // been dispatched and clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerviewImg = Utils.findRequiredViewAsType(source, R.id.recyclerview_img, "field 'recyclerviewImg'", RecyclerView.class);
    target.rlSuccess = Utils.findRequiredViewAsType(source, R.id.rl_success, "field 'rlSuccess'", RelativeLayout.class);
    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    // No class is passed here, so the view is stored as found, with no cast check.
    target.ll_personal_info = Utils.findRequiredView(source, R.id.ll_personal_info, "field 'll_personal_info'");
    target.tv_others_fill = Utils.findRequiredViewAsType(source, R.id.tv_others_fill, "field 'tv_others_fill'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'tv_history' and method 'onViewClicked'");
    target.tv_history = Utils.castView(view, R.id.tv_history, "field 'tv_history'", TextView.class);
    historyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_dec = Utils.findRequiredViewAsType(source, R.id.tv_dec, "field 'tv_dec'", TextView.class);
    target.ll_bar = Utils.findRequiredView(source, R.id.ll_bar, "field 'll_bar'");
    target.et_real_name = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'et_real_name'", EditText.class);
    target.et_id_number = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'et_id_number'", EditText.class);
    target.et_my_phone = Utils.findRequiredViewAsType(source, R.id.et_my_phone, "field 'et_my_phone'", EditText.class);
    target.et_emergency_contact_number = Utils.findRequiredViewAsType(source, R.id.et_emergency_contact_number, "field 'et_emergency_contact_number'", EditText.class);
    // The four area pickers and the finish button get only a listener and no fragment field;
    // onViewClicked receives the container view whose id is one of ll_choose_* or btn_finish.
    view = Utils.findRequiredView(source, R.id.ll_choose_shen, "method 'onViewClicked'");
    chooseShenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_shi, "method 'onViewClicked'");
    chooseShiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_quxian, "method 'onViewClicked'");
    chooseQuxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_choose_xiangzhen, "method 'onViewClicked'");
    chooseXiangzhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared before the fragment's fields, so a second call
    // hits the null check and throws instead of silently doing nothing.
    YqtbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the view tree; fragment code that reads any
    // of them after unbind sees null.
    target.back = null;
    target.tvTitle = null;
    target.tvChooseShen = null;
    target.tvChooseShi = null;
    target.tvChooseQuxian = null;
    target.tvChooseXiangzhen = null;
    target.etAddressinfo = null;
    target.rbHighIs = null;
    target.rbHighNo = null;
    target.rgHigh = null;
    target.llIsFirst = null;
    target.rbXinguanIs = null;
    target.rbXinguanNo = null;
    target.rgXinguan = null;
    target.rbBodyIs = null;
    target.rbBodyNo = null;
    target.rgBody = null;
    target.llIsneed = null;
    target.tvPic = null;
    target.recyclerviewImg = null;
    target.rlSuccess = null;
    target.smart_refresh_layout = null;
    target.ll_personal_info = null;
    target.tv_others_fill = null;
    target.tv_history = null;
    target.tv_dec = null;
    target.ll_bar = null;
    target.et_real_name = null;
    target.et_id_number = null;
    target.et_my_phone = null;
    target.et_emergency_contact_number = null;

    // Each listener is detached before its view field is nulled, because the field is the only
    // handle the binder has on that view; detaching breaks the link from the view back to the
    // fragment that the listener captured.
    picView.setOnClickListener(null);
    picView = null;
    historyView.setOnClickListener(null);
    historyView = null;
    chooseShenView.setOnClickListener(null);
    chooseShenView = null;
    chooseShiView.setOnClickListener(null);
    chooseShiView = null;
    chooseQuxianView.setOnClickListener(null);
    chooseQuxianView = null;
    chooseXiangzhenView.setOnClickListener(null);
    chooseXiangzhenView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
