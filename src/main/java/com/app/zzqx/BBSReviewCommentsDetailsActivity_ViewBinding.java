/*
 * Binds the three LinearLayouts of BBSReviewCommentsDetailsActivity by id, searching the window's
 * decor view unless another root is given, and clears them on unbind. findRequiredViewAsType
 * throws if an id is missing or has a different view type.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BBSReviewCommentsDetailsActivity_ViewBinding implements Unbinder {
    private BBSReviewCommentsDetailsActivity target;

    public BBSReviewCommentsDetailsActivity_ViewBinding(BBSReviewCommentsDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BBSReviewCommentsDetailsActivity_ViewBinding(BBSReviewCommentsDetailsActivity target, View source) {
        this.target = target;

        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
        target.ll_through = Utils.findRequiredViewAsType(source, R.id.ll_through, "field 'll_through'", LinearLayout.class);
        target.ll_delete = Utils.findRequiredViewAsType(source, R.id.ll_delete, "field 'll_delete'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        BBSReviewCommentsDetailsActivity target = this.target;
        // target is set to null on the first unbind, so a second call throws instead of silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_content = null;
        target.ll_through = null;
        target.ll_delete = null;
    }
}
