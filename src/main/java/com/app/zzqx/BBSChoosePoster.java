/*
 * Shows a paged, pull-to-refresh list of members fetched from member/sys_member and returns the
 * one the user taps to the calling activity. The caller may pass a current member id as the
 * "chooseId" extra; initParameterM stores it and the adapter ticks the row whose member id matches
 * it. initViewM attaches the adapter and the refresh listeners, then autoRefresh triggers the
 * first load through onRefresh. The shared page counter decides whether a response replaces the
 * list or is appended to it. A tap serializes the chosen item to JSON under "data", sets RESULT_OK
 * and finishes.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.BBSChooseBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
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

public class BBSChoosePoster extends AppActivity {

    @Override
    public String barTitleM() {
        return "选择发帖人";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.bbs_choose_poster_activity;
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
     * One-based page number sent to the server; onRefresh resets it to 1 and onLoadMore increments
     * it before each request, and onCall reads it to tell a first page from a later one.
     */
    private int page = 1;
    /**
     * Page size sent as "limit"; a response shorter than this ends paging, e.g. 12 rows with limit
     * 20 turns off further load-more.
     */
    private int limit = 20;
    private BBSChoosePoster.MyAdapter adapter;
    /**
     * Read once in initParameterM and compared against each row's member id when rows are bound.
     */
    private String chooseId;

    @Override
    public void initParameterM() {
        super.initParameterM();
        if (getIntent()!=null) {
            chooseId = getIntent().getStringExtra("chooseId");
        }
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        adapter = new BBSChoosePoster.MyAdapter(R.layout.bbs_choose_poster_item);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page+=1;
                apiMemberSysMember();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiMemberSysMember();
            }
        });
        // Starts the first load; the refresh layout calls onRefresh, which sets page to 1 before
        // requesting.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // Restores the content page before reloading, so the list is shown again while page 1 is
        // fetched.
        showContentPage();
        smart_refresh_layout.autoRefresh();
    }

    /**
     * Called from both refresh listeners, so page must already hold the page to fetch; the
     * response is merged into the adapter in onCall.
     */
    public void apiMemberSysMember(){
        showContentPage();
        Map<String , Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);
        RxHtpp.INSTANCE.rxPost("member/sys_member", map, new HtppCallBack<List<BBSChooseBean>>() {
            @Override
            public BaseBean<List<BBSChooseBean>> onTransition(String json) {
                return GsonUtils.fromJson(json,new TypeToken<BaseBean<List<BBSChooseBean>>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<List<BBSChooseBean>> bean) {
                // A null list becomes an empty one, so the size checks below treat it as a final,
                // empty page.
                if (bean.getData() == null){
                    bean.setData(new ArrayList<>());
                }
                // First page: closes the refresh header, flags no more data when fewer than limit
                // rows came back, shows the empty page when none came back, and drops the old rows
                // so the new page replaces them.
                if (page == 1){
                    if (bean.getData().size() < limit){
                        smart_refresh_layout.finishRefreshWithNoMoreData();
                    }else {
                        smart_refresh_layout.finishRefresh();
                    }
                    if (bean.getData() == null || bean.getData().size() == 0){
                        showNodataPage();
                    }
                    adapter.getData().clear();
                }else {
                    // Later pages only close the load-more footer; their rows are appended below
                    // the existing ones.
                    if (bean.getData().size() < limit){
                        smart_refresh_layout.finishLoadMoreWithNoMoreData();
                    }else {
                        smart_refresh_layout.finishLoadMore();
                    }
                }
                // After the first-page clear, this adds the new rows to an empty list, which
                // rebuilds it from scratch.
                if (bean.getData() != null) {
                    adapter.addData(bean.getData());
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Binds each member row: check state, name, round avatar and a click that returns that member.
     */
    class MyAdapter extends BaseQuickAdapter<BBSChooseBean, BaseViewHolder>{

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, BBSChooseBean item) {
            CheckBox cb_choose = helper.getView(R.id.cb_choose);
            TextView tvName = helper.getView(R.id.tv_name);
            ImageView ivImage = helper.getView(R.id.iv_image);
            // Only the row matching chooseId is checked; the explicit false resets recycled views
            // that were checked for an earlier row.
            if (StringUtils.equals(chooseId,item.getMember_id())){
                cb_choose.setChecked(true);
            }else {
                cb_choose.setChecked(false);
            }
            // An empty image path is replaced on the item itself with a fixed non-empty string, so
            // that value also appears in the JSON returned on tap.
            if (StringUtils.isEmpty(item.getHeadimg())){
                item.setHeadimg("http://1");
            }
            tvName.setText(item.getRealname());
            ImageLoad.INSTANCE.load(BBSChoosePoster.this,ivImage,item.getHeadimg(),
                    RequestOptions.bitmapTransform(new CircleCrop()),
                    R.mipmap.modify_default_head,R.mipmap.modify_default_head);
            // throttleFirst lets through only the first click in each 600 ms window, so a quick
            // double tap does not set the result and finish twice.
            RxView.clicks(helper.itemView)
                    .throttleFirst(600, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            cb_choose.setChecked(true);
                            Intent intent = new Intent();
                            // The whole bean is serialized, so the caller gets the member id
                            // together with the name and image path shown in the row.
                            intent.putExtra("data",GsonUtils.toJson(item));
                            setResult(RESULT_OK,intent);
                            finish();
                        }
                    });
        }
    }

}
