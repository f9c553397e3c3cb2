/*
 * Finds the banner and the countdown label in the activity's view tree, assigns them to its
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view. unbind works only once: a second call throws because target is already null.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

public class AdwareActivity_ViewBinding implements Unbinder {
  private AdwareActivity target;

  public AdwareActivity_ViewBinding(AdwareActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AdwareActivity_ViewBinding(AdwareActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    AdwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tv_time = null;
  }
}
