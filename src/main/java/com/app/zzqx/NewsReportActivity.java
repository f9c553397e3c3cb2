/*
 * Collects a report against either a news item or a post, sends it to the "article/tip_off"
 * endpoint, and on success opens the confirmation screen and closes itself. The user picks one of
 * ten reason rows and types an explanation. Each row's container drives its RadioButton through
 * setRbCheckedChangeListener, and rb_selected holds the single checked button, so the code itself
 * keeps the choice exclusive. The confirm button calls apiArticleTipOff, which checks both inputs
 * and then builds the request from the selection, the text and whichever id the intent supplied.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.ArticleGetLiveBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lljjcoder.style.citylist.Toast.ToastUtils;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 新闻举报
 */
public class NewsReportActivity extends AppActivity {

    @BindView(R.id.rb_1)
    RadioButton rb_1;
    @BindView(R.id.rb_2)
    RadioButton rb_2;
    @BindView(R.id.rb_3)
    RadioButton rb_3;
    @BindView(R.id.rb_4)
    RadioButton rb_4;
    @BindView(R.id.rb_5)
    RadioButton rb_5;
    @BindView(R.id.rb_6)
    RadioButton rb_6;
    @BindView(R.id.rb_7)
    RadioButton rb_7;
    @BindView(R.id.rb_8)
    RadioButton rb_8;
    @BindView(R.id.rb_9)
    RadioButton rb_9;
    @BindView(R.id.rb_10)
    RadioButton rb_10;
    @BindView(R.id.rl_1)
    View rl_1;
    @BindView(R.id.rl_2)
    View rl_2;
    @BindView(R.id.rl_3)
    View rl_3;
    @BindView(R.id.rl_4)
    View rl_4;
    @BindView(R.id.rl_5)
    View rl_5;
    @BindView(R.id.rl_6)
    View rl_6;
    @BindView(R.id.rl_7)
    View rl_7;
    @BindView(R.id.rl_8)
    View rl_8;
    @BindView(R.id.rl_9)
    View rl_9;
    @BindView(R.id.rl_10)
    View rl_10;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Read from the intent; getLongExtra yields 0 when the extra is absent, which sends submission
     * down the post branch.
     */
    private long newsId = -1;//资讯id
    /**
     * Sent as reason_id only when newsId is not positive.
     */
    private String posts_id = "-1";//帖子id

    /**
     * The one checked reason button, or null when nothing is chosen; its label text is sent as
     * "problem".
     */
    RadioButton rb_selected;

    @Override
    public int initVariableIdM() {
        return R.layout.news_report_activity;
    }

    @Override
    public String barTitleM() {
        return "举报";
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        // A missing "newsId" extra gives 0 here, which apiArticleTipOff reads as a report on the
        // post in posts_id.
        newsId = getIntent().getLongExtra("newsId", 0);
        posts_id = getIntent().getStringExtra("posts_id");
    }

    @Override
    public void initViewM(Bundle saveInstantState) {
        super.initViewM(saveInstantState);

        // Each call pairs a row container with its button, so a tap anywhere on the row toggles
        // that reason.
        setRbCheckedChangeListener(rl_1, rb_1);
        setRbCheckedChangeListener(rl_2, rb_2);
        setRbCheckedChangeListener(rl_3, rb_3);
        setRbCheckedChangeListener(rl_4, rb_4);
        setRbCheckedChangeListener(rl_5, rb_5);
        setRbCheckedChangeListener(rl_6, rb_6);
        setRbCheckedChangeListener(rl_7, rb_7);
        setRbCheckedChangeListener(rl_8, rb_8);
        setRbCheckedChangeListener(rl_9, rb_9);
        setRbCheckedChangeListener(rl_10, rb_10);

        // throttleFirst passes the first tap and drops further taps within 600 ms, so a quick
        // double tap sends one request.
        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) throws Exception {
                apiArticleTipOff();
            }
        });
    }

    /**
     * 设置选中切换的监听
     */
    private void setRbCheckedChangeListener(View rl, final RadioButton rb) {
        // The button stops taking clicks itself, so its checked state changes only through the row
        // listener below.
        rb.setClickable(false);
        RxView.clicks(rl).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object click) throws Exception {
                // Tapping the checked row clears it and the selection. Tapping another row
                // unchecks the old one first, then records and checks the new one. Example: rb_2
                // checked, tap rl_5, so rb_2 is unchecked and rb_selected becomes rb_5.
                if (rb.isChecked()) {
                    rb_selected = null;
                    rb.setChecked(false);
                } else {
                    // Must run before rb_selected is reassigned, or the old button would stay
                    // checked next to the new one.
                    rbSelectedCheckedChange(false);
                    rb_selected = rb;
                    rb.setChecked(true);
                }
            }
        });
    }

    /**
     * 取消选中
     */
    private void rbSelectedCheckedChange(boolean checked) {
        // Null on the first selection or after a row was cleared, so there is nothing to uncheck.
        if (rb_selected != null) {
            rb_selected.setChecked(checked);
        }
    }

    /**
     * Each failed check shows a toast and returns before the loading popup appears, so no request
     * is sent.
     */
    public void apiArticleTipOff() {
        if (rb_selected == null) {
            ToastUtils.showShortToast(NewsReportActivity.this, "请选择反馈内容问题");
            return;
        }

        // StringUtils.isEmpty only tests for null or zero length, so text made only of spaces
        // passes.
        if (StringUtils.isEmpty(et_content.getText().toString())) {
            ToastUtils.showShortToast(NewsReportActivity.this, "请填写你的建议");
            return;
        }

        //隐藏软键盘
        KeyboardUtils.hideSoftInput(this);

        // Dismissed in onCall once the server answers.
        loadingPopup.show();
        Map<String, Object> map = new HashMap<>();
        map.put("problem", rb_selected.getText().toString());
        map.put("reason", et_content.getText().toString());
        // A positive newsId reports the news item as type 1; otherwise posts_id is reported as
        // type 3. Example: newsId 42 sends reason_id 42 with type 1, while newsId 0 sends posts_id
        // with type 3.
        if (newsId > 0) {
            map.put("reason_id", newsId);
            map.put("type", 1);
        } else {
            map.put("reason_id", posts_id);
            map.put("type", 3);
        }
        RxHtpp.INSTANCE.rxPost("article/tip_off", map, new HtppCallBack<List<ArticleGetLiveBean>>() {
            @Override
            public BaseBean<List<ArticleGetLiveBean>> onTransition(String json) {
                // Parses the reply into a BaseBean with a list payload; only the success flag and
                // error message are read below.
                return GsonUtils.fromJson(json, new TypeToken<BaseBean<List<ArticleGetLiveBean>>>() {
                }.getType());

            }

            @Override
            public void onCall(BaseBean<List<ArticleGetLiveBean>> bean) {
                // 关闭弹框
                loadingPopup.dismiss();
                // finish() removes the form, so going back from the success screen skips it.
                if (bean.isSuccessful()) {
                    Intent intent = new Intent(NewsReportActivity.this, NewsReportSuccessfulActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    ToastUtils.showShortToast(NewsReportActivity.this, bean.getErrmsg());
                }
            }
        });
    }
}
