/*
 * Binds the invitation screen's code input and confirm button from a root view into the activity,
 * and sets them to null on unbind.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BindInviteCodeActivity_ViewBinding implements Unbinder {
    private BindInviteCodeActivity target;

    public BindInviteCodeActivity_ViewBinding(BindInviteCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindInviteCodeActivity_ViewBinding(BindInviteCodeActivity target, View source) {
        this.target = target;

        target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
        // The button is looked up without a type check because the field is declared as a plain
        // View; a missing id still throws.
        target.btn_confirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm'");
    }

    @Override
    public void unbind() {
        BindInviteCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_code = null;
        target.btn_confirm = null;
    }
}
