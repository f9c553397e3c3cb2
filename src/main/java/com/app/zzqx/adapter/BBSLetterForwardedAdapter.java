/*
 * Renders one mailbox letter per row: its title, formatted creation time, sender name and content,
 * plus a status label derived from is_final. It also picks which hide or unhide area shows, based
 * on is_show. Taps on the row and on three action areas are throttled to the first per 600 ms.
 * Each tap is reported through the single BBSLetterForwardedOnCall listener with an integer action
 * code, and whoever sets that listener performs the action.
 */
package com.app.zzqx.adapter;

import android.view.View;
import android.widget.TextView;

import com.app.zzqx.R;
import com.app.zzqx.bean.EmailBoxAllList;
import com.app.zzqx.util.TimeCut;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BBSLetterForwardedAdapter extends BaseQuickAdapter<EmailBoxAllList.ListBean, BaseViewHolder> {

    /**
     * May be null, in which case every tap is silently ignored.
     */
    private BBSLetterForwardedOnCall onCall;

    public void setOnCall(BBSLetterForwardedOnCall onCall) {
        this.onCall = onCall;
    }

    /**
     * The caller supplies the row layout, which must contain every view id looked up in convert.
     */
    public BBSLetterForwardedAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, EmailBoxAllList.ListBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);
        TextView tv_state = (TextView) helper.getView(R.id.tv_state);
        TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        View ll_show = (View) helper.getView(R.id.ll_show);
        View ll_forwarding = (View) helper.getView(R.id.ll_forwarding);
        View ll_not_showing = (View) helper.getView(R.id.ll_not_showing);

        tv_title.setText(item.getTitle());
        // The raw create_time is formatted by TimeCut before display.
        tv_time.setText(TimeCut.INSTANCE.cut(item.getCreate_time()));
        tv_name.setText(item.getRealname());
        tv_content.setText(item.getContent());
        // is_final values 0, 1 and 2 pick a label. Any other value blanks it, so a recycled row
        // does not keep a previous item's status.
        if (item.getIs_final() == 0) {
            tv_state.setText("未处理");
        }else if (item.getIs_final() == 1) {
            tv_state.setText("已回复");
        }else if (item.getIs_final() == 2) {
            tv_state.setText("已转发");
        }else {
            tv_state.setText("");
        }
        // is_show is compared with the string "1", so a null value takes the second branch without
        // throwing.
        if ("1".equals(item.getIs_show())) {
            ll_show.setVisibility(View.GONE);
            ll_not_showing.setVisibility(View.VISIBLE);
        }else {
            ll_not_showing.setVisibility(View.GONE);
            ll_show.setVisibility(View.VISIBLE);
        }

        // Each listener captures the item bound here, so the callback receives this row's data
        // object along with its action code.
        RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (onCall != null) {
                    onCall.onCall(item, 0);
                }
            }
        });
        RxView.clicks(ll_show).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (onCall != null) {
                    onCall.onCall(item, 1);
                }
            }
        });
        RxView.clicks(ll_not_showing).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (onCall != null) {
                    onCall.onCall(item, 2);
                }
            }
        });
        RxView.clicks(ll_forwarding).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (onCall != null) {
                    onCall.onCall(item, 3);
                }
            }
        });

    }

    /**
     * Callback shared by all four tap targets; the integer separates the actions.
     */
    public interface BBSLetterForwardedOnCall {
        void onCall(EmailBoxAllList.ListBean listBean, int type);//0点击，1取消隐藏，2隐藏，3转发
    }

}
