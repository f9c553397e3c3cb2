/*
 * Finds the Banner in a FragmrntZzqx1Adapter header row and assigns it to MyViewHolder1.banner,
 * failing at once if the id is missing or is not a Banner. unbind clears the field and throws if
 * called a second time.
 */
package com.app.zzqx.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.youth.banner.Banner;

public class FragmrntZzqx1Adapter$MyViewHolder1_ViewBinding implements Unbinder {
  private FragmrntZzqx1Adapter.MyViewHolder1 target;

  public FragmrntZzqx1Adapter$MyViewHolder1_ViewBinding(
      FragmrntZzqx1Adapter.MyViewHolder1 target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    FragmrntZzqx1Adapter.MyViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
  }
}
