/*
 * Lists letters from emailBox/all_list in pages with pull-to-refresh and load-more, and lets the
 * user open, show, hide or forward each one. The adapter reports a tapped row together with a type
 * code: 0 opens the detail screen for a result, 1 and 2 ask for confirmation and post a show
 * status, and 3 asks and posts a forward. Success updates the row in place or removes it, and when
 * a removal leaves fewer than limit rows, a refresh reloads page 1. A successful forward also sets
 * RESULT_OK for the activity that started this one.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.BBSLetterForwardedAdapter;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.EmailBoxAllList;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.view.pup.BBSReviewPopupView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BBSLetterForwardedActivity extends AppActivity {

    @Override
    public String barTitleM() {
        return "信件转发";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.bbs_letter_orwarded_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * One-based page number; onRefresh resets it to 1 and onLoadMore increments it before
     * apiGetData runs.
     */
    private int page = 1;
    /**
     * Page size sent to the server; also the row count below which a removal triggers a full
     * reload.
     */
    private int limit = 20;
    private BBSLetterForwardedAdapter adapter;

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        adapter = new BBSLetterForwardedAdapter(R.layout.bbs_letter_forwarded_item);
        adapter.setOnCall(new BBSLetterForwardedAdapter.BBSLetterForwardedOnCall() {
            @Override
            public void onCall(EmailBoxAllList.ListBean item, int type) {
                // Type 0 opens the detail screen with pageType 1 under request code 1003;
                // onActivityResult handles the row removal that screen may report.
                if (type == 0){
                    Intent intent = new Intent(BBSLetterForwardedActivity.this, EmailBoxDetailActivity.class);
                    intent.putExtra("id",item.getId());
                    intent.putExtra("pageType",1);
                    intent.putExtra("index",adapter.getData().indexOf(item));
                    startActivityForResult(intent,1003);
                }else if (type == 1){
                    // The popup's choice arrives in the consumer, and only 1 sends the request,
                    // here with status 1 to show the letter. The row index is looked up when the
                    // user confirms, so it is the item's position at that moment.
                    BBSReviewPopupView.showPopupView(BBSLetterForwardedActivity.this, R.mipmap.w_xinjian, "是否展示此信件", true, true, new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            if (integer == 1) {
                                apiEmailboxSetShow(item.getId(),1,adapter.getData().indexOf(item));
                            }
                        }
                    },null);
                }else if (type == 2){
                    // Same confirmation flow, but sending status 0 so the letter is no longer
                    // shown.
                    BBSReviewPopupView.showPopupView(BBSLetterForwardedActivity.this, R.mipmap.w_xinjian, "是否不展示此信件", true, true, new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            if (integer == 1) {
                                apiEmailboxSetShow(item.getId(),0,adapter.getData().indexOf(item));
                            }
                        }
                    },null);
                }else if (type == 3){
                    // Forward confirmation; apiExamineComments removes the row once the server
                    // accepts it.
                    BBSReviewPopupView.showPopupView(BBSLetterForwardedActivity.this, R.mipmap.w_xinjian, "是否转发此信件", true, true,new Consumer<Integer>() {
                        @Override
                        public void accept(Integer integer) throws Exception {
                            if (integer == 1) {
                                apiExamineComments(item.getId() , adapter.getData().indexOf(item));
                            }
                        }
                    },null);
                }
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page+=1;
                apiGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiGetData();
            }
        });
        // First load; the layout calls onRefresh, which sets page to 1.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Reloads from page 1 through the same refresh listener.
        smart_refresh_layout.autoRefresh();
    }

    /**
     * Posts limit and page to emailBox/all_list; page 1 replaces the rows, later pages are
     * appended, and a page shorter than limit ends load-more.
     */
    public void apiGetData(){
        showContentPage();
        Map<String , Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);
        RxHtpp.INSTANCE.rxPost("emailBox/all_list", map, new HtppCallBack<EmailBoxAllList>() {
            @Override
            public BaseBean<EmailBoxAllList> onTransition(String json) {
                return GsonUtils.fromJson(json,new TypeToken<BaseBean<EmailBoxAllList>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<EmailBoxAllList> bean) {
                // A null data object and a null list both become empty, so the checks below never
                // meet null and a missing list counts as an empty last page.
                if (bean.getData() == null){
                    bean.setData(new EmailBoxAllList());
                }
                if (bean.getData().getList() == null) {
                    bean.getData().setList(new ArrayList<>());
                }
                // With limit 20, a first page of exactly 20 rows keeps load-more on, while 19 or
                // fewer marks that there is no more data.
                if (page == 1){
                    if (bean.getData() != null && bean.getData().getList().size() >= limit){
                        smart_refresh_layout.finishRefresh();
                    }else {
                        smart_refresh_layout.finishRefreshWithNoMoreData();
                    }
                    if (bean.getData() == null || bean.getData().getList().size() == 0){
                        showNodataPage();
                    }
                    adapter.getData().clear();
                }else {
                    if (bean.getData() != null && bean.getData().getList().size() >= limit){
                        smart_refresh_layout.finishLoadMore();
                    }else {
                        smart_refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }
                if (bean.getData() != null) {
                    adapter.addData(bean.getData().getList());
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Posts the letter id and the new show status (1 or 0) to emailBox/set_show; index is the
     * adapter row to update when it succeeds.
     */
    public void apiEmailboxSetShow(String id,int status,int index){
        Map<String , Object> map = new HashMap<>();
        map.put("id",id);
        map.put("status",status);
        // The loading popup stays up until onCall dismisses it.
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("emailBox/set_show", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String json) {
                return GsonUtils.fromJson(json,new TypeToken<BaseBean<List<String>>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> bean) {
                if (bean.getData() == null){
                    bean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                // On success the row's is_show becomes the sent status as a string, e.g. 0 becomes
                // "0", and only that row is redrawn. The server message is shown whether or not
                // the call succeeded.
                if (bean.isSuccessful()) {
                    ((EmailBoxAllList.ListBean) adapter.getData().get(index)).setIs_show(String.valueOf(status));
                    adapter.notifyItemChanged(index);
                }
                ToastUtils.showShort(bean.getErrmsg());
            }
        });
    }

    /**
     * Posts the letter id to emailBox/forward; index is the row to drop once it succeeds.
     */
    public void apiExamineComments(String id,int index){
        Map<String , Object> map = new HashMap<>();
        map.put("id",id);
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("emailBox/forward", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String json) {
                return GsonUtils.fromJson(json,new TypeToken<BaseBean<List<String>>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> bean) {
                if (bean.getData() == null){
                    bean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                if (bean.isSuccessful()) {
                    // The result carries no data; it only tells the starting activity that a
                    // forward succeeded, and it stays set across later forwards.
                    setResult(RESULT_OK);
                    BBSReviewPopupView.showPopupView(BBSLetterForwardedActivity.this, R.mipmap.ic_bbs_pup_chengong, "已转发此信件", false, true, null,null);
                    // With limit 20, a list of 20 rows that drops to 19 triggers autoRefresh,
                    // which resets page to 1 and reloads the list from the server.
                    adapter.remove(index);
                    if (adapter.getData().size() < limit){
                        smart_refresh_layout.autoRefresh();
                    }
                }else {
                    ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });
    }

    /**
     * Handles the result of the detail screen opened for type 0: on RESULT_OK with an "index"
     * extra, that row is removed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1003 && resultCode == RESULT_OK && data != null){
            // A missing extra gives -1, which fails the range check, as does an index past the
            // end, so in those cases nothing is removed.
            int index = data.getIntExtra("index",-1);
            if (index < adapter.getData().size() && index >= 0){
                adapter.remove(index);
                // The same reload rule as after a forward: fewer than limit rows left causes page
                // 1 to be fetched again.
                if (adapter.getData().size() < limit){
                    smart_refresh_layout.autoRefresh();
                }
            }
        }
    }
}
