/*
 * Binds the five views that AnswerEntranceActivity uses from its layout into its fields, and
 * clears them again in unbind.
 */
package com.app.zzqx.page.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;

public class AnswerEntranceActivity_ViewBinding implements Unbinder {
    private AnswerEntranceActivity target;

    public AnswerEntranceActivity_ViewBinding(AnswerEntranceActivity target) {
        // The window's decor view is used as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerEntranceActivity_ViewBinding(AnswerEntranceActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has a different type.
        // The quoted field name is used in that error message.
        target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_confirm = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tv_confirm'");
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.iv_answer_bg = Utils.findRequiredViewAsType(source, R.id.iv_answer_bg, "field 'iv_answer_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnswerEntranceActivity target = this.target;
        // A second call to unbind throws because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_count = null;
        target.tv_time = null;
        target.tv_confirm = null;
        target.iv_right = null;
        target.iv_answer_bg = null;
    }
}
