/*
 * Binds the divider, title and time views of a FragmrntZzqx2Adapter mail row into MyViewHolder2.
 * Each id must exist, with tv_title and tv_time as TextViews, or construction throws. unbind nulls
 * the three fields and may run only once.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class FragmrntZzqx2Adapter$MyViewHolder2_ViewBinding implements Unbinder {
  private FragmrntZzqx2Adapter.MyViewHolder2 target;

  public FragmrntZzqx2Adapter$MyViewHolder2_ViewBinding(
      FragmrntZzqx2Adapter.MyViewHolder2 target, View source) {
    this.target = target;

    // The divider needs no cast because only its visibility is set.
    target.ll_line = Utils.findRequiredView(source, R.id.ll_line, "field 'll_line'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmrntZzqx2Adapter.MyViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_line = null;
    target.tv_title = null;
    target.tv_time = null;
  }
}
