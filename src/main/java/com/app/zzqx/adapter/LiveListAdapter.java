/*
 * Binds ArticleGetLiveBean entries through BaseMultiItemQuickAdapter, which picks each row's
 * layout from the item's type. convert fills the title, cover image, a LIVE or review badge, a
 * date, and the author. It also attaches a throttled click that passes the item to
 * AppUtil.liveClickPage. Both constructors register the same layout for item type 2.
 */
package com.app.zzqx.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.ArticleGetLiveBean;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.klog.KLog;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class LiveListAdapter extends BaseMultiItemQuickAdapter<ArticleGetLiveBean, BaseViewHolder> {

    private AppActivity activity;

    public LiveListAdapter(List<ArticleGetLiveBean> data, AppActivity activity) {
        super(data);
        this.activity=activity;
        addItemType(ArticleGetLiveBean.ITEM_TYPE, R.layout.item_home_live_type2);
    }

    public LiveListAdapter(AppActivity activity) {
        super(new ArrayList<>());
        this.activity=activity;
        // Only item type 2 is mapped, to item_home_live_type2; items whose getItemType returns
        // anything else have no layout registered here.
        addItemType(ArticleGetLiveBean.ITEM_TYPE, R.layout.item_home_live_type2);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleGetLiveBean item) {

        TextView tv_title = (TextView) helper.getView(R.id.tv_title);

        ImageView iv_image = (ImageView) helper.getView(R.id.iv_image);

        TextView tv_biaoshi = (TextView) helper.getView(R.id.tv_biaoshi);
        TextView tv_name = (TextView) helper.getView(R.id.tv_name);

        TextView tv_time = (TextView) helper.getView(R.id.tv_time);
        KLog.i("mlzh","LiveListAdapter========"+item.getId());

        ImageLoad.INSTANCE.load(activity,
                iv_image,
                item.getPath_value(),
                R.mipmap.banner_placeholder,
                R.mipmap.banner_error);

        tv_title.setText(item.getTitle());

        // Type 1 shows "LIVE", and every other type value shows "回顾".
        if(item.getType()==1){
            tv_biaoshi.setText("LIVE");
        }else{
            tv_biaoshi.setText("回顾");
        }

        if(item.getLive_time()!=null){
            // live_time is a string of seconds, multiplied by 1000 for Date's milliseconds, so
            // "60" becomes 60000 ms. It is formatted as year-month-day in the device's default
            // time zone. A non-numeric string makes parseLong throw NumberFormatException.
            tv_time.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(item.getLive_time())*1000)));
        }else {
            tv_time.setText("");
        }

        // A null author is replaced by an empty string in the bean itself, so later binds see ""
        // too.
        if (item.getAuthor()==null){
            item.setAuthor("");
        }
        tv_name.setText(item.getAuthor());

        // A new subscription is added on each bind; taps within 600 ms of an accepted one are
        // dropped, so liveClickPage runs once per quick double tap.
        RxView.clicks(helper.itemView)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        AppUtil.INSTANCE.liveClickPage(activity,item);
                    }
                });
    }
}
