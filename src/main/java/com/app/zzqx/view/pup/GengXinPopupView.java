/*
 * A centred update dialog shows a message and a confirm button. When the update is forced, it also
 * hides the close icon. The constructor stores the text, the force flag and the onClick consumer,
 * and onShow applies them and wires the two clicks. Only confirm reports back to the caller.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.zzqx.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GengXinPopupView extends CenterPopupView {
    private String content;
    private int is_force_update;
    private Consumer<Boolean> onClick;
    public GengXinPopupView(Context context, String content, int is_force_update, Consumer<Boolean> onClick) {
        super(context);
        this.content = content;
        this.is_force_update = is_force_update;
        this.onClick = onClick;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected void onShow() {
        super.onShow();
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        View iv_colse = findViewById(R.id.iv_colse);
        // Only the value 1 hides the close icon, and INVISIBLE keeps its space in the layout. Any
        // other value leaves the icon visible and usable.
        if (is_force_update == 1){
            iv_colse.setVisibility(INVISIBLE);
        }else {
            iv_colse.setVisibility(VISIBLE);
        }
        tv_content.setText(getContent());
        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        // The dialog is dismissed first and then onClick receives true. No call
                        // ever passes false.
                        dismiss();
                        onClick.accept(true);
                    }
                });

        RxView.clicks(iv_colse).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        // Closing dismisses the dialog without calling onClick, so the caller
                        // hears nothing in that case.
                        dismiss();

                    }
                });
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.gengxin_pup;
    }
}
