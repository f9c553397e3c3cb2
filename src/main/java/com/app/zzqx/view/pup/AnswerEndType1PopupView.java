/*
 * Shows a centered dialog with the result of a finished test and reports which of its two exits
 * was chosen as an integer. beforeShow fills in the score, time used, and right and wrong counts
 * from a TestpaperMyTest. It then binds the confirm area to report 1 and the close area to report
 * 0, each after dismissing. The width is capped at 90% of the screen.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.app.zzqx.R;
import com.app.zzqx.bean.TestpaperMyTest;
import com.frank.ffmpeg.util.ScreenUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AnswerEndType1PopupView extends CenterPopupView {

    /**
     * Receives 1 for the confirm area and 0 for the close area. It is called only after dismiss
     * has been requested.
     */
    Consumer<Integer> call;
    private TestpaperMyTest info;

    public  AnswerEndType1PopupView(Context context, TestpaperMyTest info, Consumer<Integer> call) {
        super(context);
        this.call = call;
        this.info = info;
    }

    @Override
    protected int getMaxWidth() {
        // Example: a 1080 px wide screen gives a cap of 972 px. The cast to int drops any
        // fraction.
        return (int) (0.9*ScreenUtil.INSTANCE.getScreenWidth(getContext()));
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();



        View llConfirm = findViewById(R.id.ll_confirm);
        View llClose = findViewById(R.id.ll_close);

        TextView tvAchievement = findViewById(R.id.tv_achievement);
        TextView tvUseTime = findViewById(R.id.tv_use_time);
        TextView tvRight = findViewById(R.id.tv_right);
        TextView tvError = findViewById(R.id.tv_error);

        // info is read here without a check, so it must be non-null by the time the popup is
        // shown. The counts are joined into the Chinese labels, so right = 8 shows 答对 8题.
        tvAchievement.setText(info.getAchievement());
        tvUseTime.setText("本次答题时间："+info.getUse_time());
        tvRight.setText("答对 "+info.getRight()+"题");
        tvError.setText("答错 "+info.getError()+"题");

        RxView.clicks(llConfirm)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        call.accept(1);
                    }

                });
        RxView.clicks(llClose)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        call.accept(0);
                    }

                });


    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.answer_end_type1_pup;
    }


}
