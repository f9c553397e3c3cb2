/*
 * Binds a ZxtsFragment's fields to the views of its inflated layout and routes six clickable views
 * to the fragment's onViewClicked(View), then reverses this in unbind. The constructor resolves
 * every id under source in one pass, casting where a class is given. The binder also keeps each
 * clickable view, so unbind can remove its listener after it nulls the fragment's fields. unbind
 * is allowed once per binder; a second call throws.
 */
package com.app.zzqx.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class ZxtsFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first thing in unbind; a null value means the bindings are
   * already gone.
   */
  private ZxtsFragment target;

  /**
   * One field per view that gets a listener; these are the handles unbind uses to detach them,
   * including submitView, which has no counterpart in the fragment.
   */
  private View timeView;

  private View areaView;

  private View typeView;

  private View videoView;

  private View voiceView;

  private View submitView;

  /**
   * Every lookup here is required: if source lacks an id, or the view found is not of the stated
   * class, construction throws and the message carries the quoted field or method description.
   */
  public ZxtsFragment_ViewBinding(final ZxtsFragment target, View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    // Time, area, type, video and voice each follow the same three steps: one untyped lookup, a
    // cast into the fragment field, and the same view kept in a binder field for its listener.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    timeView = view;
    // All listeners forward to the same onViewClicked, so it must branch on the id of v; the
    // debouncing base class ignores a second click until the first has been dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
    target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
    areaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type, "field 'tvType' and method 'onViewClicked'");
    target.tvType = Utils.castView(view, R.id.tv_type, "field 'tvType'", TextView.class);
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_video, "field 'tvVideo' and method 'onViewClicked'");
    target.tvVideo = Utils.castView(view, R.id.tv_video, "field 'tvVideo'", TextView.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_voice, "field 'tvVoice' and method 'onViewClicked'");
    target.tvVoice = Utils.castView(view, R.id.tv_voice, "field 'tvVoice'", TextView.class);
    voiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerviewImg = Utils.findRequiredViewAsType(source, R.id.recyclerview_img, "field 'recyclerviewImg'", RecyclerView.class);
    target.recyclerviewVideo = Utils.findRequiredViewAsType(source, R.id.recyclerview_video, "field 'recyclerviewVideo'", RecyclerView.class);
    target.recyclerviewAudio = Utils.findRequiredViewAsType(source, R.id.recyclerview_audio, "field 'recyclerviewAudio'", RecyclerView.class);
    target.rgCategory = Utils.findRequiredViewAsType(source, R.id.rg_category, "field 'rgCategory'", RadioGroup.class);
    target.llXinjianTitle = Utils.findRequiredViewAsType(source, R.id.ll_xinjian_title, "field 'llXinjianTitle'", LinearLayout.class);
    target.editXinjianTitle = Utils.findRequiredViewAsType(source, R.id.edit_xinjian_title, "field 'editXinjianTitle'", EditText.class);
    // These layout containers are found without a class, so they are assigned as plain views with
    // no cast check.
    target.llWhetherPublic = Utils.findRequiredView(source, R.id.ll_whether_public, "field 'llWhetherPublic'");
    target.rgWhetherPublic = Utils.findRequiredViewAsType(source, R.id.rg_whether_public, "field 'rgWhetherPublic'", RadioGroup.class);
    target.tvContentHint = Utils.findRequiredViewAsType(source, R.id.tv_content_hint, "field 'tvContentHint'", TextView.class);
    target.llTitle = Utils.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTime = Utils.findRequiredView(source, R.id.ll_time, "field 'llTime'");
    target.llArea = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea'");
    target.llType = Utils.findRequiredView(source, R.id.ll_type, "field 'llType'");
    target.llAddress = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress'");
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb1'", RadioButton.class);
    target.rbWhetherPublic1 = Utils.findRequiredViewAsType(source, R.id.rb_whether_public_1, "field 'rbWhetherPublic1'", RadioButton.class);
    target.rbWhetherPublic2 = Utils.findRequiredViewAsType(source, R.id.rb_whether_public_2, "field 'rbWhetherPublic2'", RadioButton.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    // tv_getcode is only bound as a field; no click listener is attached to it here.
    target.tv_getcode = Utils.findRequiredViewAsType(source, R.id.tv_getcode, "field 'tv_getcode'", TextView.class);
    // The submit button is bound for its click alone; the fragment has no field for it, so
    // submitView is the only reference used for cleanup.
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZxtsFragment target = this.target;
    // Checked before anything is cleared, so a repeated unbind fails at once and leaves no
    // half-cleared state behind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing these references lets the view tree be collected independently of the fragment;
    // any later access to them from the fragment yields null.
    target.back = null;
    target.tvTitle = null;
    target.editTitle = null;
    target.tvTime = null;
    target.tvArea = null;
    target.tvType = null;
    target.editAddress = null;
    target.editContent = null;
    target.tvVideo = null;
    target.tvVoice = null;
    target.recyclerviewImg = null;
    target.recyclerviewVideo = null;
    target.recyclerviewAudio = null;
    target.rgCategory = null;
    target.llXinjianTitle = null;
    target.editXinjianTitle = null;
    target.llWhetherPublic = null;
    target.rgWhetherPublic = null;
    target.tvContentHint = null;
    target.llTitle = null;
    target.llTime = null;
    target.llArea = null;
    target.llType = null;
    target.llAddress = null;
    target.rb1 = null;
    target.rbWhetherPublic1 = null;
    target.rbWhetherPublic2 = null;
    target.et_phone = null;
    target.et_code = null;
    target.tv_getcode = null;

    // Detaching the listeners removes the anonymous objects that captured the fragment, so the
    // views no longer keep it reachable; each view field is nulled only after its listener is
    // removed.
    timeView.setOnClickListener(null);
    timeView = null;
    areaView.setOnClickListener(null);
    areaView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    voiceView.setOnClickListener(null);
    voiceView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
