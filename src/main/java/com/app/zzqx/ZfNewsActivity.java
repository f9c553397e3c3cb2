/*
 * Shows a paged, pull-to-refresh list of articles whose title, request endpoint and response field
 * all depend on the integer pageType passed in the launching intent. onCreate reads pageType.
 * initView then sets the title, wires the back-to-top button and triggers an automatic refresh.
 * initData attaches zfadapter to zfList, and initEvent hooks refresh and item clicks. Refresh and
 * load-more both go through requestData, which posts page and limit, parses the JSON with Gson
 * and, on the UI thread, either replaces or extends zfList. initData must run before initEvent,
 * because initEvent registers a listener on the adapter that initData creates.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.zzqx.adapter.ZfListAdapter;
import com.app.zzqx.bean.ZfListBean;
import com.app.zzqx.util.Api;
import com.app.zzqx.util.MyCallBack;
import com.app.zzqx.util.Utils;
import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;

/**
 * Tapping an item opens NewsInfoActivity, and a 33333 result from it is passed on to this screen's
 * own caller.
 */
public class ZfNewsActivity extends AppActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_zfnews)
    RecyclerView recyclerZfnews;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    @BindView(R.id.refresh_zfnews)
    SmartRefreshLayout refreshZfnews;
    @BindView(R.id.iv_back_top)
    ImageView iv_back_top;

    /**
     * Null until initData runs, so nothing may touch it before that call.
     */
    private ZfListAdapter zfadapter;
    private int pageType;//0:政府工作要闻，1：互动列表，2：推荐专题 3:政府工作动态
    /**
     * Items rendered by zfadapter, which receives this list in initData; item clicks index into it
     * by adapter position.
     */
    List<ZfListBean.DataBean.WorkTabulationBean> zfList=new ArrayList<>();
    /**
     * Next page number to request, starting at 1. It advances by one only after a successful
     * response, so after a refresh the first load-more asks for page 2.
     */
    private int page=1;
    /**
     * Page size sent as the limit parameter, for example 10 items per request.
     */
    private int count=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zf_news);
        ButterKnife.bind(this);
        // getIntExtra falls back to 0 when the extra is absent, so a bare launch behaves as
        // pageType 0.
        if (getIntent() != null) {
            pageType = getIntent().getIntExtra("pageType",0);
        }
        // initView starts the first refresh, and initEvent later registers the listener that
        // handles refresh and load-more.
        initView();
        initData();
        initEvent();
    }

    private void initEvent() {
        refreshZfnews.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever page number is currently stored; a successful earlier response
                // has already advanced it.
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the success branch clear zfList instead of appending to it.
                page=1;
                requestData();
            }
        });
        zfadapter.setOnItemClickListener(new ZfListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Utils.isFastClick gates the tap, so a detail screen opens only when it returns
                // true.
                if (Utils.isFastClick()) {
                    long id = zfList.get(position).getId();
                    Intent intent = new Intent(ZfNewsActivity.this, NewsInfoActivity.class);
                    intent.putExtra("newsid", id);
                    // The detail screen always receives pageType 2, whatever this screen's own
                    // pageType is.
                    intent.putExtra("pageType", 2);
                    startActivityForResult(intent, 33333);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 33333 result from the detail screen marks this screen's result as 33333, so the
        // signal travels one more level up the activity stack.
        if(requestCode == 33333 && resultCode == 33333){
            setResult(33333);
        }
    }

    private void initData() {
        // With nested scrolling off, the outer NestedScrollView does the scrolling, and its
        // scrollY drives the back-to-top button.
        recyclerZfnews.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerZfnews.setLayoutManager(linearLayoutManager);
        zfadapter = new ZfListAdapter(zfList);
        recyclerZfnews.setAdapter(zfadapter);

    }

    private void initView() {
        // A pageType outside 0–3 leaves the title as the layout defines it.
        if (pageType ==0){
            tvTitle.setText("政府工作要闻");
        }else if (pageType ==1){
            tvTitle.setText("互动列表");
        }
        else  if (pageType ==2) {
            tvTitle.setText("推荐专题");
        }else if (pageType ==3){
            tvTitle.setText("政府工作动态");
        }


        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The threshold is 600 px: a scrollY of 599 hides the button and 600 shows it. The
                // visibility checks skip redundant setVisibility calls while scrolling.
                if (scrollY < 600) {
                    if (iv_back_top.getVisibility() != View.GONE) {
                        iv_back_top.setVisibility(View.GONE);
                    }
                } else {
                    if (iv_back_top.getVisibility() != View.VISIBLE) {
                        iv_back_top.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // throttleFirst lets only the first tap in each 600 ms window reach backTop.
        RxView.clicks(iv_back_top).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                backTop();
            }
        });

        // autoRefresh goes through the onRefresh path, which loads page 1.
        refreshZfnews.autoRefresh();
    }

    private void requestData() {
        Map<Object, Object> m = new HashMap<>();
        
        String url;

        // Types 0 and 1 share one endpoint and are told apart by the type parameter. Types 2 and 3
        // use their own endpoints with no type. Any other value falls back to the shared endpoint
        // with no type.
        if (pageType ==0){
            m.put("type","work");
            url = "article/gain_tabulation";
        }else if (pageType ==1){
            m.put("type","interact");
            url = "article/gain_tabulation";
        } else if (pageType ==2) {
            url = "article/recommend_list";
        }else if (pageType ==3) {
            url = "article/get_more_article";
        } else {
            url = "article/gain_tabulation";
        }


        // For example, the first request sends page=1 and limit=10.
        m.put("page", page);
        m.put("limit", count);
        
        Api.apiPost(this, url, m, new MyCallBack(){
            @Override
            public void onFailure(Call call, IOException e) {
                if (page > 1) {
                    refreshZfnews.finishLoadMore(false);
                } else {
                    refreshZfnews.finishRefresh(false);
                }
            }

            @Override
            public void onResponse(String result) {
                // Parsing happens in the callback before the switch to the UI thread; only list
                // and view updates are posted to runOnUiThread.
                Gson gson = new Gson();
                ZfListBean bean = gson.fromJson(result, ZfListBean.class);
                ZfNewsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (bean.getErrno() == 0) {
                            List<ZfListBean.DataBean.WorkTabulationBean> list=new ArrayList<>();
                            // Type 3 reads the interact_tabulation field, like type 1. Any other
                            // pageType adds nothing, so the page arrives empty.
                            if (pageType ==0){
                                list.addAll(bean.getData().getWork_tabulation());
                            }  else if (pageType ==1||pageType ==3){
                                list.addAll(bean.getData().getInteract_tabulation());
                            } else if (pageType ==2) {
                                list.addAll(bean.getData().getRecommend_list());
                            }

                            // For page 1 the list is replaced and redrawn immediately, and the
                            // refresh is finished as successful.
                            if (page == 1) {
                                zfList.clear();
                                zfList.addAll(list);
                                zfadapter.notifyDataSetChanged();
                                refreshZfnews.finishRefresh(true);
                            } else {
                                // An empty page finishes load-more after 1500 ms and marks that
                                // there is no more data, which stops further load-more triggers.
                                if(list.size() == 0){
                                    refreshZfnews.finishLoadMore(1500,true,true);//没有更多数据了
                                } else {
                                    refreshZfnews.finishLoadMore(1500);//完成加载
                                }
                                zfList.addAll(list);
                                // Appended items are announced to the adapter through mHandler
                                // 2000 ms later, after the 1500 ms load-more finish.
                                Message msg = Message.obtain();
                                msg.what = 2;
                                mHandler.sendMessageDelayed(msg, 2000);
                            }
                            // For example, after page 1 succeeds, page becomes 2 for the next
                            // load-more.
                            page++;
                        } else {
                            // A nonzero errno is handled like a network failure: the refresh or
                            // load-more is finished as failed.
                            if (page > 1) {
                                refreshZfnews.finishLoadMore(false);
                            } else {
                                refreshZfnews.finishRefresh(false);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Treats message codes 1 and 2 the same way, as a full adapter redraw; returning false leaves
     * the message unconsumed.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                case 2:
                    zfadapter.notifyDataSetChanged();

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
        // Drops any pending delayed redraw so it cannot run against the adapter after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }
    public void backTop() {
        if (nestedScrollView == null) {
            return;
        }
        if (iv_back_top != null) {
            iv_back_top.setVisibility(View.GONE);
        }
        // fling(0) halts any fling in progress so that smoothScrollTo starts from a still view.
        nestedScrollView.fling(0);
        nestedScrollView.smoothScrollTo(0, 0);
    }

}
