/*
 * Puts the refresh layout and recycler view of the review-posts screen into the activity's fields,
 * and clears them again on unbind. Each lookup throws if the layout lacks the id or holds a
 * different view type, so the activity's layout must contain both views.
 */
package com.app.zzqx;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BBSReviewPostsActivity_ViewBinding implements Unbinder {
    private BBSReviewPostsActivity target;

    public BBSReviewPostsActivity_ViewBinding(BBSReviewPostsActivity target) {
        // Uses the window's decor view as the search root, so the content view must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public BBSReviewPostsActivity_ViewBinding(BBSReviewPostsActivity target, View source) {
        this.target = target;

        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BBSReviewPostsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.smart_refresh_layout = null;
        target.recycler_view = null;
    }
}
