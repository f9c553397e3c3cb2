/*
 * Shows a web page in an embedded ByWebView, with a title bar, a close button and a share menu.
 * onCreate reads the url and optional title extras, builds the web view inside frame_layout and
 * loads the url, and any non-empty page title the web view reports then replaces the bar text.
 * After each page finishes loading, a script is injected that registers every image source and
 * forwards image taps to the object exposed as injectedObject. The share menu sends the current
 * url to the QQ or WeChat helper, and back presses go through the web view before the activity
 * closes.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.app.zzqx.qqapi.QQUtils;
import com.app.zzqx.util.MyJavascriptInterface;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.pup.SharePopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.jingbin.web.ByWebView;
import me.jingbin.web.OnByWebClientCallback;
import me.jingbin.web.OnTitleProgressCallback;

public class WebActivity extends AppActivity {

    /**
     * Page address from the intent, also used as the share link, the share description and the
     * copy-link text.
     */
    private String url = "";
    private WebView webView;
    TextView tv_title;

    /**
     * Fixed share text. shareDes is overwritten with the url on every share, and shareImgUrl stays
     * empty within this class.
     */
    private String shareTitle="网页分享";
    private String shareDes="";
    private String shareImgUrl="";

    private ByWebView byWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {//传入网页路径
        super.onCreate(savedInstanceState);
        // Without a url there is nothing to load, so the activity closes before inflating its
        // layout; the return keeps initView from running on a finishing activity.
        if (StringUtils.isEmpty(getIntent().getStringExtra("url"))) {
            finish();
            return;
        }
        setContentView(R.layout.web_activity);
        initView();
    }

    private void initView() {

        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");

        KLog.i("mlzh","url===="+url);

        // Null extras become empty strings so the checks and text below work on a non-null value.
        if (StringUtils.isEmpty(title)) {
            title = "";
        }

        if (StringUtils.isEmpty(url)){
            url = "";
        }

        tv_title = findViewById(R.id.tv_title);

        // Until the page reports its own title, the bar shows the given title, or the url when no
        // title was passed.
        if (StringUtils.isEmpty(title)) {
            tv_title.setText(url);
        } else {
            tv_title.setText(title);
        }


        //返回
        RxView.clicks(findViewById(R.id.back)).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                onBackPressed();
            }
        });


        // throttleFirst passes the first tap and drops further taps for 600 ms, so a quick double
        // tap cannot run the action twice.
        RxView.clicks(findViewById(R.id.rl_close)).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });


        //更多
        RxView.clicks(findViewById(R.id.rl_more)).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showSharePup();
            }
        });


        FrameLayout frameLayout = findViewById(R.id.frame_layout);

        // The web view is placed in frameLayout with full width and wrap-content height. The
        // interface name given here must match window.injectedObject in the script injected after
        // each page load.
        byWebView = ByWebView.with(this)
                .setWebParent(frameLayout, new LinearLayout.LayoutParams(-1, -2))
                .useWebProgress(ContextCompat.getColor(WebActivity.this, R.color.colorPrimary))
                .setOnTitleProgressCallback(new OnTitleProgressCallback() {
                    @Override
                    public void onReceivedTitle(String webViewTitle) {
                        super.onReceivedTitle(webViewTitle);
                        // Empty titles are ignored, so a page without a title keeps the previous
                        // text.
                        if (!StringUtils.isEmpty(webViewTitle)) {
                            tv_title.setText(webViewTitle);
                        }
                    }
                })
                .setOnByWebClientCallback(onByWebClientCallback)
                .setmIsSelf(true)
                .addJavascriptInterface("injectedObject",new MyJavascriptInterface(this))
                .get();
        webView = byWebView.getWebView();

        loadUrl(url);
    }

    private void loadUrl(String url) {
        byWebView.loadUrl(url);
    }


    private void showSharePup(){
        SharePopupView sharePopupView=new SharePopupView(this);
        // The popup also offers copying the current url.
        sharePopupView.setShowCopyLink(true, url);
        sharePopupView.setOnClick(new Consumer<Integer>() {
            @Override
            public void accept(Integer integer) throws Exception {
                shareInfo(integer);
            }
        });
        new XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(sharePopupView)
                .show();
    }


    //分享实现
    private void shareInfo(int integer){
        shareDes=url;
        // Channel 2 goes to QQ, whose helper is released and registered again against this
        // activity before every share. Every other value is handed unchanged to the WeChat helper
        // as its first argument.
        if (integer==2){//qq
            QQUtils.INSTANCE.onDestroy();
            QQUtils.INSTANCE.regToQq(WebActivity.this);

            QQUtils.INSTANCE.shareWebPage(0,url,shareTitle,shareDes,shareImgUrl);
        }else {
            WXUtils.INSTANCE.shareWebPage(integer,url,shareTitle,shareDes,shareImgUrl);
        }
    }



    @Override
    protected void onDestroy() {
        // The null check covers the early finish in onCreate, where byWebView was never built.
        if (byWebView != null) byWebView.onDestroy();

        QQUtils.INSTANCE.onDestroy();
        super.onDestroy();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results so the QQ helper can complete a share started from this activity.
        QQUtils.INSTANCE.onActivityResultData(requestCode, resultCode, data);
    }

    //加载图片点击的js
    private void loadImageClickJs(){
        KLog.i("loadImageClickJs============");
        // For each video the download control is hidden; each img src is passed to addImagePath,
        // and a click handler calls imageClick with that src. Images added to the page after this
        // script runs get neither.
        byWebView.getLoadJsHolder().loadJs(
                "javascript:(function(){"+
                        "var objsVideo = document.getElementsByTagName(\"video\");"+
                        "for(var i=0;i<objsVideo.length;i++){"+
                        "objsVideo[i].controlsList.add(\"nodownload\");"+
                        "};"+
                        "var objs = document.getElementsByTagName(\"img\");"+
                        "for(var i=0;i<objs.length;i++)"+
                        "{"+
                        "window.injectedObject.addImagePath(objs[i].getAttribute(\"src\"));"+
                        "objs[i].onclick=function()"+
                        "{"+
                        "window.injectedObject.imageClick(this.getAttribute(\"src\"));"+
                        "}"+
                        "}"+
                        "})()");
    }


    private OnByWebClientCallback onByWebClientCallback = new OnByWebClientCallback() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            KLog.i("mlzh","onPageStarted=========");
        }

        @Override
        public boolean isOpenThirdApp(String url) {
            KLog.i("mlzh","isOpenThirdApp=========");
            return false;
        }

        @Override
        public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            KLog.i("mlzh","onReceivedSslError========="+error);
            return super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Runs after every finished load, including navigations inside the web view, so the
            // image hooks are installed again on each new page.
            KLog.i("mlzh","onPageFinished=========");
            //加载点击监听的js代码
            loadImageClickJs();

        }
    };


    //这是按下返回键的方法
    @Override
    public void onBackPressed() {//byWebView.isBack()为false时才关闭页面
        // isBack() lets the web view handle the press first; the activity closes only when it
        // reports false. If the web view was never created, the normal back behaviour applies.
        if (byWebView != null) {
            if (!byWebView.isBack()) {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }


}
