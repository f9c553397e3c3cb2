/*
 * Binds the two mailbox entry rows and the empty-state placeholder views of the
 * FragmrntZzqx2Adapter header into MyViewHolder1. unbind nulls them again and throws if called a
 * second time.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class FragmrntZzqx2Adapter$MyViewHolder1_ViewBinding implements Unbinder {
  private FragmrntZzqx2Adapter.MyViewHolder1 target;

  public FragmrntZzqx2Adapter$MyViewHolder1_ViewBinding(
      FragmrntZzqx2Adapter.MyViewHolder1 target, View source) {
    this.target = target;

    target.ll_secretary_mail = Utils.findRequiredView(source, R.id.ll_secretary_mail, "field 'll_secretary_mail'");
    target.ll_magistrate_mail = Utils.findRequiredView(source, R.id.ll_magistrate_mail, "field 'll_magistrate_mail'");
    // Field names and ids differ here: nodata_layout, nodata_image and nodata_text read the
    // nodata_item_ ids. Renaming either side breaks this lookup when the binding is created.
    target.nodata_layout = Utils.findRequiredView(source, R.id.nodata_item_layout, "field 'nodata_layout'");
    target.nodata_image = Utils.findRequiredViewAsType(source, R.id.nodata_item_image, "field 'nodata_image'", ImageView.class);
    target.nodata_text = Utils.findRequiredViewAsType(source, R.id.nodata_item_text, "field 'nodata_text'", TextView.class);
  }

  @Override
  public void unbind() {
    FragmrntZzqx2Adapter.MyViewHolder1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes any later unbind hit the check above.
    this.target = null;

    target.ll_secretary_mail = null;
    target.ll_magistrate_mail = null;
    target.nodata_layout = null;
    target.nodata_image = null;
    target.nodata_text = null;
  }
}
