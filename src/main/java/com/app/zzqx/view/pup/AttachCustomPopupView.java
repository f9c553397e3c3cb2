/*
 * Shows a full-width filter popup attached to an anchor. It has four mutually exclusive time
 * options, a title field, and cancel and confirm buttons. Option taps go through tvChoose, which
 * stores the chosen option in index (1 to 4, or 0 for none) and restyles the four option views.
 * Confirm dismisses, turns index into a CallBean time_type, reads the title text and hands the
 * bean to the consumer; cancel only dismisses. setOnClick must be called before confirm is tapped,
 * because no other code assigns the consumer.
 */
package com.app.zzqx.view.pup;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.app.zzqx.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AttachCustomPopupView extends AttachPopupView {
    private Consumer<CallBean> onClick;
    /**
     * 0 means no option is selected, and 1 to 4 match the four option views. As a field, it keeps
     * its value between shows of the same instance.
     */
    private int index =0;
    public AttachCustomPopupView(Context context) {
        super(context);
    }
    /**
     * This is the only place the consumer is assigned; the constructor does not take one.
     */
    public void setOnClick(Consumer<CallBean> onClick) {
        this.onClick = onClick;
    }

    @Override
    protected void onShow() {
        super.onShow();
        TextView tvChoiceBt1 =findViewById( R.id.tv_choose_bt1);
        TextView tvChoiceBt2 =findViewById( R.id.tv_choose_bt2);
        TextView tvChoiceBt3 =findViewById( R.id.tv_choose_bt3);
        TextView tvChoiceBt4 =findViewById( R.id.tv_choose_bt4);
        EditText et_tilie =findViewById( R.id.et_tilie);
        TextView tvCancel =findViewById( R.id.tv_cancel);
        TextView tvConfirm =findViewById( R.id.tv_confirm);

        RxView.clicks(tvChoiceBt1)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        tvChoose(1);
                    }

                });
        RxView.clicks(tvChoiceBt2)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        tvChoose(2);
                    }

                });
        RxView.clicks(tvChoiceBt3)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        tvChoose(3);
                    }

                });
        RxView.clicks(tvChoiceBt4)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        tvChoose(4);
                    }

                });

        RxView.clicks(tvCancel)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }

                });
        RxView.clicks(tvConfirm)
                .throttleFirst(600, TimeUnit.MILLISECONDS)//600毫秒之内只取一个点击
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        // When no option is chosen, time_type stays null.
                        CallBean callBean = new CallBean();
                        // Option n becomes the string n minus 1: option 1 gives "0", 2 gives "1",
                        // 3 gives "2" and 4 gives "3". For option 1, the next check also yields
                        // "0".
                        if(index !=0){
                            callBean.time_type=""+(index-1);
                        }
                        if(index ==1){
                            callBean.time_type="0";
                        }

                        // The title is read at confirm time as typed, so it may be an empty
                        // string.
                        callBean.title=et_tilie.getText().toString();
                        onClick.accept(callBean);
                    }

                });
    }

    /**
     * Tapping the option that is already selected clears the selection and sets index back to 0;
     * any other tap selects the tapped option. All four views are first reset to the default
     * background and dark text, so at most one shows the selected style. Example: with index 2,
     * tapping 2 gives index 0 and no highlight, while tapping 3 gives index 3 with option 3
     * highlighted.
     */
    private void tvChoose(int index) {

        // The views are looked up again on each call, so this method depends only on the inflated
        // layout, not on the locals in onShow.
        TextView tvChoiceBt1 =findViewById( R.id.tv_choose_bt1);
        TextView tvChoiceBt2 =findViewById( R.id.tv_choose_bt2);
        TextView tvChoiceBt3 =findViewById( R.id.tv_choose_bt3);
        TextView tvChoiceBt4 =findViewById( R.id.tv_choose_bt4);
        tvChoiceBt1.setBackgroundResource(R.drawable.screen_df);
        tvChoiceBt2.setBackgroundResource(R.drawable.screen_df);
        tvChoiceBt3.setBackgroundResource(R.drawable.screen_df);
        tvChoiceBt4.setBackgroundResource(R.drawable.screen_df);
        tvChoiceBt1.setTextColor(Color.parseColor("#333333"));
        tvChoiceBt2.setTextColor(Color.parseColor("#333333"));
        tvChoiceBt3.setTextColor(Color.parseColor("#333333"));
        tvChoiceBt4.setTextColor(Color.parseColor("#333333"));

        if(this.index ==index){
            this.index =0;
        }else {
            this.index =index;
            if(index ==1){
                tvChoiceBt1.setTextColor(Color.parseColor("#ffdf1a00"));
                tvChoiceBt1.setBackgroundResource(R.drawable.screen_selected);
            }else if(index ==2){
                tvChoiceBt2.setTextColor(Color.parseColor("#ffdf1a00"));
                tvChoiceBt2.setBackgroundResource(R.drawable.screen_selected);
            }else if(index ==3){
                tvChoiceBt3.setTextColor(Color.parseColor("#ffdf1a00"));
                tvChoiceBt3.setBackgroundResource(R.drawable.screen_selected);
            }else if(index ==4){
                tvChoiceBt4.setTextColor(Color.parseColor("#ffdf1a00"));
                tvChoiceBt4.setBackgroundResource(R.drawable.screen_selected);
            }
        }

    }

    @Override
    protected int getPopupWidth() {
        // Spans the whole app width instead of the width of the anchor.
        return XPopupUtils.getAppWidth(getContext());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.news_list_screen_pup;
    }

    /**
     * A plain holder handed to the consumer on confirm. Its fields are public and can also be
     * reached through the getters and setters.
     */
    public static class CallBean{

        /**
         * "0" to "3" for options 1 to 4, or null when no option was chosen.
         */
        public String time_type;
        public String title;

        public String getTime_type() {
            return time_type;
        }

        public void setTime_type(String time_type) {
            this.time_type = time_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
