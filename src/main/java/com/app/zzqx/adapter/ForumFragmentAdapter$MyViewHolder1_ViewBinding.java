/*
 * Assigns the views of the adapter's header row to the fields of
 * ForumFragmentAdapter.MyViewHolder1, and clears them again on unbind; the ButterKnife.bind call
 * in that holder's constructor is what creates this binding. Each lookup throws if its id is
 * missing from the layout, or, for typed lookups, if the view has another class, and names the
 * quoted field in the message.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.youth.banner.Banner;

public class ForumFragmentAdapter$MyViewHolder1_ViewBinding implements Unbinder {
  private ForumFragmentAdapter.MyViewHolder1 target;

  public ForumFragmentAdapter$MyViewHolder1_ViewBinding(ForumFragmentAdapter.MyViewHolder1 target,
      View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.tv_remen = Utils.findRequiredView(source, R.id.tv_remen, "field 'tv_remen'");
    target.nodata_layout = Utils.findRequiredView(source, R.id.nodata_item_layout, "field 'nodata_layout'");
    target.nodata_image = Utils.findRequiredViewAsType(source, R.id.nodata_item_image, "field 'nodata_image'", ImageView.class);
    target.nodata_text = Utils.findRequiredViewAsType(source, R.id.nodata_item_text, "field 'nodata_text'", TextView.class);
  }

  @Override
  public void unbind() {
    ForumFragmentAdapter.MyViewHolder1 target = this.target;
    // A binding can be cleared only once: target is set to null first, so a second unbind call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.ll_search = null;
    target.tv_remen = null;
    target.nodata_layout = null;
    target.nodata_image = null;
    target.nodata_text = null;
  }
}
