/*
 * Shows a paged list of comments awaiting review for posts, articles or videos, and lets the
 * reviewer pass or reject each one. pageType, read from the launching intent, picks the title, the
 * list endpoint and the review endpoint. Pull-to-refresh and load-more both go through apiGetData,
 * which uses the shared page and limit fields and merges each reply into the adapter. Pass and
 * reject each open a confirmation popup and then call apiExamineComments, which removes the row on
 * success and refetches from page one, since the server's later pages shift up.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.adapter.BBSReviewCommentsAdapter;
import com.app.zzqx.bean.BBSReviewCommentsBean;
import com.app.zzqx.bean.BaseBean;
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

/**
 * 帖子、文章、视频评论审核
 */
public class BBSReviewCommentsActivity extends AppActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    private BBSReviewCommentsAdapter adapter;

    /**
     * Defaults to 1 when the intent carries no pageType extra; any value other than 1 to 3 gives
     * an empty title and empty endpoint paths.
     */
    private int pageType = 1;//1-帖子；2-文章；3-视频

    /**
     * page starts at 1: onRefresh sets it to 1 and onLoadMore increments it before fetching.
     */
    private int page = 1;
    /**
     * Page size sent to the server, and also the threshold for deciding whether more data exists.
     */
    private int limit = 20;

    @Override
    public int initVariableIdM() {
        return R.layout.bbs_review_comments_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        // Reads pageType as it stands when called, so the title reflects the intent extra only if
        // initParameterM has already run.
        if(pageType == 1){
            return "帖子评论审核";
        }else if(pageType == 2){
            return "文章评论审核";
        }else if(pageType == 3){
            return "视频评论审核";
        }
        return "";
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        pageType = getIntent().getIntExtra("pageType",1);
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // setOnThrough and setOnDelete receive a row index, and the comment id is read from the
        // adapter data only after the reviewer confirms in the popup.
        adapter = new BBSReviewCommentsAdapter(this);
        adapter.setOnThrough(new Consumer<Integer>() {
            @Override
            public void accept(Integer index) throws Exception {

                BBSReviewPopupView.showPopupView(BBSReviewCommentsActivity.this,R.mipmap.ic_bbs_pup_touguo,"是否通过此评论审核",
                        true, true, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        // Only a callback value of 1 sends the decision; status 1 means the
                        // comment passes review.
                        if(integer == 1){
                            apiExamineComments(adapter.getData().get(index).getId(),1,index);
                        }
                    }
                },null);

            }
        });
        adapter.setOnDelete(new Consumer<Integer>() {
            @Override
            public void accept(Integer index) throws Exception {

                BBSReviewPopupView.showPopupView(BBSReviewCommentsActivity.this,R.mipmap.shenhebutongguo2,"不通过此评论",
                        true, true, new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        if(integer == 1){
                            // Status 2 records the comment as not passing review.
                            apiExamineComments(adapter.getData().get(index).getId(),2,index);
                        }
                    }
                },null);
            }
        });
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                apiGetData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                apiGetData();
            }
        });
        // Starts the first load through the onRefresh listener, so the list opens on page 1.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // A retry restarts from page 1 through the same refresh path.
        smart_refresh_layout.autoRefresh();
    }

    public void apiGetData(){
        // Switches back to the content page first, so a no-data page from an earlier load does not
        // stay visible after a reload.
        showContentPage();

        Map<String,Object> map = new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);

        String url = "";
        if(pageType == 1){
            url = "member/forum_to_examine_comment_list";
        }else if(pageType == 2){
            url = "member/article_to_examine_list";
        }else if(pageType == 3){
            url = "member/live_comment_to_examine_list";
        }

        RxHtpp.INSTANCE.rxPost(url,map, new HtppCallBack<List<BBSReviewCommentsBean>>(){

            @Override
            public BaseBean<List<BBSReviewCommentsBean>> onTransition(String resultString) {
                //转为对象
                return GsonUtils.fromJson(resultString, new TypeToken<BaseBean<List<BBSReviewCommentsBean>>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<List<BBSReviewCommentsBean>> data) {
                //防止接口返回空
                if(data.getData() == null){
                    // Replacing a null list with an empty one lets the paging logic treat a
                    // missing list as zero items.
                    data.setData(new ArrayList<>());
                }

                if(data.getData() != null){
                    for (int i = 0; i < data.getData().size(); i++) {
                        // Tags each item with pageType as its item type, so the adapter receives
                        // the content kind along with each row.
                        data.getData().get(i).setItemType(pageType);
                    }
                }

                if(page == 1){
                    // A full page means more may follow. With limit 20, a first page of 20 items
                    // leaves load-more enabled, while a first page of 7 items marks the list as
                    // having no more data.
                    if(data.getData() != null && data.getData().size() >= limit){
                        smart_refresh_layout.finishRefresh();
                    }else{
                        //接口返回，没有下一页后，让列表显示无更多数据
                        smart_refresh_layout.finishRefreshWithNoMoreData();
                    }

                    if(data.getData() == null || data.getData().size() == 0){
                        //接口返回列表为空，显示无数据页面
                        showNodataPage();
                    }
                    // On page 1 the old rows are cleared just before the new ones are added, so a
                    // refresh replaces the list rather than appending to it.
                    adapter.getData().clear();
                }else{
                    // Load-more uses the same rule: a page 2 of 20 items keeps loading possible,
                    // and fewer items end it.
                    if(data.getData() != null && data.getData().size() >= limit){
                        smart_refresh_layout.finishLoadMore();
                    }else{
                        smart_refresh_layout.finishLoadMoreWithNoMoreData();
                    }
                }

                if(data.getData() != null){
                    adapter.addData(data.getData());
                }else{
                    adapter.notifyDataSetChanged();
                }

            }

        });
    }

    public void apiExamineComments(String id, int status,int index){
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The id is sent under both id and comment_id, because all three review endpoints share
        // this one parameter map.
        map.put("comment_id", id);
        map.put("status", status);

        String tag = "";
        if (pageType == 1) {
            tag = "member/to_examine_comment";
        } else if (pageType == 2) {
            tag = "member/to_examine_article";
        } else if (pageType == 3) {
            tag = "member/live_to_examine_comment";
        }
        // The loading popup is dismissed inside onCall, once a reply has been received.
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost(tag, map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String resultString) {
                //转为对象
                return GsonUtils.fromJson(resultString, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> data) {
                //防止接口返回空
                if (data.getData() == null) {
                    data.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();

                if (data.isSuccessful()) {

                    // -1 is RESULT_OK, which tells the caller that at least one comment was
                    // reviewed.
                    setResult(-1);
                    if (status == 1) {
                        BBSReviewPopupView.showPopupView(BBSReviewCommentsActivity.this, R.mipmap.ic_bbs_pup_chengong, "已通过此评论审核",
                                false, true, null, null);
                    }else if (status == 2) {
                        BBSReviewPopupView.showPopupView(BBSReviewCommentsActivity.this, R.mipmap.ic_bbs_pup_chengong, "已确定不通过此评论",
                                false, true, null, null);
                    }

                    // index is the position captured when the popup opened; removing it shifts the
                    // later rows up by one.
                    adapter.remove(index);
                    // The server's later pages shift up by one, so the list refreshes from page 1.
                    smart_refresh_layout.autoRefresh();

                }else{
                    // On failure the row stays in the list and the server's error message is
                    // shown.
                    ToastUtils.showShort(data.getErrmsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a result for request code 1003 that carries a row position in its index extra.
        if(requestCode == 1003 && resultCode == RESULT_OK && data != null){
            int index = data.getIntExtra("index",-1);
            // A missing extra yields -1, which this bounds check rejects, along with any index
            // past the end of the list.
            if(index < adapter.getData().size() && index >= 0){

                adapter.remove(index);

                // Same rule as after an in-place review: the list refreshes from page 1.
                smart_refresh_layout.autoRefresh();
            }
        }

    }
}
