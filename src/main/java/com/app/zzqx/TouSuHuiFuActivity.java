/*
 * Paged list of the user's letters, fetched from emailBox/my_email, with pull-to-refresh and
 * load-more. initViewM runs setup in this order: the title and an initial auto refresh, the hint
 * page, the RecyclerView and adapter, then the refresh and click listeners. Both gestures set page
 * and call requestData. Its callback replaces or appends to mList on the UI thread and rolls page
 * back when a load fails. Appended pages are also redrawn by a delayed handler message, which
 * onDestroy cancels.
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

import com.app.zzqx.adapter.TouSuHuiFuAdapter;
import com.app.zzqx.bean.TouSuHuiFuBean;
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

public class TouSuHuiFuActivity extends AppActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_tshf)
    RecyclerView recyclerTshf;
    @BindView(R.id.refresh_tshf)
    SmartRefreshLayout refreshTshf;
    private TouSuHuiFuAdapter mAdapter;
    /**
     * Rows given to mAdapter. Item clicks index into this list by position, so changes to it must
     * be followed by an adapter notify.
     */
    private List<TouSuHuiFuBean.DataBean.AnswerTabulationBean> mList = new ArrayList<>();
    /**
     * Page number starting at 1. count is the page size sent as limit, and also the threshold for
     * detecting the last page.
     */
    private int page = 1;
    private int count=10;

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        initView();
        initHintPage();
        initData();
        initEvent();

    }



    private void initEvent() {
        refreshTshf.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request and decremented again if the load fails. For
                // example, a failed page 3 goes back to 2, so the next load-more retries page 3.
                page += 1;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestData();
            }
        });
        mAdapter.setOnItemClickListener(new TouSuHuiFuAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                if (Utils.isFastClick()){
                    Intent intent=new Intent(TouSuHuiFuActivity.this,EmailBoxDetailActivity.class);
                    // Passes the row id as a string. The detail screen opens only when
                    // Utils.isFastClick() returns true.
                    intent.putExtra("id",mList.get(pos).getId()+"");
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        recyclerTshf.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerTshf.setLayoutManager(layoutManager);
        mAdapter = new TouSuHuiFuAdapter(mList);
        recyclerTshf.setAdapter(mAdapter);
    }

    private void initView() {
        tvTitle.setText("我的信件");
        retryInitData();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Resetting page here makes the triggered refresh load the first page and replace the
        // list.
        page = 1;
        refreshTshf.autoRefresh();
    }

    private void requestData() {
        // Shows the content page before every request. An empty first page switches to the no-data
        // page in the callback.
        showContentPage();
        Map<Object, Object> map=new HashMap<>();
        map.put("page", page);
        map.put("limit", count);
        Api.apiPost(this, "emailBox/my_email", map, new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A page above 1 means a load-more was running, so only that indicator is
                        // closed.
                        if (page>1){
                            page--;
                            refreshTshf.finishLoadMore(false);
                        }else {
                            refreshTshf.finishRefresh(false);
                        }
                    }
                });
            }

            @Override
            public void onResponse(String data) {
                final TouSuHuiFuBean bean=new Gson().fromJson(data,TouSuHuiFuBean.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // An empty first page shows the no-data hint, but the handling below still
                        // runs.
                        if (page==1&&(bean.getData()==null||bean.getData().getList()==null||bean.getData().getList().size()==0)){
                            showNodataPage(R.mipmap.ic_0322_1_7);
                        }



                        if (bean.getErrno()==0){
                            if (page==1){
                                // The first page replaces the whole list and is shown at once.
                                mList.clear();
                                if (bean.getData()!=null&&bean.getData().getList()!=null){
                                    mList.addAll(bean.getData().getList());
                                }
                                mAdapter.notifyDataSetChanged();

                                refreshTshf.finishRefresh(true);
                            }else {
                                if (bean.getData().getList().size()==0){
                                    // An empty later page closes load-more after 1500 ms, marked
                                    // as successful with no more data.
                                    refreshTshf.finishLoadMore(1500,true,true);
                                }else {
                                    refreshTshf.finishLoadMore(1500);
                                }
                                mList.addAll(bean.getData().getList());
                                mAdapter.notifyDataSetChanged();
                                // The what-2 message redraws the list again 2000 ms later, after
                                // the load-more indicator has closed at 1500 ms.
                                Message msg = Message.obtain();
                                msg.what = 2;
                                mHandler.sendMessageDelayed(msg, 2000);
                            }
                            // A short page, for example 7 rows with count 10, marks the end of the
                            // data so load-more stops firing.
                            if (bean.getData()!=null&&bean.getData().getList() != null&&bean.getData().getList().size()<count){
                                refreshTshf.finishLoadMoreWithNoMoreData();
                            }
                        }else {
                            if (page>1){
                                page--;
                                refreshTshf.finishLoadMore(false);
                            }else {
                                refreshTshf.finishRefresh(false);
                            }
                        }
                    }
                });
            }
        });
    }


    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * What codes 1 and 2 both redraw the list. Returning false lets the Handler continue its own
     * handling.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    mAdapter.notifyDataSetChanged();
                    break;
                case 1:
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
            return false;
        }
    });

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending redraw so it cannot run after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int initVariableIdM() {
        return R.layout.activity_tou_su_hui_fu;
    }
}
