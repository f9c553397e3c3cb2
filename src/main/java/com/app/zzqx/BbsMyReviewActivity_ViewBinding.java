/*
 * Finds the refresh layout and the five row-and-counter view pairs of the review summary screen in
 * a root view, assigns them to the activity's fields, and clears them all on unbind. Each lookup
 * is required and typed, so a missing id or a view of another class makes binding throw with the
 * field named in the message.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BbsMyReviewActivity_ViewBinding implements Unbinder {
    private BbsMyReviewActivity target;

    public BbsMyReviewActivity_ViewBinding(BbsMyReviewActivity target) {
        // Binding from the activity alone searches its decor view, so the layout must already be
        // inflated into the window.
        this(target, target.getWindow().getDecorView());
    }

    public BbsMyReviewActivity_ViewBinding(BbsMyReviewActivity target, View source) {
        this.target = target;

        // The string argument only labels the field in the exception message when the view is
        // missing or of the wrong type.
        target.smart_refresh_layout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout, "field 'smart_refresh_layout'", SmartRefreshLayout.class);
        target.ll_tiezi_num = Utils.findRequiredViewAsType(source, R.id.ll_tiezi_num, "field 'll_tiezi_num'", LinearLayout.class);
        target.tv_tiezi_num = Utils.findRequiredViewAsType(source, R.id.tv_tiezi_num, "field 'tv_tiezi_num'", TextView.class);
        target.ll_tiezi_pinglun_num = Utils.findRequiredViewAsType(source, R.id.ll_tiezi_pinglun_num, "field 'll_tiezi_pinglun_num'", LinearLayout.class);
        target.tv_tiezi_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_tiezi_pinglun_num, "field 'tv_tiezi_pinglun_num'", TextView.class);
        target.ll_wenzhang_pinglun_num = Utils.findRequiredViewAsType(source, R.id.ll_wenzhang_pinglun_num, "field 'll_wenzhang_pinglun_num'", LinearLayout.class);
        target.tv_wenzhang_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_wenzhang_pinglun_num, "field 'tv_wenzhang_pinglun_num'", TextView.class);
        target.ll_shipin_pinglun_num = Utils.findRequiredViewAsType(source, R.id.ll_shipin_pinglun_num, "field 'll_shipin_pinglun_num'", LinearLayout.class);
        target.tv_shipin_pinglun_num = Utils.findRequiredViewAsType(source, R.id.tv_shipin_pinglun_num, "field 'tv_shipin_pinglun_num'", TextView.class);
        target.ll_letter_forwarded_num = Utils.findRequiredViewAsType(source, R.id.ll_letter_forwarded_num, "field 'll_letter_forwarded_num'", LinearLayout.class);
        target.tv_letter_forwarded_num = Utils.findRequiredViewAsType(source, R.id.tv_letter_forwarded_num, "field 'tv_letter_forwarded_num'", TextView.class);
    }

    @Override
    public void unbind() {
        BbsMyReviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later call to unbind fails with the exception above
        // instead of touching the activity again.
        this.target = null;

        // Every field bound in the constructor is reset here, so after unbind the activity's view
        // fields are null and must not be used.
        target.smart_refresh_layout = null;
        target.ll_tiezi_num = null;
        target.tv_tiezi_num = null;
        target.ll_tiezi_pinglun_num = null;
        target.tv_tiezi_pinglun_num = null;
        target.ll_wenzhang_pinglun_num = null;
        target.tv_wenzhang_pinglun_num = null;
        target.ll_shipin_pinglun_num = null;
        target.tv_shipin_pinglun_num = null;
        target.ll_letter_forwarded_num = null;
        target.tv_letter_forwarded_num = null;
    }
}
