/*
 * Binds the map view and the article text view to their fields by id, searching the window's decor
 * view unless another root is given. Both fields are set to null on unbind, and a second unbind
 * throws because the target is already cleared.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;

public class ElectronicMapActivity_ViewBinding implements Unbinder {
  private ElectronicMapActivity target;

  public ElectronicMapActivity_ViewBinding(ElectronicMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicMapActivity_ViewBinding(ElectronicMapActivity target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", MapView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ElectronicMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tvContent = null;
  }
}
