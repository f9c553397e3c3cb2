/*
 * Collects a name and a unit before an answer attempt. The name comes from et_name, and the unit
 * comes from BuMenChooseListActivity, started with request code 1003, whose chooseId and
 * chooseName are read back in onActivityResult. The next button checks both values, then starts
 * AnswerEntranceActivity with the name, chooseId as place_work, and paper_type, and finishes. The
 * share icon works as it does on the entrance screen, choosing QQUtils or WXUtils by type.
 */
package com.app.zzqx.page.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.BuMenChooseListActivity;
import com.app.zzqx.R;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.xw.repo.XEditText;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AnswerFillInfoActivity extends AppActivity {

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
        return R.layout.answer_fill_info_activity;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        // Defaults to 0 when the extra is missing. The value selects the background and share text
        // and is forwarded to the next screen.
        paper_type = getIntent().getIntExtra("paper_type", 0);//0党建知识 2学习二十大
    }

    @BindView(R.id.et_name)
    XEditText et_name;
    @BindView(R.id.tv_bumen)
    TextView tv_bumen;
    @BindView(R.id.ll_xiayibu)
    LinearLayout ll_xiayibu;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_answer_bg)
    ImageView iv_answer_bg;
    /**
     * Empty until the chooser returns a unit. It is sent back to the chooser as the current
     * selection, and while it stays empty the next step is blocked.
     */
    private String chooseId = "";
    private String chooseName = "";

    int paper_type;
    private String shareTitle = "党建知识答题";
    private String shareDes = "我给你分享了党建知识答题，快来作答吧。";
    private String shareImgUrl = "";

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        AppUtil.INSTANCE.answerPageBg(iv_answer_bg, paper_type);
        iv_right.setImageResource(R.mipmap.fenxiang);
        iv_right.setVisibility(View.VISIBLE);
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showSharePup();
            }
        });
        // Request code 1003 is the value onActivityResult checks to recognise the chooser's reply.
        RxView.clicks(tv_bumen).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(AnswerFillInfoActivity.this, BuMenChooseListActivity.class);
                intent.putExtra("chooseId", chooseId);
                startActivityForResult(intent, 1003);
            }
        });
        RxView.clicks(ll_xiayibu).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The name is checked before the unit, so with an empty name and no unit only
                // "请输入姓名" is shown. StringUtils.isEmpty rejects only null or zero-length strings.
                String name = et_name.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    ToastUtils.showShort("请输入姓名");
                    return;
                }
                if (StringUtils.isEmpty(chooseId)) {
                    ToastUtils.showShort("请选择单位");
                    return;
                }
                Intent intent = new Intent(AnswerFillInfoActivity.this, AnswerEntranceActivity.class);
                intent.putExtra("name", name);
                // The chosen id travels under the key place_work, the key AnswerEntranceActivity
                // reads.
                intent.putExtra("place_work", chooseId);
                intent.putExtra("paper_type", paper_type);
                AnswerFillInfoActivity.this.startActivity(intent);
                // finish() removes this form, so Back from the entrance screen skips it.
                AnswerFillInfoActivity.this.finish();
            }
        });
    }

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
     * Type 2 shares through QQUtils with 0 as its first argument, and any other type is passed to
     * WXUtils unchanged. The text is chosen by paper_type as on the entrance screen.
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
            // Releases the previous QQUtils state before registering with this activity.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // QQUtils sees every result first, and only then is the chooser's reply handled.
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);
        // Only an OK result carrying data from request 1003 updates the selection. A cancelled
        // chooser leaves the previous unit in place.
        if (requestCode == 1003 && resultCode == RESULT_OK && data != null) {
            chooseId = data.getStringExtra("chooseId");
            chooseName = data.getStringExtra("chooseName");
            KLog.i("mlzh", "chooseId===" + chooseId);
            KLog.i("mlzh", "chooseName===" + chooseName);
            // Missing extras are turned into empty strings, so the isEmpty check and setText
            // always get a non-null value.
            if (chooseId == null) {
                chooseId = "";
            }
            if (chooseName == null) {
                chooseName = "";
            }
            tv_bumen.setText(chooseName);
        }
    }
}
