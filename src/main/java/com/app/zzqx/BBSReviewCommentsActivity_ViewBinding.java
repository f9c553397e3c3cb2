/*
 * Finds the refresh layout and recycler view of BBSReviewCommentsActivity in a root view by id,
 * assigns them to its @BindView fields, and nulls them again when unbind is called.
 */
package com.app.zzqx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSReviewCommentsActivity_ViewBinding implements Unbinder {
  private BBSReviewCommentsActivity target;

  public BBSReviewCommentsActivity_ViewBinding(BBSReviewCommentsActivity target) {
    // Searches the decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public BBSReviewCommentsActivity_ViewBinding(BBSReviewCommentsActivity target, View source) {
    this.target = target;

    target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BBSReviewCommentsActivity target = this.target;
    // Once the bindings are cleared, target is null and a repeat unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.smart_refresh_layout = null;
    target.recycler_view = null;
  }
}
