/*
 * Attaches the views of the header row holder to its inflated layout, and detaches them again. The
 * constructor looks up each view by id in source and stores it in the matching holder field. The
 * typed lookups also check the view's class. unbind clears the same fields and the stored target.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.youth.banner.Banner;

public class ForumMyCenterFragmentAdapter$MyViewHolder1_ViewBinding implements Unbinder {
  private ForumMyCenterFragmentAdapter.MyViewHolder1 target;

  @UiThread
  public ForumMyCenterFragmentAdapter$MyViewHolder1_ViewBinding(
      ForumMyCenterFragmentAdapter.MyViewHolder1 target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.tv_remen = Utils.findRequiredView(source, R.id.tv_remen, "field 'tv_remen'");
    // The field name differs from its id: nodata_layout is filled from R.id.nodata_item_layout.
    target.nodata_layout = Utils.findRequiredView(source, R.id.nodata_item_layout, "field 'nodata_layout'");
    target.nodata_image = Utils.findRequiredViewAsType(source, R.id.nodata_item_image, "field 'nodata_image'", ImageView.class);
    target.nodata_text = Utils.findRequiredViewAsType(source, R.id.nodata_item_text, "field 'nodata_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumMyCenterFragmentAdapter.MyViewHolder1 target = this.target;
    // unbind works only once, because the first call nulls target and any later call throws here.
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
