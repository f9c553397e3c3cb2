/*
 * Centered popup that shows rule text in tv_rule and closes from tv_close, ignoring repeat taps
 * within 600 ms.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.widget.TextView;

import com.app.zzqx.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 投票活动规则弹窗
 */
public class VoteActivityRulesPopupView extends CenterPopupView {

    private String rule = "";

    public VoteActivityRulesPopupView(Context context) {
        super(context);
    }

    /**
     * Call before the popup is created; onCreate copies the text once, and null becomes an empty
     * string.
     */
    public void setRule(String rule) {
        this.rule = rule == null ? "" : rule;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vote_activity_rules_pup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_rule = findViewById(R.id.tv_rule);
        tv_rule.setText(rule);
        // throttleFirst passes the first tap and drops any further taps for the next 600 ms.
        RxView.clicks(findViewById(R.id.tv_close)).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }
}
