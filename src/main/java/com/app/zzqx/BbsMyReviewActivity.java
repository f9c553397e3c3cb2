/*
 * Shows counters of items waiting for the user's review, and opens the matching review screen when
 * a counter's row is tapped. All counts come from one member/my_to_examine request. That request
 * runs on pull-to-refresh, on the automatic refresh when the screen opens, on retry, and whenever
 * a review screen returns RESULT_OK. Every review screen is started with request code 1003, which
 * onActivityResult checks before reloading.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.MemberMyToExamineBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class BbsMyReviewActivity extends AppActivity {

    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout smart_refresh_layout;

    @BindView(R.id.ll_tiezi_num)
    LinearLayout ll_tiezi_num;

    @BindView(R.id.tv_tiezi_num)
    TextView tv_tiezi_num;

    @BindView(R.id.ll_tiezi_pinglun_num)
    LinearLayout ll_tiezi_pinglun_num;

    @BindView(R.id.tv_tiezi_pinglun_num)
    TextView tv_tiezi_pinglun_num;

    @BindView(R.id.ll_wenzhang_pinglun_num)
    LinearLayout ll_wenzhang_pinglun_num;

    @BindView(R.id.tv_wenzhang_pinglun_num)
    TextView tv_wenzhang_pinglun_num;

    @BindView(R.id.ll_shipin_pinglun_num)
    LinearLayout ll_shipin_pinglun_num;

    @BindView(R.id.tv_shipin_pinglun_num)
    TextView tv_shipin_pinglun_num;

    @BindView(R.id.ll_letter_forwarded_num)
    LinearLayout ll_letter_forwarded_num;

    @BindView(R.id.tv_letter_forwarded_num)
    TextView tv_letter_forwarded_num;

    @Override
    public int initVariableIdM() {
        return R.layout.bbs_my_review_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "我的审核";
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // Each row is throttled to one click per 600 ms, so a quick double tap does not start the
        // review screen twice.
        RxView.clicks(ll_tiezi_num).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BbsMyReviewActivity.this, BBSReviewPostsActivity.class);
                startActivityForResult(intent, 1003);
            }
        });

        RxView.clicks(ll_tiezi_pinglun_num).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BbsMyReviewActivity.this, BBSReviewCommentsActivity.class);
                // The three comment rows share one review screen and differ only in the pageType
                // extra, which is 1, 2 or 3.
                intent.putExtra("pageType", 1);
                startActivityForResult(intent, 1003);
            }
        });

        RxView.clicks(ll_wenzhang_pinglun_num).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BbsMyReviewActivity.this, BBSReviewCommentsActivity.class);
                intent.putExtra("pageType", 2);
                startActivityForResult(intent, 1003);
            }
        });

        RxView.clicks(ll_shipin_pinglun_num).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BbsMyReviewActivity.this, BBSReviewCommentsActivity.class);
                intent.putExtra("pageType", 3);
                startActivityForResult(intent, 1003);
            }
        });

        RxView.clicks(ll_letter_forwarded_num).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(BbsMyReviewActivity.this, BBSLetterForwardedActivity.class);
                startActivityForResult(intent, 1003);
            }
        });

        // All loading goes through this listener; initDataM adds nothing, so the counts are
        // fetched only by a refresh or by a review screen returning.
        smart_refresh_layout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                apiMemberMyToExamine();
            }
        });

        // Triggers the listener once, so the counts load as soon as the screen opens.
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void retryInitData() {
        super.retryInitData();
        smart_refresh_layout.autoRefresh();
    }

    @Override
    public void initDataM() {
        // Adds nothing to the base behaviour; the request is made from the refresh listener
        // instead.
        super.initDataM();
    }

    public void apiMemberMyToExamine() {
        // The endpoint takes no parameters, but rxPost still needs a map, so an empty one is
        // passed.
        Map<String, Object> maps = new HashMap<>();
        RxHtpp.INSTANCE.rxPost("member/my_to_examine", maps, new HtppCallBack<MemberMyToExamineBean>() {
            @Override
            public BaseBean<MemberMyToExamineBean> onTransition(String json) {
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<MemberMyToExamineBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<MemberMyToExamineBean> bean) {
                // The refresh spinner is stopped before the data check, so it also ends when the
                // reply carries no data.
                smart_refresh_layout.finishRefresh();
                // When data is null, the counters keep the values from the last successful load or
                // the layout's initial text.
                if (bean.getData() != null) {
                    tv_tiezi_num.setText(bean.getData().getForum());
                    tv_tiezi_pinglun_num.setText(bean.getData().getForum_comment());
                    tv_wenzhang_pinglun_num.setText(bean.getData().getArticle_discuss());
                    tv_shipin_pinglun_num.setText(bean.getData().getLive_comment());
                    tv_letter_forwarded_num.setText(bean.getData().getForward());
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return with request code 1003 and RESULT_OK triggers a reload; a cancelled return
        // leaves the counts as they were.
        if (requestCode == 1003 && RESULT_OK == resultCode) {
            apiMemberMyToExamine();
        }
    }

}
