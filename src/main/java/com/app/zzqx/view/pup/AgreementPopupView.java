/*
 * Shows a centered consent dialog for the user agreement and privacy policy, and reports the
 * user's choice through a Boolean consumer. Once the popup has appeared, doAfterShow sets up the
 * cancel and confirm buttons. Each one dismisses the dialog and then passes false or true to the
 * consumer. doAfterShow also fills the content text with two blue, clickable ranges. Tapping a
 * range starts WebActivity with a url and a title extra and leaves the dialog open. Every id
 * looked up here must exist in the layout returned by getImplLayoutId.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.app.zzqx.R;
import com.app.zzqx.WebActivity;
import com.app.zzqx.util.klog.KLog;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.CenterPopupView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AgreementPopupView extends CenterPopupView {

    //隐私协议
    private Consumer<Boolean> onClick;

    public AgreementPopupView(Context context, Consumer<Boolean> onClick) {
        super(context);
        this.onClick = onClick;
    }

    /**
     * Replaces the consumer given to the constructor. The handlers read this field only when a
     * click fires, so a later call still takes effect.
     */
    public void setOnClick(Consumer<Boolean> onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void doAfterShow() {
        super.doAfterShow();
        TextView tvCancel=findViewById(R.id.tv_cancel);
        TextView tvConfirm=findViewById(R.id.tv_confirm);
        // Dropping repeat taps keeps a quick double tap from dismissing the dialog and calling the
        // consumer twice.
        RxView.clicks(tvCancel)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        onClick.accept(false);
                    }

                });
        RxView.clicks(tvConfirm)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        onClick.accept(true);
                    }

                });

        TextView tvContent=findViewById(R.id.tv_content);
        // The span offsets below index into this exact string. The range 34 to 40 covers 《用户协议》,
        // with its brackets at 34 and 39. The range 41 to 47 covers 《隐私政策》. Any change to the
        // wording must move these offsets too.
        String totalText = "请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款。您可阅读《用户协议》和《隐私政策》详细信息。如您同意，请点击“同意”开始接受我们的服务。";
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(totalText);

        //颜色
        ForegroundColorSpan normalSpanColor = new ForegroundColorSpan(Color.parseColor("#409EFF"));
         // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking
         // the color.
         spannableStringBuilder.setSpan(normalSpanColor, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //协议1点击
        ClickableSpan normalSpanClick = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // super is not called, so the paint keeps the color from the ForegroundColorSpan
                // rather than the default link color, and no underline is drawn.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                KLog.i("mlzh","SpannableStringBuilder===用户协议");
                // The activity is started from the popup's context without dismissing the dialog,
                // so the consent choice is still pending when the user comes back.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url","https://www.app.example/privacyb.html");
                intent.putExtra("title","用户协议");
                getContext().startActivity(intent);

            }
        };
        spannableStringBuilder.setSpan(normalSpanClick, 34, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        //颜色
        ForegroundColorSpan normalSpanColor1 = new ForegroundColorSpan(Color.parseColor("#409EFF"));
        spannableStringBuilder.setSpan(normalSpanColor1, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //协议2点击
        ClickableSpan normalSpanClick1 = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                KLog.i("mlzh","SpannableStringBuilder===隐私政策");
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url","https://www.app.example/privacy.html");
                intent.putExtra("title","隐私政策");
                getContext().startActivity(intent);
            }
        };
        spannableStringBuilder.setSpan(normalSpanClick1, 41, 47, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableStringBuilder);
        //有点击事件就必须要加入这个
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.agreement_pup;
    }
}
