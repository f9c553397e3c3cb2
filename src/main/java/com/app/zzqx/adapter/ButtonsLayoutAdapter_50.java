/*
 * Shows pages of icon buttons in a banner, where each page item is a TbaBean whose getTbas list
 * holds that page's buttons. onCreateHolder inflates a two-row page, and onBindView empties and
 * refills both rows, inflating each button from item_bts_50 at a fifth of the app screen width.
 * The first five buttons go in the top row and the rest in the second. Taps are throttled and
 * passed to the consumer set with setOnClick, which is read at tap time so it may be set after
 * binding.
 */
package com.app.zzqx.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.R;
import com.app.zzqx.bean.TbaBean;
import com.app.zzqx.util.ImageLoad;
import com.blankj.utilcode.util.ScreenUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.adapter.BannerAdapter;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ButtonsLayoutAdapter_50 extends BannerAdapter<TbaBean, ButtonsLayoutAdapter_50.BannerViewHolder> {

    /**
     * Null leaves the buttons without a tap action; checked on each click, not at bind time.
     */
    private Consumer<TbaBean> onClick;
    private Activity activity;

    public void setOnClick(Consumer<TbaBean> onClick) {
        this.onClick = onClick;
    }

    public ButtonsLayoutAdapter_50(Activity activity, List<TbaBean> data) {
        super(data);
        this.activity = activity;
    }


    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bts_rv, parent, false);
        BannerViewHolder holder = new BannerViewHolder(view);
        return holder;
    }

    @Override
    public void onBindView(final BannerViewHolder holder, TbaBean t, int position, int size) {
        final List<TbaBean> list = t.getTbas();
        // A rebound page starts from empty rows; the second row shows only for a sixth button.
        holder.ll_1.removeAllViews();
        holder.ll_2.removeAllViews();
        holder.ll_2.setVisibility(list.size() > 5 ? View.VISIBLE : View.GONE);
        for (int i = 0; i < list.size(); i++) {
            final TbaBean bean = list.get(i);
            // Inflated without a parent; the row's addView below supplies the layout params.
            View v = LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.item_bts_50, null, false);
            ImageView iv_image = v.findViewById(R.id.iv_image);
            TextView tv_name = v.findViewById(R.id.tv_name);
            tv_name.setText(bean.getName());

            // Example: a 1080 px app width gives 216 px per button, so five fill the top row;
            // integer division drops any remainder.
            int width = ScreenUtils.getAppScreenWidth() / 5;


            ImageLoad.INSTANCE.load(activity, iv_image, bean.getImg(), R.mipmap.news_placeholder, R.mipmap.news_error);
            // -2 is WRAP_CONTENT, so each button's height follows its icon and label.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, -2);
            lp.width = width;
            // Indices 0 to 4 fill the top row; every index from 5 on goes into the second row,
            // shown only when the list has more than five entries.
            if (i < 5) {
                holder.ll_1.addView(v, lp);
            } else {
                holder.ll_2.addView(v, lp);
            }
            // 600 ms throttle keeps the first tap of a burst, so a fast double tap calls the
            // consumer once.
            RxView.clicks(v).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (onClick != null) {
                        onClick.accept(bean);
                    }
                }
            });
        }

    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_1)
        LinearLayout ll_1;

        @BindView(R.id.ll_2)
        LinearLayout ll_2;


        public BannerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
