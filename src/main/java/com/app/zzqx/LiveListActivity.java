/*
 * Shows a paged list of live items fetched from the "article/get_live" endpoint, with
 * pull-to-refresh and load-more sharing one page counter. A refresh resets the page to 1 and a
 * load-more increments it, and both then call apiArticleGetLive. Its callback branches on that
 * counter. On page 1 the first two items fill the two large image views and the rest replace the
 * adapter's rows, while later pages append to the adapter. Each image view stores its item in a
 * view tag, which the throttled click handlers read to open that item.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.LiveListAdapter;
import com.app.zzqx.bean.ArticleGetLiveBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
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

public class LiveListActivity extends AppActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.ll_live_item)
    LinearLayout ll_live_item;
    @BindView(R.id.iv_live_2)
    ImageView iv_live_2;
    @BindView(R.id.iv_live_3)
    ImageView iv_live_3;

    /**
     * Current page number sent to the server; 1 means a fresh load, and the response callback
     * reads this field to decide between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Page size; a response with fewer items than this tells the refresh layout that no more pages
     * exist.
     */
    private int limit = 20;

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public String barTitleM() {
        return "视频列表";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.live_list_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so the callback sees the page being loaded.
                page += 1;
                apiArticleGetLive();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiArticleGetLive();
            }
        });

        // Clicks within 600 ms of an accepted click are dropped, so a double tap opens the item
        // once; the tag stays null until page 1 returns at least one item, and until then a click
        // does nothing.
        RxView.clicks(iv_live_2)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Object object = iv_live_2.getTag(R.id.live_data_key);
                        if (object != null) {
                            ArticleGetLiveBean dataBean = (ArticleGetLiveBean) object;
                            AppUtil.INSTANCE.liveClickPage(LiveListActivity.this, dataBean);
                        }
                    }
                });

        // Same handling for the second large image, whose tag holds the second item of page 1.
        RxView.clicks(iv_live_3)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        Object object = iv_live_3.getTag(R.id.live_data_key);
                        if (object != null) {
                            ArticleGetLiveBean dataBean = (ArticleGetLiveBean) object;
                            AppUtil.INSTANCE.liveClickPage(LiveListActivity.this, dataBean);
                        }
                    }
                });

        // Fires the refresh listener, so the first request goes out with page reset to 1.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        showContentPage();
        // Going through autoRefresh runs onRefresh, which resets page to 1 before requesting
        // again.
        smart_refresh_layout.autoRefresh();
    }

    /**
     * Posts limit, page and an is_show flag of 0; onCall reads the page field when the response
     * arrives, not a copy of the value that was sent.
     */
    public void apiArticleGetLive() {
        showContentPage();
        Map<String, Object> map = new HashMap<>();
        map.put("limit", limit);
        map.put("page", page);
        map.put("is_show", 0);
        RxHtpp.INSTANCE.rxPost("article/get_live", map, new HtppCallBack<List<ArticleGetLiveBean>>() {

            @Override
            public BaseBean<List<ArticleGetLiveBean>> onTransition(String t) {
                BaseBean<List<ArticleGetLiveBean>> bean = GsonUtils.fromJson(t, new TypeToken<BaseBean<List<ArticleGetLiveBean>>>() {
                }.getType());
                return bean;
            }

            @Override
            public void onCall(BaseBean<List<ArticleGetLiveBean>> bean) {
                // A missing list becomes an empty one, so the size checks below treat it as zero
                // items.
                if (bean.getData() == null) {
                    bean.setData(new ArrayList<>());
                }
                if (page == 1) {
                    // The first two items are shown as large images, the rest go into the list
                    if (bean.getData().size() >= 1) {
                        ImageLoad.INSTANCE.load(LiveListActivity.this, iv_live_2, bean.getData().get(0).getPath_value(), R.mipmap.news_placeholder, R.mipmap.news_error);
                        iv_live_2.setTag(R.id.live_data_key, bean.getData().get(0));
                        iv_live_2.setVisibility(View.VISIBLE);
                        ll_live_item.setVisibility(View.VISIBLE);

                    } else {
                        // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
                        iv_live_2.setVisibility(View.INVISIBLE);
                    }
                    if (bean.getData().size() >= 2) {
                        ImageLoad.INSTANCE.load(LiveListActivity.this, iv_live_3, bean.getData().get(1).getPath_value(), R.mipmap.news_placeholder, R.mipmap.news_error);
                        iv_live_3.setTag(R.id.live_data_key, bean.getData().get(1));
                        iv_live_3.setVisibility(View.VISIBLE);
                        ll_live_item.setVisibility(View.VISIBLE);
                    } else {
                        iv_live_3.setVisibility(View.INVISIBLE);
                    }
                    List<ArticleGetLiveBean> data = new ArrayList<>();
                    // Example: with 20 items, items 0 and 1 go to the image views and subList(2,
                    // 20) puts the other 18 in the list; with 2 or fewer items nothing reaches the
                    // list.
                    if (bean.getData().size() > 2) {
                        data.addAll(bean.getData().subList(2, bean.getData().size()));

                        if (data.size() > 0) {

                            // When page 1 returns two items or fewer, any rows left from an
                            // earlier load are cleared in the else branch below.
                            RecyclerView.Adapter adapter = recycler_view.getAdapter();
                            // The adapter is created on the first page-1 response with more than
                            // two items, and later refreshes clear and refill its rows instead of
                            // replacing it.
                            if (adapter == null) {
                                adapter = new LiveListAdapter(LiveListActivity.this);
                                recycler_view.setAdapter(adapter);
                            }
                            ((LiveListAdapter) adapter).getData().clear();
                            ((LiveListAdapter) adapter).addData(data);
                        }
                    } else if (recycler_view.getAdapter() != null) {
                        ((LiveListAdapter) recycler_view.getAdapter()).getData().clear();
                        // Only the backing list was cleared, so the adapter is told directly to
                        // redraw.
                        recycler_view.getAdapter().notifyDataSetChanged();
                    }

                    // With zero items the header row is hidden and the empty-state page replaces
                    // the content.
                    if (bean.getData().isEmpty()) {
                        ll_live_item.setVisibility(View.GONE);
                        showNodataPage();
                    }
                    // Example: with limit 20, a page-1 response of 12 items ends the refresh and
                    // turns off further load-more, while exactly 20 leaves load-more on.
                    if (bean.getData().size() < limit) {
                        smart_refresh_layout.finishRefreshWithNoMoreData();
                    } else {
                        smart_refresh_layout.finishRefresh();
                    }
                } else {
                    if (bean.getData() != null) {
                        ((LiveListAdapter) recycler_view.getAdapter()).addData(bean.getData());
                    }
                    // Same rule for later pages: fewer than limit items marks the end of the list.
                    if (bean.getData().size() < limit) {
                        smart_refresh_layout.finishLoadMoreWithNoMoreData();
                    } else {
                        smart_refresh_layout.finishLoadMore();
                    }
                }
            }
        });
    }
}
