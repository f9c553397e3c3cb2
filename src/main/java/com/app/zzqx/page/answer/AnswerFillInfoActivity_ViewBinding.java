/*
 * Binds the name field, unit label, next button, share icon and background image of
 * AnswerFillInfoActivity from its layout, and sets all five to null in unbind.
 */
package com.app.zzqx.page.answer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.app.zzqx.R;
import com.xw.repo.XEditText;

public class AnswerFillInfoActivity_ViewBinding implements Unbinder {
    private AnswerFillInfoActivity target;

    public AnswerFillInfoActivity_ViewBinding(AnswerFillInfoActivity target) {
        // The window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public AnswerFillInfoActivity_ViewBinding(AnswerFillInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected class. The
        // quoted field name appears in that error.
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", XEditText.class);
        target.tv_bumen = Utils.findRequiredViewAsType(source, R.id.tv_bumen, "field 'tv_bumen'", TextView.class);
        target.ll_xiayibu = Utils.findRequiredViewAsType(source, R.id.ll_xiayibu, "field 'll_xiayibu'", LinearLayout.class);
        target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
        target.iv_answer_bg = Utils.findRequiredViewAsType(source, R.id.iv_answer_bg, "field 'iv_answer_bg'", ImageView.class);
    }

    @Override
    public void unbind() {
        AnswerFillInfoActivity target = this.target;
        // Calling unbind a second time throws, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_name = null;
        target.tv_bumen = null;
        target.ll_xiayibu = null;
        target.iv_right = null;
        target.iv_answer_bg = null;
    }
}
