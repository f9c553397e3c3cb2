/*
 * Binds MyCollectActivity's title text, collection list and refresh layout to the views with
 * matching ids under a root view, and wires the back view's click to the activity's onViewClicked.
 * The constructor must run after the activity's layout is in place, because each lookup is
 * required. unbind clears the fields and the back listener, and it may run only once.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyCollectActivity_ViewBinding implements Unbinder {
  private MyCollectActivity target;

  private View viewBack;

  public MyCollectActivity_ViewBinding(MyCollectActivity target) {
    // Uses the window's decor view as the search root, so the whole content hierarchy is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MyCollectActivity_ViewBinding(final MyCollectActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerMycollect = Utils.findRequiredViewAsType(source, R.id.recycler_mycollect, "field 'recyclerMycollect'", RecyclerView.class);
    target.refreshMycollect = Utils.findRequiredViewAsType(source, R.id.refresh_mycollect, "field 'refreshMycollect'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyCollectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the exception above.
    this.target = null;

    target.tvTitle = null;
    target.recyclerMycollect = null;
    target.refreshMycollect = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
