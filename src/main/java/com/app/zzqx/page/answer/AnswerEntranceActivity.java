/*
 * Shows the entry screen of a test paper and starts an attempt. It reads name, place_work and
 * paper_type from the launching Intent. It asks AppUtil.isGoAnswerPage for the test config, which
 * fills the count and time labels and may replace name and place_work. On confirm it posts those
 * two values to "testPaper/create" and, on success, hands the returned questions to
 * AnswerSubjectActivity. The bar's share icon opens SharePopupView, whose chosen type is routed to
 * QQUtils or WXUtils.
 */
package com.app.zzqx.page.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.TestpaperCreateBean;
import com.app.zzqx.bean.TestpaperGetTestConfigBean;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class AnswerEntranceActivity extends AppActivity {

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "答题详情";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.answer_entrance_activity;
    }

    /**
     * Missing extras leave name and place_work null, and paper_type falls back to 0.
     */
    @Override
    public void initParameterM() {
        super.initParameterM();
        name = getIntent().getStringExtra("name");
        place_work = getIntent().getStringExtra("place_work");
        paper_type = getIntent().getIntExtra("paper_type", 0);//0党建知识 2学习二十大
    }

    @BindView(R.id.tv_count)
    TextView tv_count;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_confirm)
    View tv_confirm;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_answer_bg)
    ImageView iv_answer_bg;

    /**
     * Set only by the config callback and forwarded to AnswerSubjectActivity, so it stays 0 if
     * confirm is tapped before the config has arrived.
     */
    int paper_count;
    int paper_type;
    String name, place_work;
    /**
     * Defaults that shareInfo overwrites from paper_type before every share.
     */
    private String shareTitle = "党建知识答题";
    private String shareDes = "我给你分享了党建知识答题，快来作答吧。";
    private String shareImgUrl = "";

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        AppUtil.INSTANCE.answerPageBg(iv_answer_bg, paper_type);
        iv_right.setImageResource(R.mipmap.fenxiang);
        iv_right.setVisibility(View.VISIBLE);
        // throttleFirst lets only the first tap in each 600 ms window through, so a quick double
        // tap opens one popup.
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showSharePup();
            }
        });
        // When the config arrives, a non-empty config id replaces the name and place_work taken
        // from the Intent, so the create request and the next screen use the config values.
        AppUtil.INSTANCE.isGoAnswerPage(this, new Consumer<TestpaperGetTestConfigBean>() {
            @Override
            public void accept(TestpaperGetTestConfigBean bean) throws Exception {
                tv_count.setText("本次为" + bean.getPaper_count_value() + "答题");
                tv_time.setText(bean.getTime() + "分钟");
                paper_count = bean.getPaper_count();
                if (!StringUtils.isEmpty(bean.getId())) {
                    place_work = bean.getId();
                    name = bean.getName();
                }
            }
        });
        // Taps within 600 ms of the first are dropped, so a double tap sends one create request.
        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                apiTestpaperCreate();
            }
        });
    }

    /**
     * The popup is destroyed on dismiss, so each tap on the share icon builds a new view and click
     * listener.
     */
    private void showSharePup() {
        SharePopupView sharePopupView = new SharePopupView(this);
        sharePopupView.setOnClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                shareInfo(integer);
            }
        });
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(sharePopupView).show();
    }

    /**
     * Type 2 goes to QQUtils with 0 as its first argument, and any other type is passed through
     * unchanged to WXUtils; for example, type 1 calls WXUtils.shareWebPage(1, ...). The title and
     * description come from paper_type: 2 selects one text and every other value selects the
     * other.
     */
    private void shareInfo(int type) {
        KLog.i("shareInfo===" + type);
        if (paper_type == 2) {
            shareTitle = "学习二十大答题涨知识";
            shareDes = "我给你分享了学习二十大答题涨知识，快来作答吧。";
        } else {
            shareTitle = "党建知识答题";
            shareDes = "我给你分享了党建知识答题，快来作答吧。";
        }
        if (type == 2) {
            // Releases whatever QQUtils currently holds before registering again with this
            // activity.
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(this);
            QQUtils.INSTANCE.shareWebPage(
                    0,
                    "http://share.example/answerShare",
                    shareTitle,
                    shareDes,
                    shareImgUrl);
        } else {
            WXUtils.INSTANCE.shareWebPage(
                    type,
                    "http://share.example/answerShare",
                    shareTitle,
                    shareDes,
                    shareImgUrl);
        }
    }

    @Override
    protected void onDestroy() {
        QQUtils.INSTANCE.onDestroy();
        super.onDestroy();
    }

    /**
     * Every result is passed to QQUtils.onActivityResultData, whatever its request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);
    }

    /**
     * Shows the loading popup, which is dismissed in onCall, and posts the current name and
     * place_work.
     */
    private void apiTestpaperCreate() {
        loadingPopup.show();
        Map params = new HashMap();
        params.put("name", name);
        params.put("place_work", place_work);
        RxHtpp.INSTANCE.rxPost("testPaper/create", params, new HtppCallBack<List<TestpaperCreateBean>>() {

            @Override
            public BaseBean<List<TestpaperCreateBean>> onTransition(String result) {
                return GsonUtils.fromJson(result, new TypeToken<BaseBean<List<TestpaperCreateBean>>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<List<TestpaperCreateBean>> bean) {
                // Null data is replaced with an empty list, so the "data" extra carries an empty
                // JSON array instead of null.
                if (bean.getData() == null) {
                    bean.setData(new ArrayList<>());
                }
                loadingPopup.dismiss();
                if (bean.isSuccessful()) {
                    // On success the question list is sent as a JSON string together with
                    // paper_count, name, place_work and paper_type. finish() removes this entry
                    // screen, so Back from the questions does not return here.
                    Intent intent = new Intent(AnswerEntranceActivity.this, AnswerSubjectActivity.class);
                    intent.putExtra("data", GsonUtils.toJson(bean.getData()));
                    intent.putExtra("paper_count", paper_count);
                    intent.putExtra("name", name);
                    intent.putExtra("place_work", place_work);
                    intent.putExtra("paper_type", paper_type);
                    AnswerEntranceActivity.this.startActivity(intent);
                    AnswerEntranceActivity.this.finish();
                } else {
                    // On failure the server's errmsg is shown and the user stays on this screen.
                    ToastUtils.showShort(bean.getErrmsg());
                }
            }
        });
    }


}
