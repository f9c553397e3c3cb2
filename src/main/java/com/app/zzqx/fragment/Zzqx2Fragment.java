/*
 * Drives a paged list whose row 0 is a long-lived header object, followed by rows from the server.
 * The pull-refresh and load-more listeners only set page and call apiList, so all list changes
 * happen in its reply callback. Nothing is fetched for the header here: it only gets its item
 * type, and the callback puts it back at the top on each successful first page.
 */
package com.app.zzqx.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.AppActivity;
import com.app.zzqx.AppFragment;
import com.app.zzqx.R;
import com.app.zzqx.adapter.FragmrntZzqx2Adapter;
import com.app.zzqx.bean.EmailboxGetlistBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页 智在渠县：书记信箱、县长信箱入口（头部）和公开的来信列表
 */
public class Zzqx2Fragment extends AppFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set by the listeners before each request and read again by the callback, which also steps it
     * back after a failed later page.
     */
    private int page = 1;
    private FragmrntZzqx2Adapter adapter;
    /**
     * 头部一行，放信箱入口
     */
    private final EmailboxGetlistBean.ListBean head = new EmailboxGetlistBean.ListBean();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zzqx2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list scrolls inside the outer NestedScrollView, which is the view backTop moves.
        recyclerView.setNestedScrollingEnabled(false);
        head.setItemType(FragmrntZzqx2Adapter.ITEM_HEAD);
        adapter = new FragmrntZzqx2Adapter(getActivity());
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            apiList();
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page += 1;
            apiList();
        });
        // The first load goes through the refresh listener, with page at 1.
        refreshLayout.autoRefresh();
    }

    /**
     * 公开的来信：第 1 页替换列表，之后追加；失败时页码退回。
     */
    private void apiList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", AppActivity.PAGE_LIMIT);
        RxHtpp.INSTANCE.rxPost("emailBox/getList", params, new HtppCallBack<EmailboxGetlistBean>() {
            @Override
            public BaseBean<EmailboxGetlistBean> onTransition(String s) {
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<EmailboxGetlistBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<EmailboxGetlistBean> baseBean) {
                // A reply that arrives after the bindings are cleared finds refreshLayout null and
                // is dropped.
                if (refreshLayout == null) {
                    return;
                }
                if (!baseBean.isSuccessful()) {
                    // Example: a failed page 2 puts page back to 1, so the next load-more requests
                    // 2 again. Page 1 never drops below 1. Both finish calls run because the
                    // gesture that started the request is not known here.
                    if (page > 1) page -= 1;
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                // Missing data or a missing list is handled as an empty page.
                List<EmailboxGetlistBean.ListBean> list = baseBean.getData() == null || baseBean.getData().getList() == null
                        ? new ArrayList<>() : baseBean.getData().getList();
                // Runs only after a successful first page, so a failed refresh leaves the old
                // rows. The header goes in first so it stays at row 0.
                if (page == 1) {
                    adapter.getContentBeans().clear();
                    adapter.getContentBeans().add(head);
                }
                adapter.addContentBeans(list);
                refreshLayout.finishRefresh();
                // A page with fewer than PAGE_LIMIT items, including zero, is taken as the last
                // one.
                if (list.size() < AppActivity.PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * 回到顶部
     */
    public void backTop() {
        if (nestedScrollView == null) {
            return;
        }
        // Halts any running fling, then smoothly scrolls the outer view to the top. The method
        // does nothing while the view is unbound.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
    }
}
