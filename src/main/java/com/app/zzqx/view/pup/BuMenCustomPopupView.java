/*
 * An attached popup spanning the full app width holds one text field with cancel and confirm
 * buttons. Confirm passes the typed text to the onClick consumer set by the caller. It does not
 * dismiss the popup, so the caller decides when the popup closes.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zzqx.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BuMenCustomPopupView extends AttachPopupView {
    private Consumer<String> onClick;
    /**
     * When this is true, the field is cleared after each confirm, so the next entry starts out
     * empty.
     */
    private boolean isNeedEmpty = false;
    public BuMenCustomPopupView(Context context) {
        super(context);
    }

    public void setOnClick(Consumer<String> onClick) {
        this.onClick = onClick;
    }

    public void setNeedEmpty(boolean needEmpty) {
        isNeedEmpty = needEmpty;
    }

    @Override
    protected void onShow() {
        super.onShow();
        EditText et_tilie = findViewById(R.id.et_tilie);
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        TextView tv_confirm = findViewById(R.id.tv_confirm);

        // Cancel only closes the popup, and onClick is not called.
        RxView.clicks(tv_cancel).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        dismiss();
                    }
                });
        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        // The text is read before the optional clear, so the callback still
                        // receives what the user typed.
                        String title = et_tilie.getText().toString();
                        if (isNeedEmpty){
                            et_tilie.setText("");
                        }
                        onClick.accept(title);
                    }
                });

    }

    @Override
    protected int getPopupWidth() {
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.bumen_screen_pup;
    }
}
