/*
 * Shows a paged list of files of one type, with the screen title and type taken from the intent.
 * Pull to refresh resets page to 1 and load more advances it; both call initDataM, which posts
 * page, type and limit to the file-list endpoint. The response callback clears the adapter on page
 * 1, appends the returned items, rolls page back when a later page fails, and closes the refresh
 * and load-more indicators.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.FragmrntZzqx1Adapter;
import com.app.zzqx.bean.ArticleSystemGetFileListBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.HashMap;
import java.util.Map;

public class NewsFileListActivity extends AppActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    private String title = "";
    private String type = "";
    FragmrntZzqx1Adapter adapter;
    /**
     * One-based page of the next request; the refresh and load-more listeners change it, and a
     * failed later load rolls it back.
     */
    private int page = 1;

    @Override
    public String barTitleM() {
        return title;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();

        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null for an absent key, which replaces the empty defaults.
            title = intent.getStringExtra("title");
            type = intent.getStringExtra("type");
        }

    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                initDataM();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                page += 1;
                initDataM();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new FragmrntZzqx1Adapter(this);
        recyclerView.setAdapter(adapter);

        // Triggers the refresh listener, which makes the first request with page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initDataM() {
        super.initDataM();
        apiArticleSystemGetFileList();
    }

    @Override
    public int initVariableIdM() {
        return R.layout.news_file_list_activity;
    }


    @Override
    public void retryInitData() {
        super.retryInitData();
        // Retrying goes through the same refresh path, so it restarts from page 1.
        refreshLayout.autoRefresh();
    }

    private void apiArticleSystemGetFileList() {
        // Shows the content page before each request, since the callback may switch to the no-data
        // page when the first page is empty.
        showContentPage();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("type", type);
        params.put("limit", AppActivity.PAGE_LIMIT);
        RxHtpp.INSTANCE.rxPost("articleSystem/getFileList", params, new HtppCallBack<ArticleSystemGetFileListBean>() {
            @Override
            public BaseBean<ArticleSystemGetFileListBean> onTransition(String s) {
                BaseBean<ArticleSystemGetFileListBean> baseBean = (BaseBean<ArticleSystemGetFileListBean>)
                        GsonUtils.fromJson(s, new TypeToken<BaseBean<ArticleSystemGetFileListBean>>() {
                        }.getType());
                return baseBean;
            }

            @Override
            public void onCall(BaseBean<ArticleSystemGetFileListBean> baseBean) {
                if (page == 1) {
                    // Only an empty or missing first page shows the no-data page; an empty later
                    // page just ends loading.
                    if (baseBean.getData() == null || baseBean.getData().getList() == null || baseBean.getData().getList().size() == 0) {
                        showNodataPage(R.mipmap.ic_0322_1_4);
                    }
                }

                if (page == 1) {
                    // Clearing on page 1 makes a refresh replace the list instead of appending to
                    // it.
                    adapter.getContentBeans().clear();
                }
                if (!baseBean.isSuccessful() && page > 1) {
                    // A failed load of page 3 sets page back to 2, so the next load more asks for
                    // page 3 again.
                    page -= 1;
                }
                // Both indicators are finished on every response, whichever gesture started the
                // request.
                refreshLayout.finishRefresh();
                // A page shorter than the limit is treated as the last one; if PAGE_LIMIT were 10
                // and 7 items came back, load more is closed with no more data.
                if (baseBean.getData() != null && baseBean.getData().getList() != null && baseBean.getData().getList().size() < PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }
                if (baseBean.getData() != null && baseBean.getData() != null && baseBean.getData().getList() != null) {
                    adapter.addContentBeans(baseBean.getData().getList());
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
