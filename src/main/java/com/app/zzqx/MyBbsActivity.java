/*
 * Lists the user's own forum posts in a paged RecyclerView. The SmartRefreshLayout pull-to-refresh
 * and load-more callbacks set the page number and call apiForummyForums. That method posts a page
 * request and, in its callback, fills or extends the ForumFragmentAdapter and closes the refresh
 * or load-more state. Both the first load and retries go through autoRefresh, so the refresh
 * callback is the single entry point for page 1.
 */
package com.app.zzqx;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.ForumFragmentAdapter;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumHotListBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBbsActivity extends AppActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    ForumFragmentAdapter adapter;

    /**
     * Page last requested: load-more bumps it before the request, and a failed later page rolls it
     * back.
     */
    private int page = 1;

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                apiForummyForums();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiForummyForums();
            }
        });



        adapter = new ForumFragmentAdapter(this);
        adapter.setShowState(true);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        // Triggers onRefresh, which resets page to 1 and loads the first page.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // A retry reruns the first-page load through the same refresh callback.
        smart_refresh_layout.autoRefresh();
    }

    // 我的论坛
    private void apiForummyForums() {

        // Swaps any earlier no-data or error page back to the list before the request.
        showContentPage();

        Map<Object, Object> paramMap = new HashMap<>();
        paramMap.put("page", page);
        paramMap.put("limit", 20);
        RxHtpp.INSTANCE.rxPost("forum/my_forums", paramMap, new HtppCallBack<List<ForumHotListBean>>() {
            @Override
            public BaseBean<List<ForumHotListBean>> onTransition(String s) {
                // A TypeToken keeps the generic list type, which a plain class literal would lose.
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<List<ForumHotListBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<ForumHotListBean>> baseBean) {

                if (baseBean.getData() == null) {
                    // Replacing null data with an empty list lets the size checks below treat a
                    // missing list as an empty page.
                    baseBean.setData(new ArrayList<>());
                }
                // loadingPopup comes from AppActivity and is dismissed on every reply.
                loadingPopup.dismiss();

                // Only an empty first page shows the no-data page; an empty later page just ends
                // load-more.
                if ((baseBean.getData() == null || baseBean.getData().size() == 0) && page == 1) {
                    showNodataPage(R.mipmap.ic_0322_1_4, "暂无帖子");
                }


                if (page == 1)
                    adapter.getContentBeans().clear();

                // Rolls back the page so the next load-more asks for the same page again: a failed
                // page 3 sets page to 2, and the next swipe requests 3.
                if (!baseBean.isSuccessful() && page > 1) {
                    page -= 1;
                }

                smart_refresh_layout.finishRefresh();
                // A page shorter than the 20 asked for marks the end; for example 7 items stops
                // further load-more, while a full page keeps it enabled.
                if (baseBean.isSuccessful() && baseBean.getData()!=null && baseBean.getData().size() < 20) {
                    smart_refresh_layout.finishLoadMoreWithNoMoreData();
                } else {
                    smart_refresh_layout.finishLoadMore();
                }

                if (baseBean.getData()!=null) {
                    // Appends, so on page 1 this refills the list cleared above.
                    adapter.addContentBeans(baseBean.getData());
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }



    @Override
    public String barTitleM() {
        return "我的帖子";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.activity_my_bbs;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }
}
