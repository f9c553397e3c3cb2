/*
 * Shows the user's product exchange records as a paged list fetched by POST from
 * "product/exchange_record". Pull-to-refresh sets page to 1 and load-more raises it by one, and
 * both then go through initDataM to apiProductExchangeRecord. The page field is the state shared
 * by the listeners and the response callback. The callback clears the rows on page 1, steps page
 * back when a later page fails, and ends the refresh and load-more indicators. Each row shows the
 * first image, name, points and status, and a tap opens OrderDetailsActivity with that record's
 * id.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.OrderListBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 我的订单
 */
public class OrderListActivity extends AppActivity {


    /**
     * Drives both pull-to-refresh and load-more; the field is filled by
     * OrderListActivity_ViewBinding.
     */
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    MyAdapter adapter;
    /**
     * 1-based page number sent with each request; the listeners change it before the request and
     * the callback may roll it back afterwards.
     */
    private int page = 1;

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        //设置刷新监听
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 is what makes the callback clear the old rows before adding the
                // new ones.
                page = 1;
                initDataM();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request is sent; if the response is unsuccessful the callback
                // lowers it again, so a failed page 3 leaves page at 2 and the next load-more asks
                // for 3 again.
                page += 1;
                initDataM();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(R.layout.order_list_item);
        recyclerView.setAdapter(adapter);

        // Fires the refresh listener above, which does the first load, so the listeners must be
        // set before this call.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initDataM() {
        super.initDataM();
        apiProductExchangeRecord();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Retrying goes through the same refresh path, so it restarts from page 1.
        refreshLayout.autoRefresh();
    }


    private void apiProductExchangeRecord() {

        // Shows the content page before every request; the callback may swap it for the no-data
        // page when page 1 is empty.
        showContentPage();
        Map map = new HashMap<>();
        map.put("page", page);
        // The same limit is used in onCall to decide whether more pages remain.
        map.put("limit", PAGE_LIMIT);
        RxHtpp.INSTANCE.rxPost("product/exchange_record", map, new HtppCallBack<List<OrderListBean>>() {
            @Override
            public BaseBean<List<OrderListBean>> onTransition(String jsonStr) {

                // An anonymous TypeToken subclass keeps the full generic type, so Gson builds
                // OrderListBean items rather than plain maps.
                Type type = new TypeToken<BaseBean<List<OrderListBean>>>() {
                }.getType();
                return GsonUtils.fromJson(jsonStr, type);

            }

            @Override
            public void onCall(BaseBean<List<OrderListBean>> bean) {

                // Swapping null data for an empty list lets the size checks below run without a
                // null pointer.
                if (bean.getData() == null) {
                    bean.setData(new ArrayList<OrderListBean>());
                }

                // Only an empty first page shows the no-data page; an empty later page just ends
                // load-more.
                if (page == 1 && (bean.getData() == null || bean.getData().size() == 0)) {
                    //没有数据
                    showNodataPage();
                }

                //如果是刷新  先清空原来的
                if (page == 1) {
                    adapter.getData().clear();
                }
                // Only a failed page after the first is rolled back; a failed page 1 keeps page at
                // 1.
                if (!bean.isSuccessful() && page > 1) {
                    --page;
                }
                // Called whichever action started the request, so a refresh indicator never stays
                // open.
                refreshLayout.finishRefresh();
                // A successful page shorter than PAGE_LIMIT is taken as the last one, and an empty page
                // counts too. For example, with a limit of 10, receiving 7 items turns off further
                // load-more.
                if (bean.isSuccessful() && bean.getData().size() < PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    // Failed responses also land here, which keeps load-more enabled so the user
                    // can retry.
                    refreshLayout.finishLoadMore();
                }

                //判空不然会空指针
                if (bean.getData() == null || bean.getData() == null ||
                        bean.getData() == null) {
                    return;
                }
                // On page 1 the list was just cleared, so this replaces the rows; on later pages
                // it appends.
                adapter.addData(bean.getData());
            }
        });

    }


    @Override
    public String barTitleM() {
        return "我的订单";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.order_list_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;

    }

    /**
     * Binds one OrderListBean per row using the order_list_item layout.
     */
    class MyAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, OrderListBean listBean) {
            // 获取控件
            final TextView et_name = (TextView) helper.getView(R.id.tv_name);
            final TextView et_integral_num = (TextView) helper.getView(R.id.tv_integral_num);
            final TextView et_state = (TextView) helper.getView(R.id.tv_state);
            final ImageView et_img = (ImageView) helper.getView(R.id.iv_img);

            // The image field can hold several comma-separated URLs and only the first is shown,
            // e.g. "a.jpg,b.jpg" gives "a.jpg"; an empty field passes an empty URL to the loader.
            String url = !StringUtils.isEmpty(listBean.getImg()) ? listBean.getImg().split(",")[0] : "";
            //加载图片到ImageView上
            ImageLoad.INSTANCE.load(OrderListActivity.this, et_img, url, R.mipmap.news_placeholder, R.mipmap.news_error);

            et_name.setText(listBean.getProduct_name());
            et_integral_num.setText(listBean.getExchange_integral());
            et_state.setText(listBean.getStatus());

            // throttleFirst passes the first tap and drops the others within 600 ms, so a double
            // tap opens only one detail screen.
            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object event) throws Exception {
                    Intent intent = new Intent(OrderListActivity.this, OrderDetailsActivity.class);
                    // The detail screen reads the record id under the "id" key.
                    intent.putExtra("id", listBean.getId());
                    startActivity(intent);
                }
            });


        }
    }
}
