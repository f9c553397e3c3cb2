/*
 * Shows a screen whose background depends on the paper type, with a confirm button that closes it
 * and a share icon in the title bar. Tapping share opens a popup whose choice goes to shareInfo,
 * which picks the title and description from paper_type. It then sends the link through QQ when
 * the choice is 2 and through WeChat otherwise. The QQ helper is registered again before each QQ
 * share, receives this activity's results so it can complete a share, and is released in
 * onDestroy.
 */
package com.app.zzqx.page.answer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.zzqx.AppActivity;
import com.app.zzqx.R;
import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AnswerNotNumActivity extends AppActivity {
    @BindView(R.id.tv_confirm)
    View tv_confirm;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_answer_bg)
    ImageView iv_answer_bg;
    int paper_type;
    private String shareTitle = "党建知识答题";
    private String shareDes = "我给你分享了党建知识答题，快来作答吧。";
    private String shareImgUrl = "";
    @Override
    public void initParameterM() {
        super.initParameterM();
        // paper_type defaults to 0 when the starting intent lacks it; it picks the background here
        // and the share text later.
        paper_type = getIntent().getIntExtra("paper_type",0);
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        AppUtil.INSTANCE.answerPageBg(iv_answer_bg,paper_type);
        iv_right.setImageResource(R.mipmap.fenxiang);
        iv_right.setVisibility(View.VISIBLE);
        // Each button ignores further taps for 600 ms after one is handled, so a double tap opens
        // one popup or calls finish once.
        RxView.clicks(iv_right).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showSharePup();
            }
        });

        RxView.clicks(tv_confirm).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }

    //分享弹窗
    private void showSharePup(){
        //分享
        SharePopupView sharePopupView = new SharePopupView(this);
        sharePopupView.setOnClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                // The popup reports the chosen target as an integer, which is passed to shareInfo
                // unchanged.
                shareInfo(integer);
            }
        });
        new XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(sharePopupView).show();

    }

    //type 2表示qq，其余交给微信分享
    private void shareInfo(int type) {
        KLog.i("shareInfo==="+type);
        // The text is set again on every call, so only paper_type 2 gets the alternate pair and
        // any other value, including the default 0, gets the standard pair.
        if(paper_type==2){
            shareTitle = "学习二十大答题涨知识";
            shareDes = "我给你分享了学习二十大答题涨知识，快来作答吧。";
        }else{
            shareTitle = "党建知识答题";
            shareDes = "我给你分享了党建知识答题，快来作答吧。";
        }

        if (type == 2) {
            // The QQ helper is torn down and then registered against this activity before sharing,
            // so each share starts from a new registration tied to the current activity.
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(this);
            QQUtils.INSTANCE.shareWebPage(0, "http://share.example/answerShare", shareTitle, shareDes, shareImgUrl);
        }else{
            // Any choice other than 2 is handed to the WeChat helper as it is, together with the
            // same link and text.
            WXUtils.INSTANCE.shareWebPage(type, "http://share.example/answerShare", shareTitle, shareDes, shareImgUrl);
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
        // Forwards every activity result to the QQ helper so it can handle the outcome of a share
        // started from this screen.
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);
    }

    @Override
    public String barTitleM() {
        // An empty title leaves the bar with only the back button and the share icon.
        return "";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.answer_not_num_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }
}
