/*
 * Shows a paged list of forum posts with pull-to-refresh, load-more, a back-to-top button and a
 * publish button. The list can be filtered by a board id and a search title taken from the
 * starting intent. Refresh sets page to 1 and load-more increments it, and both then go through
 * initDataM to apiForumHotList. The request callback reads the shared page field again: on page 1
 * it clears the adapter, otherwise it appends rows. Publishing needs a stored user id; without one
 * the login screen opens instead.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.ForumFragmentAdapter;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumHotListBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BbsListActivity extends AppActivity {

    @BindView(R.id.iv_right)
    ImageView iv_right;

    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled from the intent in initParameterM; getStringExtra yields null for an absent extra,
     * and the StringUtils.isEmpty checks later treat null the same as empty.
     */
    private String title = "";
    private String id = "";

    private String searchText = "";

    /**
     * One-based page number sent with each request; it is reset to 1 on refresh and incremented
     * before each load-more.
     */
    private int page = 1;

    ForumFragmentAdapter adapter;

    @Override
    public int initVariableIdM() {
        return R.layout.bbs_list_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return title;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            id = intent.getStringExtra("id");
            searchText = intent.getStringExtra("searchText");
        }
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.mipmap.ic_25_28);
        // throttleFirst passes the first click and drops any further clicks for 600 ms, so a
        // double tap opens only one screen.
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (StringUtils.isEmpty(Utils.getUserid(BbsListActivity.this))) {
                    Intent intent = new Intent(BbsListActivity.this, LoginActivity.class);
                    startActivityForResult(intent, 33333);
                } else {
                    Intent intent = new Intent(BbsListActivity.this, BBSPublishingActivity.class);
                    // The same id that is sent as plate_id in the list request is handed to the
                    // publish screen.
                    intent.putExtra("id", id);
                    startActivityForResult(intent, 1);//跳转并回传标志的值1
                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the first page, so the callback replaces the old
                // rows instead of appending.
                page = 1;
                initDataM();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The callback reads page after the reply arrives, so any value other than 1 makes
                // it append to the existing rows.
                page++;
                initDataM();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ForumFragmentAdapter(this);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 0 is the idle scroll state, so this runs only once scrolling stops. If the row
                // at position 0 is still laid out, the top is visible and the button is hidden;
                // otherwise the button is shown.
                if (newState == 0) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager != null && layoutManager.findViewByPosition(0) != null) {
                        if (iv_back_top.getVisibility() != View.GONE) {
                            iv_back_top.setVisibility(View.GONE);
                        }
                    } else {
                        if (iv_back_top.getVisibility() != View.VISIBLE) {
                            iv_back_top.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        RxView.clicks(iv_back_top).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                backTop();
            }
        });

        // Starts the first load through the refresh listener, which sets page to 1 and calls
        // initDataM.
        refreshLayout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Retrying goes through the same refresh path, so a retry always starts again from page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void initDataM() {
        super.initDataM();
        apiForumHotList();
    }

    private void apiForumHotList() {
        // Switches back from any no-data page left by an earlier empty result before the new
        // request goes out.
        showContentPage();
        Map<String, Object> maps = new HashMap<>();
        maps.put("page", page);
        maps.put("limit", PAGE_LIMIT);
        // Filters are added only when present, so the request carries just page and limit when
        // neither extra was given.
        if (!StringUtils.isEmpty(id)) {
            maps.put("plate_id", id);
        }
        if (!StringUtils.isEmpty(searchText)) {
            maps.put("title", searchText);
        }
        RxHtpp.INSTANCE.rxPost("forum/get_list", maps, new HtppCallBack<List<ForumHotListBean>>() {
            @Override
            public BaseBean<List<ForumHotListBean>> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<ForumHotListBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<ForumHotListBean>> baseBean) {
                // A missing data field is replaced by an empty list, so the size checks below
                // still work and an empty, successful first page reaches the no-data branch.
                if (baseBean.getData() == null) {
                    baseBean.setData(new ArrayList<ForumHotListBean>());
                }

                if (page == 1) {
                    refreshLayout.finishRefresh();
                    // On page 1 the old rows are cleared whether or not the request succeeded; the
                    // no-data page appears only for a successful reply with no rows.
                    adapter.getContentBeans().clear();
                    if (baseBean.isSuccessful() && (baseBean.getData() == null || baseBean.getData().size() == 0)) {
                        showNodataPage(R.mipmap.ic_0322_1_4);
                    }
                }

                // A short page ends paging. For example, with a limit of 10, a reply of 7 rows
                // marks no more data, while 10 rows leave load-more enabled for the next page.
                if (!baseBean.isSuccessful() && page > 1) {
                    page--;
                    refreshLayout.finishLoadMore(false);
                } else if (baseBean.getData() != null && baseBean.getData() != null && baseBean.getData().size() < PAGE_LIMIT) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    refreshLayout.finishLoadMore();
                }

                if (baseBean.getData() != null && baseBean.getData() != null) {
                    adapter.addContentBeans(baseBean.getData());
                }
            }
        });
    }

    public void backTop() {
        // Returns quietly if the view fields are null, as they are after the bindings are cleared.
        if (recyclerView == null) {
            return;
        }
        if (null != iv_back_top) {
            iv_back_top.setVisibility(View.GONE);
        }
        recyclerView.scrollToPosition(0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts to this result code from any launched screen, whatever the request code. It
        // passes the same code on to this activity's caller and then reloads from page 1.
        if (resultCode == 12346) {
            setResult(12346);
            retryInitData();
        }
    }

}
