/*
 * Binds the image, title, name, time and divider views of a FragmrntZzqx1Adapter article row into
 * MyViewHolder2, and unbind nulls them again. Each lookup is required, so the row layout must
 * contain all five ids, with the three text ids holding TextViews and iv_image an ImageView.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class FragmrntZzqx1Adapter$MyViewHolder2_ViewBinding implements Unbinder {
  private FragmrntZzqx1Adapter.MyViewHolder2 target;

  public FragmrntZzqx1Adapter$MyViewHolder2_ViewBinding(
      FragmrntZzqx1Adapter.MyViewHolder2 target, View source) {
    this.target = target;

    target.iv_image = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'iv_image'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    // ll_line is kept as a plain View because the adapter only toggles its visibility.
    target.ll_line = Utils.findRequiredView(source, R.id.ll_line, "field 'll_line'");
  }

  @Override
  public void unbind() {
    FragmrntZzqx1Adapter.MyViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_image = null;
    target.tv_title = null;
    target.tv_name = null;
    target.tv_time = null;
    target.ll_line = null;
  }
}
