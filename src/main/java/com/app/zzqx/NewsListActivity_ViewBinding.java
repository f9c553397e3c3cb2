/*
 * Connects each view field of the activity to the view with its id, assigning every field in the
 * constructor and clearing them all in unbind. Each lookup fails at once if its view is missing or
 * has another type, so the layout must contain every listed id. unbind also drops the activity
 * reference, and a second call throws.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    // Looks inside the window's decor view, so it only finds the views after the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsListActivity_ViewBinding(NewsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is what that error reports.
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // pupBg and ll_abstract are plain View fields, so they need no type check.
    target.pupBg = Utils.findRequiredView(source, R.id.pup_bg, "field 'pupBg'");
    target.ll_abstract = Utils.findRequiredView(source, R.id.ll_abstract, "field 'll_abstract'");
    target.tv_abstract_name = Utils.findRequiredViewAsType(source, R.id.tv_abstract_name, "field 'tv_abstract_name'", TextView.class);
    target.tv_content_ex = Utils.findRequiredViewAsType(source, R.id.tv_content_ex, "field 'tv_content_ex'", ExpandableTextView.class);
    target.iv_bumen = Utils.findRequiredViewAsType(source, R.id.iv_bumen, "field 'iv_bumen'", ImageView.class);
    target.iv_back_top = Utils.findRequiredViewAsType(source, R.id.iv_back_top, "field 'iv_back_top'", ImageView.class);
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // The target is cleared before the fields, so a second call hits this check and throws instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.pupBg = null;
    target.ll_abstract = null;
    target.tv_abstract_name = null;
    target.tv_content_ex = null;
    target.iv_bumen = null;
    target.iv_back_top = null;
  }
}
