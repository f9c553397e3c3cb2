/*
 * Binds the view pager and the tab layout of AnswerIndexActivity into its fields, and clears them
 * in unbind.
 */
package com.app.zzqx.page.answer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.app.zzqx.view.NoScrollViewPager;
import com.flyco.tablayout.SlidingTabLayout;

public class AnswerIndexActivity_ViewBinding implements Unbinder {
    private AnswerIndexActivity target;

    public AnswerIndexActivity_ViewBinding(AnswerIndexActivity target) {
        // The window's decor view is used as the root for both lookups.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerIndexActivity_ViewBinding(AnswerIndexActivity target, View source) {
        this.target = target;

        // A missing or wrongly typed view makes the lookup throw, with the quoted field name in
        // the message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", NoScrollViewPager.class);
        target.mSlideTab = Utils.findRequiredViewAsType(source, R.id.slide_tab, "field 'mSlideTab'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        AnswerIndexActivity target = this.target;
        // A repeated unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mSlideTab = null;
    }
}
