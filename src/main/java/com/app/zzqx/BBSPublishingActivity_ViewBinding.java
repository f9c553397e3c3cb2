/*
 * Finds the publishing screen's views in a root view by resource id and writes each one into the
 * matching field of BBSPublishingActivity. On unbind it nulls all of those fields, so the activity
 * no longer holds its views. Binding happens once, in the constructor, and unbind is the only
 * other operation and may be called just once. Fields bound with findRequiredView keep the plain
 * View type, while the others are cast to the named widget class.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yyp.editor.RichEditor;
import com.yyp.editor.widget.EditorOpMenuView;

public class BBSPublishingActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private BBSPublishingActivity target;

  public BBSPublishingActivity_ViewBinding(BBSPublishingActivity target) {
    // Uses the window's decor view as the search root, so this form suits binding after the
    // activity's layout is set.
    this(target, target.getWindow().getDecorView());
  }

  public BBSPublishingActivity_ViewBinding(BBSPublishingActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the quoted field if the id is absent from the
    // root view or the view is not of the given class, so every one of these ids must exist in the
    // layout.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // llChoose, pupBg, root_view, rl_switch, ll_boew and ll_choose_user are looked up without a
    // type cast.
    target.llChoose = Utils.findRequiredView(source, R.id.ll_choose, "field 'llChoose'");
    target.llRelease = Utils.findRequiredViewAsType(source, R.id.ll_release, "field 'llRelease'", LinearLayout.class);
    target.etTilie = Utils.findRequiredViewAsType(source, R.id.et_tilie, "field 'etTilie'", EditText.class);
    target.ivEmo = Utils.findRequiredViewAsType(source, R.id.iv_emo, "field 'ivEmo'", ImageView.class);
    target.ivInputMethod = Utils.findRequiredViewAsType(source, R.id.iv_input_method, "field 'ivInputMethod'", ImageView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.pupBg = Utils.findRequiredView(source, R.id.pup_bg, "field 'pupBg'");
    target.tv_release = Utils.findRequiredViewAsType(source, R.id.tv_release, "field 'tv_release'", TextView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.et_emoji = Utils.findRequiredViewAsType(source, R.id.et_emoji, "field 'et_emoji'", EditText.class);
    target.root_view = Utils.findRequiredView(source, R.id.root_view, "field 'root_view'");
    target.rl_switch = Utils.findRequiredView(source, R.id.rl_switch, "field 'rl_switch'");
    target.ll_boew = Utils.findRequiredView(source, R.id.ll_boew, "field 'll_boew'");
    target.mEditor = Utils.findRequiredViewAsType(source, R.id.editor, "field 'mEditor'", RichEditor.class);
    target.mEditorOpMenuView = Utils.findRequiredViewAsType(source, R.id.editor_op_menu_view, "field 'mEditorOpMenuView'", EditorOpMenuView.class);
    target.nested_scroll_view = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nested_scroll_view'", NestedScrollView.class);
    target.ll_choose_user = Utils.findRequiredView(source, R.id.ll_choose_user, "field 'll_choose_user'");
    target.tv_bbs_poster = Utils.findRequiredViewAsType(source, R.id.tv_bbs_poster, "field 'tv_bbs_poster'", TextView.class);
  }

  @Override
  public void unbind() {
    BBSPublishingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind throw instead of nulling the fields a
    // second time.
    this.target = null;

    // Every field set in the constructor is nulled here, so a field added there needs a matching
    // line here.
    target.tvCancel = null;
    target.llChoose = null;
    target.llRelease = null;
    target.etTilie = null;
    target.ivEmo = null;
    target.ivInputMethod = null;
    target.ivImg = null;
    target.ivVideo = null;
    target.ivCover = null;
    target.tvPlate = null;
    target.pupBg = null;
    target.tv_release = null;
    target.et_content = null;
    target.et_emoji = null;
    target.root_view = null;
    target.rl_switch = null;
    target.ll_boew = null;
    target.mEditor = null;
    target.mEditorOpMenuView = null;
    target.nested_scroll_view = null;
    target.ll_choose_user = null;
    target.tv_bbs_poster = null;
  }
}
