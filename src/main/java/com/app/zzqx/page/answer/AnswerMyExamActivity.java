/*
 * Shows the user's past exam records as a paged list with pull-to-refresh and load-more, and opens
 * a result popup when a row is tapped. initViewM sets up the adapter and the refresh listener,
 * then autoRefresh fires onRefresh, which resets page to 1 and calls apiTestpaperMyTest. That
 * method posts page and limit to testPaper/my_test, and its callback stops both spinners, clears
 * the rows for the first page and appends the returned rows. The shared page field is the only
 * paging state: onLoadMore increments it before the request, so the callback checks the same page
 * it just asked for.
 */
package com.app.zzqx.page.answer;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.TestpaperMyTest;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.view.pup.AnswerViewResultsPopupView;
import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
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

public class AnswerMyExamActivity extends AppActivity {
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    //列表数据
    MyAdapter myAdapter;
    //第几页
    private int page = 1;
    //每页显示多少数据
    private int limit = 20;
    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        //列表数据
        myAdapter=new MyAdapter();
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(myAdapter);
        //下拉刷新
        smart_refresh_layout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page moves forward before the request, so the request sends the new number
                // and the callback sees it too; for example, after the first load page goes from 1
                // to 2, so the rows are appended rather than replaced.
                page++;
                apiTestpaperMyTest();
            }
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes the callback clear the old rows before it adds the fresh
                // first page.
                page=1;
                apiTestpaperMyTest();
            }
        });
        // Starts the refresh animation and fires onRefresh, so the first load takes the same
        // listener path as a manual pull.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        // A retry reloads from the first page through the same refresh path as the first load.
        smart_refresh_layout.autoRefresh();
    }

    /******************************************************接口***************************************/
    //获取个人的试卷记录
    public void apiTestpaperMyTest() {
        showContentPage();
        // page is read from the field when the call is made, so the value set by onRefresh or
        // onLoadMore is the one sent, along with limit and an empty paper_id.
        Map map = new HashMap();
        map.put("paper_id","");
        map.put("page",page);
        map.put("limit",limit);
        RxHtpp.INSTANCE.rxPost("testPaper/my_test", map, new HtppCallBack<List<TestpaperMyTest>>() {
            @Override
            public BaseBean<List<TestpaperMyTest>> onTransition(String json) {
                // A TypeToken is needed because the generic list type inside the wrapper would
                // otherwise be lost at runtime and Gson could not build the record objects.
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<TestpaperMyTest>>>() {
                }.getType());
            }
            @Override
            public void onCall(BaseBean<List<TestpaperMyTest>> data) {
                // A missing list becomes an empty one, so addData and the size check below never
                // receive null.
                if(data.getData()==null){
                    data.setData(new ArrayList<TestpaperMyTest>());
                }
                // The spinners are stopped before the list is touched, so they also stop on an empty
                // or failed result.
                smart_refresh_layout.finishRefresh();
                smart_refresh_layout.finishLoadMore();
                // Only the first page replaces the rows; a load-more appends to them.
                if(page==1){
                    myAdapter.getData().clear();
                    // Only an empty first page switches to the no-data page; an empty later page
                    // leaves the rows already shown in place.
                    if(data.getData()==null||data.getData().size()==0){
                        showNodataPage();
                    }
                }
                if (data.isSuccessful()) {
                    // addData appends after the existing rows, which is what makes load-more
                    // accumulate pages.
                    myAdapter.addData(data.getData());
                }else{
                    // On failure the list is still redrawn, so a cleared first page leaves no old
                    // rows on screen.
                    myAdapter.notifyDataSetChanged();
                }
            }
        });

    }
    
    /**
     * Binds each exam record to one row; the no-argument constructor fixes the answer_my_exam_item
     * layout, while the other lets a caller pass any layout id.
     */
    class MyAdapter extends BaseQuickAdapter<TestpaperMyTest, BaseViewHolder> {

        public MyAdapter() {
            super(R.layout.answer_my_exam_item);
        }

        public MyAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, TestpaperMyTest listBean) {
            TextView tv_achievement = helper.getView(R.id.tv_achievement);
            TextView tv_use_time = helper.getView(R.id.tv_use_time);
            TextView tv_right = helper.getView(R.id.tv_right);
            TextView tv_error = helper.getView(R.id.tv_error);
            TextView tv_start_time = helper.getView(R.id.tv_start_time);
            tv_use_time.setText("本次答题时间："+listBean.getUse_time());
            // start_time is a timestamp string in seconds and is multiplied by 1000 to give Date
            // milliseconds; for example, "1700000000" becomes 1700000000000 ms, which is then
            // formatted as year-month-day.
            tv_start_time.setText("答题日期："+new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(listBean.getStart_time())*1000)));
            tv_right.setText(listBean.getRight());
            tv_error.setText(listBean.getError());
            tv_achievement.setText(listBean.getAchievement());
            //点击事件
            RxView.clicks(helper.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    AnswerViewResultsPopupView answerPopupView = new AnswerViewResultsPopupView(AnswerMyExamActivity.this,listBean);
                    // The popup receives the tapped record. It is destroyed on dismiss, so each
                    // tap builds a new one, and touching outside it does not close it.
                    new XPopup.Builder(AnswerMyExamActivity.this).isDestroyOnDismiss(true).dismissOnTouchOutside(false).asCustom(answerPopupView).show();
                }
            });
        }
    }
    @Override
    public String barTitleM() {
        return "我的考试";
    }
    @Override
    public int initVariableIdM() {
        // This layout must contain the refresh layout and recycler view ids that the fields above
        // are bound to.
        return R.layout.answer_my_exam_activity;
    }
    @Override
    public boolean isShowBackM() {
        return true;
    }
}
