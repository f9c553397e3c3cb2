/*
 * Shows shop goods in a two-column grid, loaded a page at a time from product/goods_list. The page
 * field is shared state: pull-to-refresh resets it to 1, load-more adds one, and the response
 * handler undoes a failed step and decides whether more pages remain. autoRefresh at the end of
 * initViewM triggers the first load; the top-right icon opens the order list.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.IntegralMallAdapter;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.IntegralMallBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 积分商城：商品分页列表，右上角进入我的订单。
 */
public class IntegralMallActivity extends AppActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_matitle)
    View tv_matitle;

    private IntegralMallAdapter adapter;
    /**
     * The page last requested; 1 means the list is replaced rather than extended.
     */
    private int page = 1;

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.ic_03092);
        // Taps within 600 ms of the last accepted one are dropped, so one tap opens one order
        // list.
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) throws Exception {
                startActivity(new Intent(IntegralMallActivity.this, OrderListActivity.class));
            }
        });
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new IntegralMallAdapter(this);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiProductGoodsList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page += 1;
                apiProductGoodsList();
            }
        });
        refreshLayout.autoRefresh();
    }

    private void apiProductGoodsList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", PAGE_LIMIT);
        RxHtpp.INSTANCE.rxPost("product/goods_list", map, new HtppCallBack<List<IntegralMallBean>>() {
            @Override
            public BaseBean<List<IntegralMallBean>> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<IntegralMallBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<IntegralMallBean>> bean) {
                // Stops the pull-refresh animation on every reply, whether a refresh or a
                // load-more made the request.
                refreshLayout.finishRefresh();
                if (!bean.isSuccessful() || bean.getData() == null) {
                    // A failed load-more steps back so the next pull retries the same page: page 3
                    // failing returns to 2, and the next load-more asks for 3 again. A failed
                    // refresh keeps page 1 and leaves the shown items.
                    if (page > 1) page--;
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                if (page == 1) {
                    // Cleared only for page 1, so a refresh replaces the list while later pages
                    // append.
                    adapter.getContentBeans().clear();
                }
                adapter.addContentBeans(bean.getData());
                // A short page ends paging: with a limit of 10, a reply of 7 items stops further
                // load-more, while exactly 10 leaves it on, so one more request is needed to find
                // the end.
                if (bean.getData().size() < PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    @Override
    public String barTitleM() {
        return "积分商城";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public int initVariableIdM() {
        return R.layout.integral_mall_activity;
    }
}
