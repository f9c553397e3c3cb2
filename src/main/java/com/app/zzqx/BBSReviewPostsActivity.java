/*
 * Shows a paged list of posts awaiting moderation, with view, approve and reject actions on each
 * row. SmartRefreshLayout drives loading: refresh resets page to 1, load-more increments it, and
 * both call apiMemberForumToExamineList, whose result either replaces or extends the adapter's
 * data. Approve and reject call apiMemberToExamineForum, which removes the row locally on success.
 * A detail screen opened with request code 1003 can report an index back for the same removal.
 * Every removal reloads the whole list from page 1, since the server's later pages shift up.
 */
package com.app.zzqx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.ForumToExamineListBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.view.pup.BBSReviewPopupView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BBSReviewPostsActivity extends AppActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;


    private MyAdapter adapter;

    /**
     * page is the 1-based page to request next. limit is the page size sent to the server, and a
     * reply shorter than limit marks the last page.
     */
    private int page=1;
    private int limit=20;

    @Override
    public void initParameterM() {
        super.initParameterM();
    }


    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);


        adapter=new MyAdapter(R.layout.bbs_review_posts_item);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, so onCall sees the page number being
                // loaded.
                page++;
                apiMemberForumToExamineList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page=1;
                apiMemberForumToExamineList();
            }

        });

        // autoRefresh fires onRefresh, which performs the first load with page 1.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        smart_refresh_layout.autoRefresh();
    }


    public void apiMemberForumToExamineList(){

        // Switches back to the content page before each request; onCall may switch to the no-data
        // page again if page 1 comes back empty.
        showContentPage();
        Map<String,Object> map=new HashMap<>();
        map.put("limit",limit);
        map.put("page",page);
        RxHtpp.INSTANCE.rxPost("member/forum_to_examine_list", map, new HtppCallBack<List<ForumToExamineListBean>>() {
            @Override
            public BaseBean<List<ForumToExamineListBean>> onTransition(String str) {
                return GsonUtils.fromJson(str,new TypeToken<BaseBean<List<ForumToExamineListBean>>>(){}.getType());
            }

            @Override
            public void onCall(BaseBean<List<ForumToExamineListBean>> baseBean) {
                // Normalising null to an empty list lets the size checks below run without null
                // guards.
                if (baseBean.getData()==null){
                    baseBean.setData(new ArrayList<>());
                }

                if (page==1){
                    // A first page shorter than limit ends paging. For example, 12 rows with limit
                    // 20 calls finishRefreshWithNoMoreData, which blocks load-more until the next
                    // refresh.
                    if (baseBean.getData().size()<limit){
                        smart_refresh_layout.finishRefreshWithNoMoreData();
                    }else {
                        smart_refresh_layout.finishRefresh();
                    }
                    if (baseBean.getData()==null || baseBean.getData().size()==0){
                        showNodataPage();
                    }
                    // Clearing the backing list here, together with addData below, replaces the
                    // old rows with the new page.
                    adapter.getData().clear();

                }else {
                    // Later pages follow the same short-page rule to stop further load-more.
                    if (baseBean.getData().size()<limit){
                        smart_refresh_layout.finishLoadMoreWithNoMoreData();
                    }else {
                        smart_refresh_layout.finishLoadMore();
                    }
                }

                if (baseBean.getData()!=null){
                    // addData appends the page after any rows already shown, or after the
                    // just-cleared list on page 1.
                    adapter.addData(baseBean.getData());
                }else {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }





    /**
     * 审核帖子
     *
     * @param status 1通过 2不通过
     */
    public void apiMemberToExamineForum(String id, int status) {
        // forum_id is the post id. After success the row is found again by its id and removed.
        Map<String, Object> map = new HashMap<>();
        map.put("forum_id", id);
        //1通过 2不通过
        map.put("status", status);
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("member/to_examine_forum", map, new HtppCallBack<List<String>>() {
            @Override
            public BaseBean<List<String>> onTransition(String str) {
                return GsonUtils.fromJson(str, new TypeToken<BaseBean<List<String>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<String>> baseBean) {
                if (baseBean.getData() == null) {
                    baseBean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                if (baseBean.isSuccessful()) {

                    // Marks the result as OK so that whichever screen started this one can tell a
                    // review took place.
                    setResult(Activity.RESULT_OK);
                    if (status==1){//通过
                        BBSReviewPopupView.showPopupView(BBSReviewPostsActivity.this,R.mipmap.ic_bbs_pup_chengong,"已通过此贴审核",false,true,null,null);
                    }else if (status==2){//不通过
                        BBSReviewPopupView.showPopupView(BBSReviewPostsActivity.this,R.mipmap.ic_bbs_pup_chengong,"已确定不通过此贴",false,true,null, null);
                    }
                    //刷新数据
                    int pos = -1;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        if (id.equals(adapter.getData().get(i).getId())) {
                            pos = i;
                            break;
                        }
                    }
                    if (pos >= 0) {
                        adapter.remove(pos);
                    }
                    // After the reviewed row is removed, the server's pages have shifted, so the
                    // list is refreshed from page 1.
                    smart_refresh_layout.autoRefresh();
                } else {
                    ToastUtils.showShort(baseBean.getErrmsg());
                }
            }
        });
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1003 is the request code used when a row opens BBSDetailsActivity.
        if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                int index = data.getIntExtra("index", -1);
                // The index is bounds-checked first, so a missing extra (-1) or a position past
                // the end removes nothing.
                if (index < adapter.getData().size() && index >= 0) {
                    adapter.remove(index);
                    //刷新数据
                    smart_refresh_layout.autoRefresh();
                }
            }
        }

    }

    @Override
    public String barTitleM() {
        return "帖子审核";
    }


    /**
     * Row adapter. Each bind fills the text fields and attaches throttled click handlers for view,
     * approve and reject.
     */
    class  MyAdapter extends BaseQuickAdapter<ForumToExamineListBean, BaseViewHolder>{

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper,  ForumToExamineListBean item) {
            TextView tv_title=helper.getView(R.id.tv_title);
            TextView tv_time=helper.getView(R.id.tv_time);
            TextView tv_name=helper.getView(R.id.tv_name);
            TextView tv_plate=helper.getView(R.id.tv_plate);
            TextView tv_state=helper.getView(R.id.tv_state);

            View ll_look_over=helper.getView(R.id.ll_look_over);
            View ll_through=helper.getView(R.id.ll_through);
            View ll_delete=helper.getView(R.id.ll_delete);

            tv_title.setText(item.getTitle());
            // create_time is in seconds and is scaled to milliseconds for Date, then formatted as
            // year-month-day hour:minute in the device's default time zone.
            tv_time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(item.getCreate_time().longValue() * 1000L)));
            tv_name.setText(item.getRealname());
            tv_plate.setText(item.getName());
            tv_state.setText(item.getStatus());

            RxView.clicks(ll_look_over)
                    .throttleFirst(600,TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Intent intent=new Intent(BBSReviewPostsActivity.this, BBSDetailsActivity.class);
                            intent.putExtra("posts_id","" + item.getId());
                            // is_review 1 opens the detail screen for moderation, and the row
                            // index is passed along with it.
                            intent.putExtra("is_review",1);
                            // The position comes from indexOf when the row is clicked, not when it
                            // was bound, so it reflects rows removed since the bind.
                            intent.putExtra("index", getData().indexOf(item));
                            startActivityForResult(intent, 1003);

                        }
                    });

            RxView.clicks(ll_through)
                    .throttleFirst(600,TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            BBSReviewPopupView.showPopupView(BBSReviewPostsActivity.this,R.mipmap.ic_bbs_pup_touguo,"是否通过此贴审核",true,true,new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    if (integer==1){
                                        // The position is looked up only when the reviewer
                                        // confirms, so it matches the list as it stands at that
                                        // moment.
                                        apiMemberToExamineForum(item.getId(),1);
                                    }
                                }
                            },null);
                        }
                    });

            RxView.clicks(ll_delete)
                    .throttleFirst(600,TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            BBSReviewPopupView.showPopupView(BBSReviewPostsActivity.this,R.mipmap.shenhebutongguo2,"确认不通过此贴审核",true,true,new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    if (integer==1){
                                        // Rejection uses the same flow as approval, with status 2.
                                        apiMemberToExamineForum(item.getId(),2);
                                    }
                                }
                            },null);
                        }
                    });



        }
    }


    @Override
    public int initVariableIdM() {
        return R.layout.bbs_review_posts_activity;
    }


    @Override
    public boolean isShowBackM() {
        return true;
    }
}
