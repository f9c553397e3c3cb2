/*
 * Shows the user's saved articles as a paged list. initViewM sets up the title, adapter and
 * listeners, and the SmartRefreshLayout callbacks call requestData. requestData posts page and
 * limit, then parses the reply on the UI thread and either replaces or extends collectList.
 * Tapping a row opens NewsInfoActivity with the article id. After a later page is appended, the
 * adapter refresh is deferred through a message to mHandler, whose pending messages are dropped in
 * onDestroy.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.zzqx.adapter.MyCollectAdapter;
import com.app.zzqx.bean.MyCollectBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.Utils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MyCollectActivity extends AppActivity {

    @BindView(R.id.recycler_mycollect)
    RecyclerView recyclerMycollect;
    @BindView(R.id.refresh_mycollect)
    SmartRefreshLayout refreshMycollect;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private MyCollectAdapter collectAdapter;
    /**
     * MyCollectAdapter is built on this same list, so changes here appear after a notify call.
     */
    List<MyCollectBean.DataBean.CollectTabulationBean> collectList = new ArrayList<>();

    /**
     * page is the next page to request and advances only after a successful reply; count is sent
     * as the page size.
     */
    private int page=1,count=10;

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // autoRefresh is called inside initView, before initData creates the adapter and initEvent
        // attaches the listeners later in this same call.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        refreshMycollect.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more leaves page unchanged because requestData already advanced it after
                // the last success.
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Restarting at page 1 makes the reply replace the list rather than append to it.
                page=1;
                requestData();
            }
        });
        collectAdapter.setOnItemClickListener(new MyCollectAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                if (Utils.isFastClick()) {
                    // Reads the id from collectList at the tapped position, so the list must match
                    // what the adapter shows.
                    int id = collectList.get(position).getId();
                    Intent intent = new Intent(MyCollectActivity.this, NewsInfoActivity.class);
                    intent.putExtra("newsid",id);
                    //pageType:2表示来自收藏的跳转
                    intent.putExtra("pageType",2);
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        recyclerMycollect.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerMycollect.setLayoutManager(layoutManager);
        collectAdapter=new MyCollectAdapter(this,collectList);
        recyclerMycollect.setAdapter(collectAdapter);
    }

    private void initView() {
        tvTitle.setText("我的收藏");
        refreshMycollect.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // A retry reruns the first-page load through the refresh callback.
        refreshMycollect.autoRefresh();
    }

    private void requestData() {
        Map<Object,Object> map=new HashMap<>();
        map.put("page",page);
        map.put("limit",count);
        showContentPage();

        Api.apiPost(this, "article/gain_collect", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed later page only ends load-more; a failed first page also shows the
                // error page.
                if (page > 1) {
                    refreshMycollect.finishLoadMore(false);
                } else {
                    refreshMycollect.finishRefresh(false);
                    showErrorPage();
                }
            }

            @Override
            public void onResponse(String json) {
                MyCollectBean collect_bean=new Gson().fromJson(json,MyCollectBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // The no-data page is shown for an empty first page whether or not errno
                        // is 0.
                        if (page == 1 && (collect_bean.getData() == null || collect_bean.getData().getCollect_tabulation() == null || collect_bean.getData().getCollect_tabulation().size() == 0)) {
                            showNodataPage(R.mipmap.ic_0322_1_5, "暂无收藏哦");
                        }
                        if (collect_bean.getErrno()==0) {
                            if (page ==1) {
                                // Page 1 replaces the whole list and notifies the adapter at once.
                                collectList.clear();
                                if (collect_bean.getData() != null && collect_bean.getData().getCollect_tabulation() != null) {
                                    collectList.addAll(collect_bean.getData().getCollect_tabulation());
                                }
                                collectAdapter.notifyDataSetChanged();
                                refreshMycollect.finishRefresh(true);
                            } else {

                                if (collect_bean.getData().getCollect_tabulation().size() == 0) {
                                    // An empty later page ends load-more after 1500 ms and marks
                                    // that there is no more data; otherwise load-more just closes
                                    // after 1500 ms.
                                    refreshMycollect.finishLoadMore(1500, true, true);
                                } else {
                                    refreshMycollect.finishLoadMore(1500);
                                }

                                collectList.addAll(collect_bean.getData().getCollect_tabulation());
                                collectAdapter.notifyDataSetChanged();

                                // This message redraws the list again when it reaches mHandler
                                // 2000 ms later.
                                Message message = Message.obtain();
                                message.what = 2;
                                mHandler.sendMessageDelayed(message, 2000);
                            }
                            // After page 1 loads, page becomes 2, so the next load-more asks for
                            // page 2, and a success then moves it to 3.
                            page++;

                        } else {
                            // A non-zero errno ends a later page's load-more as failed; on page 1
                            // it ends the refresh as failed.
                            if (page>1) {
                                refreshMycollect.finishLoadMore(false);
                            } else {
                                refreshMycollect.finishRefresh(false);
                            }
                        }

                    }
                });
            }
        });
    }

    /**
     * Messages 1 and 2 both just notify the adapter; returning false leaves the message marked as
     * not handled by this callback.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    collectAdapter.notifyDataSetChanged();
                    break;
            }

            return false;
        }
    });

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any delayed notify so it cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int initVariableIdM() {
        return R.layout.activity_my_collect;
    }
}
