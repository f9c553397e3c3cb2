/*
 * Connects NewsReportActivity's 22 view fields to the views in its layout by ID, and clears them
 * again on unbind. The ten reason buttons, the ten row containers, the text field and the confirm
 * button are looked up once when the binding is built. If any ID is missing, or a view has the
 * wrong type, construction stops with an exception. unbind drops the activity reference before
 * nulling the fields, so the binding can be cleared only once.
 */
package com.app.zzqx;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NewsReportActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as cleared.
     */
    private NewsReportActivity target;

    public NewsReportActivity_ViewBinding(NewsReportActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public NewsReportActivity_ViewBinding(NewsReportActivity target, View source) {
        this.target = target;

        // Throws if the ID is missing or the view is not a RadioButton; the quoted field name goes
        // into that error message.
        target.rb_1 = Utils.findRequiredViewAsType(source, R.id.rb_1, "field 'rb_1'", RadioButton.class);
        target.rb_2 = Utils.findRequiredViewAsType(source, R.id.rb_2, "field 'rb_2'", RadioButton.class);
        target.rb_3 = Utils.findRequiredViewAsType(source, R.id.rb_3, "field 'rb_3'", RadioButton.class);
        target.rb_4 = Utils.findRequiredViewAsType(source, R.id.rb_4, "field 'rb_4'", RadioButton.class);
        target.rb_5 = Utils.findRequiredViewAsType(source, R.id.rb_5, "field 'rb_5'", RadioButton.class);
        target.rb_6 = Utils.findRequiredViewAsType(source, R.id.rb_6, "field 'rb_6'", RadioButton.class);
        target.rb_7 = Utils.findRequiredViewAsType(source, R.id.rb_7, "field 'rb_7'", RadioButton.class);
        target.rb_8 = Utils.findRequiredViewAsType(source, R.id.rb_8, "field 'rb_8'", RadioButton.class);
        target.rb_9 = Utils.findRequiredViewAsType(source, R.id.rb_9, "field 'rb_9'", RadioButton.class);
        target.rb_10 = Utils.findRequiredViewAsType(source, R.id.rb_10, "field 'rb_10'", RadioButton.class);

        // Rows are bound as plain View because the activity only listens for their clicks.
        target.rl_1 = Utils.findRequiredView(source, R.id.rl_1, "field 'rl_1'");
        target.rl_2 = Utils.findRequiredView(source, R.id.rl_2, "field 'rl_2'");
        target.rl_3 = Utils.findRequiredView(source, R.id.rl_3, "field 'rl_3'");
        target.rl_4 = Utils.findRequiredView(source, R.id.rl_4, "field 'rl_4'");
        target.rl_5 = Utils.findRequiredView(source, R.id.rl_5, "field 'rl_5'");
        target.rl_6 = Utils.findRequiredView(source, R.id.rl_6, "field 'rl_6'");
        target.rl_7 = Utils.findRequiredView(source, R.id.rl_7, "field 'rl_7'");
        target.rl_8 = Utils.findRequiredView(source, R.id.rl_8, "field 'rl_8'");
        target.rl_9 = Utils.findRequiredView(source, R.id.rl_9, "field 'rl_9'");
        target.rl_10 = Utils.findRequiredView(source, R.id.rl_10, "field 'rl_10'");

        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.tv_confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'tv_confirm'", TextView.class);
    }

    @Override
    public void unbind() {
        NewsReportActivity target = this.target;
        // A second unbind reaches here and throws, because the first call cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, so a repeated call is caught by the check above.
        this.target = null;

        target.rb_1 = null;
        target.rb_2 = null;
        target.rb_3 = null;
        target.rb_4 = null;
        target.rb_5 = null;
        target.rb_6 = null;
        target.rb_7 = null;
        target.rb_8 = null;
        target.rb_9 = null;
        target.rb_10 = null;

        target.rl_1 = null;
        target.rl_2 = null;
        target.rl_3 = null;
        target.rl_4 = null;
        target.rl_5 = null;
        target.rl_6 = null;
        target.rl_7 = null;
        target.rl_8 = null;
        target.rl_9 = null;
        target.rl_10 = null;

        target.et_content = null;
        target.tv_confirm = null;
    }
}
