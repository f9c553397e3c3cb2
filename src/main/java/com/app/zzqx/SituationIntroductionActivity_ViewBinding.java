/*
 * Binds the image and text-content views of SituationIntroductionActivity to its fields, and
 * clears those fields again on unbind.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SituationIntroductionActivity_ViewBinding implements Unbinder {
  private SituationIntroductionActivity target;

  /**
   * Uses the window's decor view as the search root. The activity's content must already be in
   * place, because required lookups fail when a view is missing.
   */
  public SituationIntroductionActivity_ViewBinding(SituationIntroductionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SituationIntroductionActivity_ViewBinding(SituationIntroductionActivity target,
      View source) {
    this.target = target;

    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    SituationIntroductionActivity target = this.target;
    // A second unbind fails here rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_img = null;
    target.tvContent = null;
  }
}
