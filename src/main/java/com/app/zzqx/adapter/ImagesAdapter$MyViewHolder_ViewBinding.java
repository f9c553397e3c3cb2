/*
 * Binds MyViewHolder's ivImage to the R.id.image view inside the given root, and unbind clears
 * that reference. findRequiredViewAsType fails at once if the view is missing or of another type.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class ImagesAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private ImagesAdapter.MyViewHolder target;

  @UiThread
  public ImagesAdapter$MyViewHolder_ViewBinding(ImagesAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.ivImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'ivImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ImagesAdapter.MyViewHolder target = this.target;
    // Clearing target first means a second unbind throws here instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImage = null;
  }
}
