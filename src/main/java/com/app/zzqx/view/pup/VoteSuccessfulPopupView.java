/*
 * Centered popup that shows the vote count in tv_num and closes from tv_confirm, ignoring repeat
 * taps within 600 ms.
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
 * 投票成功弹窗，显示投票后的票数
 */
public class VoteSuccessfulPopupView extends CenterPopupView {

    private String num = "";

    public VoteSuccessfulPopupView(Context context) {
        super(context);
    }

    /**
     * Call before the popup is created, since onCreate reads the value once; null shows as an
     * empty count.
     */
    public void setNum(String num) {
        this.num = num == null ? "" : num;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.vote_successful_pup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tv_num = findViewById(R.id.tv_num);
        // The num "12" becomes 当前票数：12票; an empty num leaves nothing between the two words.
        tv_num.setText("当前票数：" + num + "票");
        RxView.clicks(findViewById(R.id.tv_confirm)).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }
}
