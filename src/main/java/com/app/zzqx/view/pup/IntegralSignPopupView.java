/*
 * A centred dialog shows a points value that the caller supplies through setIntegralNum before the
 * dialog opens. Its only button dismisses it.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.widget.TextView;

import com.app.zzqx.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class IntegralSignPopupView extends CenterPopupView {
    /**
     * The value is stored as plain text and is copied into the view only when onShow runs, so it
     * must be set beforehand.
     */
    public void setIntegralNum(String integralNum) {
        this.integralNum = integralNum;
    }

    private String integralNum;

    public IntegralSignPopupView(Context context) {
        super(context);
    }

    @Override
    protected void onShow() {
        super.onShow();
        TextView tv_sign_integral = findViewById(R.id.tv_sign_integral);
        TextView tv_sign_confirm = findViewById(R.id.tv_sign_confirm);

        tv_sign_integral.setText(integralNum);
        RxView.clicks(tv_sign_confirm).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        // This button has no callback and only closes the dialog.
                        dismiss();
                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.member_sign_pup;
    }
}
