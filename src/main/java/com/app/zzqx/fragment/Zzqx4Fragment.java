/*
 * Shows a paged list of articles with no header row, and opens a detail screen when a row is
 * tapped. The refresh and load-more listeners set page and call apiList, and only its reply
 * callback changes the adapter's list. The click handler reads from that same list, so a tapped
 * position is directly an index into it.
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
import android.content.Intent;

import com.app.zzqx.NewsInfoActivity;
import com.app.zzqx.adapter.HomeWorkAdapter2;
import com.app.zzqx.bean.HomeDataBean;
import com.app.zzqx.util.Utils;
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
 * 首页 自在渠县：政务百态文章列表，分页加载
 */
public class Zzqx4Fragment extends AppFragment {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Set by the listeners before each request, and stepped back by the callback when a later page
     * fails.
     */
    private int page = 1;
    private HomeWorkAdapter2 adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_zzqx4, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setNestedScrollingEnabled(false);
        adapter = new HomeWorkAdapter2();
        recyclerView.setAdapter(adapter);
        // The detail screen opens only when Utils.isFastClick() returns true. It gets the row's id
        // as newsid and pageType 2, and is started for a result under request code 33333.
        adapter.setOnItemClickListener((v, position) -> {
            if (Utils.isFastClick()) {
                Intent intent = new Intent(getActivity(), NewsInfoActivity.class);
                intent.putExtra("newsid", adapter.getmList().get(position).getId());
                intent.putExtra("pageType", 2);
                startActivityForResult(intent, 33333);
            }
        });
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
     * 文章列表：第 1 页替换列表，之后追加；失败时页码退回。
     */
    private void apiList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", AppActivity.PAGE_LIMIT);
        RxHtpp.INSTANCE.rxPost("article/get_more_article", params, new HtppCallBack<HomeDataBean.DataBean>() {
            @Override
            public BaseBean<HomeDataBean.DataBean> onTransition(String s) {
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<HomeDataBean.DataBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<HomeDataBean.DataBean> baseBean) {
                // If the bindings were cleared before the reply came, refreshLayout is null and
                // the reply is ignored.
                if (refreshLayout == null) {
                    return;
                }
                if (!baseBean.isSuccessful()) {
                    // Example: page 4 failing puts page back to 3, so the next load-more retries
                    // 4. A failed page 1 stays at 1. Both finish calls run since the starting
                    // gesture is unknown.
                    if (page > 1) page -= 1;
                    refreshLayout.finishRefresh(false);
                    refreshLayout.finishLoadMore(false);
                    return;
                }
                // No data or no list is treated as an empty page.
                List<HomeDataBean.DataBean.InteractTabulationBean> list = baseBean.getData() == null || baseBean.getData().getInteract_tabulation() == null
                        ? new ArrayList<>() : baseBean.getData().getInteract_tabulation();
                // Reached only after a successful first page, so a failed refresh keeps the old
                // articles.
                if (page == 1) {
                    adapter.getmList().clear();
                }
                adapter.addData(list);
                // A single full redraw covers both the clear and the append.
                adapter.notifyDataSetChanged();
                refreshLayout.finishRefresh();
                // A page shorter than PAGE_LIMIT, or an empty one, ends paging.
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
        nestedScrollView.fling(0);
        // Stops motion, then scrolls smoothly to the top; the method does nothing when the view is
        // unbound.
        nestedScrollView.smoothScrollTo(0, 0);
    }
}
