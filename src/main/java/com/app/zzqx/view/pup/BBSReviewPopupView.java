/*
 * A centred dialog shows an image, a text message and up to two buttons, and reports which button
 * was tapped. The static showPopupView creates a new instance, stores the callback and the data,
 * and then shows the instance through an XPopup builder. Before each showing, beforeShow copies
 * the stored fields into the layout's views and wires the button clicks. A tap dismisses the
 * dialog and then calls onConfirm with 1 for confirm or 0 for close. A separate dismiss callback
 * reports every dismissal, whatever its cause.
 */
package com.app.zzqx.view.pup;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.zzqx.R;
import com.app.zzqx.util.klog.KLog;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BBSReviewPopupView extends CenterPopupView {
    /**
     * These display fields are filled by setData and read only in beforeShow, so setData has to
     * run before the popup is shown.
     */
    private int imageReId;
    private String contentText;
    private String confirmText;
    private String closeText;
    private boolean isShowConfirm;
    private boolean isShowClose;
    private Consumer<Integer> onConfirm;

    /**
     * The image is a drawable resource id passed straight to setImageResource, and the button
     * labels are fixed here. Neither callback is required: onConfirm tells the caller which button
     * was pressed, while onDismissCall only learns that the dialog closed.
     */
    public static void showPopupView(Activity activity, int image, String content, boolean isShowConfirm, boolean isShowClose, Consumer<Integer> onConfirm, final Consumer<Boolean> onDismissCall){
        BBSReviewPopupView bbsPopupView = new BBSReviewPopupView(activity);
        bbsPopupView.setOnConfirm(onConfirm);
        bbsPopupView.setData(image, content,"确定", "关闭", isShowConfirm, isShowClose);
        // The popup is destroyed on dismiss, so every call shows a fresh instance. Taps outside
        // the dialog do not close it, so the buttons are the intended way out.
        new XPopup.Builder(activity)
                .isDestroyOnDismiss(true)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .setPopupCallback(new XPopupCallback() {
                    @Override
                    public void onShow(BasePopupView popupView) {

                    }

                    @Override
                    public void onDismiss(BasePopupView popupView) {
                        Consumer<Boolean> onDismissCall1 = onDismissCall;
                        if (null != onDismissCall1){
                            try {
                                // This runs on every dismissal, including the ones triggered by
                                // the buttons, and it always passes false. An exception thrown by
                                // the caller's callback is printed and then swallowed.
                                onDismissCall.accept(false);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void beforeShow(BasePopupView popupView) {

                    }

                    @Override
                    public void beforeDismiss(BasePopupView popupView) {

                    }

                    @Override
                    public boolean onBackPressed(BasePopupView popupView) {
                        return false;
                    }

                    @Override
                    public void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft) {

                    }

                    @Override
                    public void onClickOutside(BasePopupView BasePopupView) {

                    }

                    @Override
                    public void onCreated(BasePopupView popupView) {

                    }

                    @Override
                    public void onKeyBoardStateChanged(BasePopupView popupView, int height) {

                    }
                })
                .asCustom(bbsPopupView)
                .show();
    }
    public BBSReviewPopupView(Context context) {
        super(context);
    }

    public void setOnConfirm(Consumer<Integer> onConfirm) {
        this.onConfirm = onConfirm;
    }

    /**
     * Each argument simply overwrites its field, and nothing updates the views until the next
     * beforeShow.
     */
    public void setData(int imageReId, String contentText, String confirmText, String closeText, boolean isShowConfirm, boolean isShowClose){
        this.imageReId = imageReId;
        this.contentText = contentText;
        this.confirmText = confirmText;
        this.closeText = closeText;
        this.isShowConfirm = isShowConfirm;
        this.isShowClose = isShowClose;
    }

    @Override
    protected void beforeShow() {
        super.beforeShow();
        KLog.i("popuplog","beforeShow======");
        ImageView iv_image = findViewById(R.id.iv_image);
        TextView tv_content = findViewById(R.id.tv_content);
        TextView tv_confirm = findViewById(R.id.tv_confirm);
        View view_interval = findViewById(R.id.view_interval);
        TextView tv_close = findViewById(R.id.tv_close);

        // beforeShow runs before each showing, so all of this view setup is redone every time the
        // popup appears.
        iv_image.setImageResource(imageReId);
        tv_content.setText(contentText);
        // An empty or null label leaves whatever text the layout already defines for that button.
        if (!StringUtils.isEmpty(confirmText)){
            tv_confirm.setText(confirmText);
        }
        if (!StringUtils.isEmpty(closeText)){
            tv_close.setText(closeText);
        }
        // The divider between the buttons is visible only when both buttons are visible. If either
        // button is hidden, the divider is removed entirely with GONE.
        if (isShowClose && isShowConfirm) {
            view_interval.setVisibility(VISIBLE);
        } else {
            view_interval.setVisibility(GONE);
        }
         if (isShowConfirm){
             tv_confirm.setVisibility(VISIBLE);
         }else {
             tv_confirm.setVisibility(GONE);
         }
         if (isShowClose){
             tv_close.setVisibility(VISIBLE);
         }else {
             tv_close.setVisibility(GONE);
         }

         // throttleFirst passes the first tap and drops any further taps within 600 ms, so a
         // double tap produces one callback rather than two.
         RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS)
                 .subscribe(new Consumer<Object>() {
                     @Override
                     public void accept(Object unit) throws Exception {
                         // The dialog is dismissed before onConfirm runs, so the dismiss callback
                         // is triggered even if onConfirm throws.
                         dismiss();
                         if (null != onConfirm){
                             onConfirm.accept(1);
                         }
                     }
                 });

        RxView.clicks(tv_close).throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        // The close button reports through the same onConfirm consumer, using 0 to
                        // tell it apart from confirm.
                        dismiss();
                        if (null != onConfirm){
                            onConfirm.accept(0);
                        }
                    }
                });
    }


    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.bbs_review_pup;
    }
}
