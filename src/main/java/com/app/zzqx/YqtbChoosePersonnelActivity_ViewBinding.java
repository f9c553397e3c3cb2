/*
 * Binds the list, the no-data view and the add button of a YqtbChoosePersonnelActivity by id when
 * constructed, and nulls them on unbind. A lookup throws if its id is missing, and a second unbind
 * throws because the target is already cleared.
 */
package com.app.zzqx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class YqtbChoosePersonnelActivity_ViewBinding implements Unbinder {
  private YqtbChoosePersonnelActivity target;

  public YqtbChoosePersonnelActivity_ViewBinding(YqtbChoosePersonnelActivity target) {
    // Searches the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public YqtbChoosePersonnelActivity_ViewBinding(YqtbChoosePersonnelActivity target, View source) {
    this.target = target;

    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    target.ll_not_data = Utils.findRequiredView(source, R.id.ll_not_data, "field 'll_not_data'");
    target.ll_add = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add'");
  }

  @Override
  public void unbind() {
    YqtbChoosePersonnelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_view = null;
    target.ll_not_data = null;
    target.ll_add = null;
  }
}
