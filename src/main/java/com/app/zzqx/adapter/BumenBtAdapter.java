/*
 * Shows each department entry's name as a row. A tap, throttled to the first per 600 ms, opens
 * NewsListActivity with the entry's id, name, dec and isDepartment values, plus isBuMen set to
 * true.
 */
package com.app.zzqx.adapter;

import android.content.Intent;
import android.widget.TextView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.NewsListActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BumenBtBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class BumenBtAdapter extends BaseQuickAdapter<BumenBtBean, BaseViewHolder> {

    private AppActivity activity;

    public BumenBtAdapter(AppActivity activity) {
        // Every row uses the same fixed layout.
        super(R.layout.item_bumen_bt);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, BumenBtBean item) {
        TextView tv_title = (TextView) helper.getView(R.id.tv_title);

        tv_title.setText(item.getName());

        // The click listener captures the item bound here, so the extras come from this row's
        // data.
        RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(activity, NewsListActivity.class);
                intent.putExtra("id", item.getId());
                intent.putExtra("title", item.getName());
                intent.putExtra("dec", item.getDec());
                intent.putExtra("isBuMen", true);
                intent.putExtra("isDepartment", item.isDepartment());
                // Opened with startActivity, so no result comes back to the host activity.
                activity.startActivity(intent);
            }
        });
    }

}
