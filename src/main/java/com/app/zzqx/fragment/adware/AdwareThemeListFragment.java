/*
 * Shows a pull-to-refresh list filled with placeholder rows whose binder draws nothing.
 * onViewCreated calls initViewM, which registers separate refresh and load-more listeners, sets up
 * the adapter and starts an automatic refresh. Both listeners set the shared page field and then
 * call apiData, which reads page to decide whether to swap or extend the adapter data. No network
 * request is made. backTop scrolls to the first row and hides the back-to-top image.
 */
package com.app.zzqx.fragment.adware;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.zzqx.AppFragment;
import com.app.zzqx.R;
import com.app.zzqx.bean.ForumHotListBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class AdwareThemeListFragment extends AppFragment {

    /*
     * view
     * */
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;

    /*
     * adapter
     * */
    private MyAdapter adapter;

    /*
     * params
     * */
    private int page = 1;

@Override
public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.adware_theme_list_fragment, container, false);
    ButterKnife.bind(this, view);
    return view;
}

@Override
public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // initViewM runs after ButterKnife.bind in onCreateView, so the views it uses are already
    // bound.
    initViewM(view);

}

    @Override
    public void initViewM(View view) {
        super.initViewM(view);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // page is reset so apiData replaces the list.
                page = 1;
                apiData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more never ends: apiData fills every page and never reports that no data is
                // left.
                page += 1;
                apiData();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyAdapter(R.layout.adware_theme_list_item);
        recyclerView.setAdapter(adapter);

        // autoRefresh fires onRefresh, which loads the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Skips the refresh when the views are not bound, since refreshLayout is null then.
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    public void backTop() {
        // Returns early when the list view is not bound; the image is hidden only if it is bound.
        if (recyclerView == null)
            return;
        if (iv_back_top != null) {
            iv_back_top.setVisibility(View.GONE);
        }
        // scrollToPosition jumps straight to the first row, with no scroll animation.
        recyclerView.scrollToPosition(0);
    }

    /**
     * Adds 20 empty items on each call; a refresh replaces the old list instead of adding to it.
     */
    public void apiData() {
        List<ForumHotListBean> list = new ArrayList<>();

        for (int i = 0; i < 20; i++) {
            list.add(new ForumHotListBean());
        }
        if (page == 1) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Both the refresh and the load-more are finished here.
        refreshLayout.finishRefresh();
        // finishLoadMore is used rather than finishLoadMoreWithNoMoreData, so load-more stays
        // available after every page.
        refreshLayout.finishLoadMore();
    }

    class MyAdapter extends BaseQuickAdapter<ForumHotListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        /**
         * The row layout is shown as inflated, because nothing from the bean is written into it.
         */
        @Override
        protected void convert(BaseViewHolder helper, ForumHotListBean listBean) {

        }
    }
}
