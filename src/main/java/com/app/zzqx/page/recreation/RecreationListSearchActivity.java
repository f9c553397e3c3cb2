/*
 * Searches by name and shows the matches in a paged list with pull-to-refresh, where each row
 * opens a details screen. initParameterM reads the search text from the intent before initViewM
 * builds the list and starts the first refresh. Both gestures set page and call apiData. Its
 * callback either shows the error or no-data page for a failed or empty first page, or appends
 * rows and decides whether more pages can load. retryInitData repeats the search from page 1.
 */
package com.app.zzqx.page.recreation;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.EntertainmentGetListBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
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
 * 吃喝玩乐搜索结果：按名称搜索美食和旅游
 */
public class RecreationListSearchActivity extends AppActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private MyAdapter adapter;
    /**
     * A missing extra leaves this null, and apiData then sends an empty name.
     */
    private String searchText;
    /**
     * Set by the listener before each request, and stepped back by the callback after a failed
     * later page.
     */
    private int page = 1;

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "搜索结果";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.recreation_list_search_activity;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        searchText = getIntent().getStringExtra("searchText");
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyAdapter(R.layout.recreation_list_item_food);
        recycler_view.setAdapter(adapter);
        // One listener handles both gestures: onRefresh resets page to 1 and onLoadMore advances
        // it, then both make the same request.
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                apiData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiData();
            }
        });
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Retrying through autoRefresh means onRefresh resets page to 1 before the request.
        smart_refresh_layout.autoRefresh();
    }

    private void apiData() {
        // Called at the start of every request, so a retry begins from the content page even after
        // showErrorPage or showNodataPage.
        showContentPage();
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("page", page);
        map.put("limit", PAGE_LIMIT);
        map.put("name", searchText == null ? "" : searchText);
        RxHtpp.INSTANCE.rxPost("entertainment/get_list", map, new HtppCallBack<List<EntertainmentGetListBean>>() {

            @Override
            public BaseBean<List<EntertainmentGetListBean>> onTransition(String result) {
                return GsonUtils.fromJson(result, new TypeToken<BaseBean<List<EntertainmentGetListBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<EntertainmentGetListBean>> data) {
                // The refresh indicator is finished on every reply, before success is checked.
                smart_refresh_layout.finishRefresh();
                // Example: page 3 failing sets page to 2, so the next load-more asks for 3 again.
                // A failed first page shows the error page instead. In both cases the existing
                // rows stay.
                if (!data.isSuccessful()) {
                    smart_refresh_layout.finishLoadMore();
                    if (page > 1) {
                        page--;
                    } else {
                        showErrorPage();
                    }
                    return;
                }
                List<EntertainmentGetListBean> list = data.getData() == null ? new ArrayList<>() : data.getData();
                // On a successful first page the old rows go. If that page is empty, the no-data
                // page is shown with that image.
                if (page == 1) {
                    adapter.getData().clear();
                    if (list.isEmpty()) {
                        showNodataPage(R.mipmap.ic_0322_1_4);
                    }
                }
                // The no-more-data decision is made from the new page alone, before its rows are
                // added. Fewer than PAGE_LIMIT items, including none, means the last page.
                if (list.size() < PAGE_LIMIT) {
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    smart_refresh_layout.finishLoadMore();
                }
                adapter.addData(list);
            }
        });
    }

    /**
     * An inner class, so it can use the activity as the context for the details intent. Every row
     * uses the item layout passed in from initViewM.
     */
    class MyAdapter extends BaseQuickAdapter<EntertainmentGetListBean, BaseViewHolder> {

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, EntertainmentGetListBean item) {
            ImageView ivCover = baseViewHolder.getView(R.id.iv_cover);
            ImageView ivTubiao = baseViewHolder.getView(R.id.iv_tubiao);
            TextView tvName = baseViewHolder.getView(R.id.tv_name);
            TextView tvPhone = baseViewHolder.getView(R.id.tv_phone);
            TextView tvAddress = baseViewHolder.getView(R.id.tv_address);
            // The image address is the item's suffix followed by its cover. Placeholder and error
            // images cover loading and failure.
            ImageLoad.INSTANCE.load(ivCover, item.getSuffix() + item.getCover(), R.mipmap.news_placeholder, R.mipmap.news_error);
            // "1".equals also handles a null type, which gets ic_lvyou like any value other than
            // "1".
            if ("1".equals(item.getType())) {
                ivTubiao.setImageResource(R.mipmap.dianpu);
            } else {
                ivTubiao.setImageResource(R.mipmap.ic_lvyou);
            }
            tvName.setText(item.getName());
            tvPhone.setText("电话：" + item.getTelephone());
            tvAddress.setText("地址：" + item.getAddress());
            // Only the first tap in each 600 ms window is handled, so quick repeated taps open one
            // details screen. The click is bound again on each convert, so it always carries the
            // id of the item this row now shows.
            RxView.clicks(baseViewHolder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    Intent intent = new Intent(RecreationListSearchActivity.this, RecreationDetailsActivity.class);
                    intent.putExtra("id", item.getId());
                    startActivity(intent);
                }
            });
        }
    }
}
