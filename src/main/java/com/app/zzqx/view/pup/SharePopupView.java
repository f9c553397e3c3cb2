/*
 * Bottom share popup. Each share row dismisses the popup and passes its type code to onClick, the
 * copy row copies url to the clipboard, and cancel only closes it. Every click is throttled, so
 * taps within 600 ms of an accepted tap are dropped.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.view.View;

import com.app.zzqx.R;
import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.BottomPopupView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 底部分享弹框：0 微信好友，1 朋友圈，2 QQ；可选“复制链接”。
 */
public class SharePopupView extends BottomPopupView {

    private Consumer<Integer> onClick;
    private boolean isShowCopyLink = false;
    /**
     * Empty by default, which keeps the copy row hidden.
     */
    private String url = "";

    public SharePopupView(Context context) {
        super(context);
    }

    public void setOnClick(Consumer<Integer> onClick) {
        this.onClick = onClick;
    }

    /**
     * Must be called before the popup is created, since onCreate reads both values only once.
     */
    public void setShowCopyLink(boolean isShowCopyLink, String url) {
        this.isShowCopyLink = isShowCopyLink;
        this.url = url;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_pup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        share(R.id.ll_share_wx, 0);
        share(R.id.ll_share_pyq, 1);
        share(R.id.ll_share_qq, 2);
        View copy = findViewById(R.id.ll_copy_link);
        // The row is shown only when it is enabled and the url is not empty.
        copy.setVisibility(isShowCopyLink && !StringUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        RxView.clicks(copy).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ClipboardUtils.copyText(url);
                ToastUtils.showShort("链接已复制");
                dismiss();
            }
        });
        RxView.clicks(findViewById(R.id.tv_cancel)).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                dismiss();
            }
        });
    }

    private void share(int id, int type) {
        RxView.clicks(findViewById(id)).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Dismissal comes first, so the popup is already closing when the caller starts
                // the share.
                dismiss();
                // With no callback set, the tap only closes the popup.
                if (onClick != null) onClick.accept(type);
            }
        });
    }
}
