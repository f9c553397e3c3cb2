/*
 * Binds the six views NewsFileDetailsActivity declares to the views with matching ids under a root
 * view; this class attaches no click handlers. Each lookup is required, so every id must exist in
 * the inflated layout. unbind nulls the fields once and rejects a second call.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class NewsFileDetailsActivity_ViewBinding implements Unbinder {
  private NewsFileDetailsActivity target;

  public NewsFileDetailsActivity_ViewBinding(NewsFileDetailsActivity target) {
    // The decor view covers the whole window, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewsFileDetailsActivity_ViewBinding(NewsFileDetailsActivity target, View source) {
    this.target = target;

    target.tvInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_info_title, "field 'tvInfoTitle'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.frameLayoutTbs = Utils.findRequiredViewAsType(source, R.id.frame_layout_tbs, "field 'frameLayoutTbs'", FrameLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  public void unbind() {
    NewsFileDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before clearing the fields is what makes a repeat call throw.
    this.target = null;

    target.tvInfoTitle = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvNum = null;
    target.frameLayoutTbs = null;
    target.pdfView = null;
  }
}
