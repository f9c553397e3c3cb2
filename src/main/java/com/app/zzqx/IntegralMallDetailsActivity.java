/*
 * Shows one points-mall product and lets the user exchange it. The product id comes from the
 * launching intent, and every refresh posts it to "product/goods_detail". The response fills a
 * banner of images, the name and points text, and a web view that renders the HTML details. After
 * each page load, a script links the page's images to a JavaScript interface. The exchange button
 * sends a user with no stored user id to login, and anyone else to the delivery-address screen
 * with the goods id. Both paths use request code 33333.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.util.Log;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.IntegralMallBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.MyJavascriptInterface;
import com.app.zzqx.util.MySmartGlideImageLoader;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.Utils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;
import com.zzhoujay.richtext.RichText;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.jingbin.web.ByWebView;
import me.jingbin.web.OnByWebClientCallback;

public class IntegralMallDetailsActivity extends AppActivity {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    BannerImageAdapter<Object> bannerAdwareAdapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_integral_num)
    TextView tvIntegralNum;
    @BindView(R.id.tv_immediately_change)
    TextView tvImmediatelyChange;
    @BindView(R.id.tv_content)
    TextView tvContent;

    private String id;
    private WebView webView;
    private ByWebView byWebView;
    /**
     * Web client callback passed to the web view builder. Its page-finished hook runs the image
     * script, so the script is injected again after every page load.
     */
    private OnByWebClientCallback onByWebClientCallback = new OnByWebClientCallback() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.e("---onPageStarted", url);
        }

        @Override
        public boolean onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            return super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadImageClickJs();
        }

        @Override
        public boolean isOpenThirdApp(String url) {
            Log.e("---url", url);
            return true;
        }
    };
    @BindView(R.id.web_frame_layout)
    FrameLayout web_frame_layout;

    @Override
    public void initParameterM() {
        super.initParameterM();
        // If the intent carries no "id" extra, this is null, and the null goes into the request
        // map as goods_id.
        id = getIntent().getStringExtra("id");
    }


    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        // RichText's cache directory is set up here and released by RichText.recycle in onDestroy.
        RichText.initCacheDir(this);
        banner.setIndicator(new CircleIndicator(this));
        banner.setIndicatorGravity(2);
        // The last margin is 12 dp converted to pixels, which spaces the circle indicator off the
        // banner's edge.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(12)));
        refreshLayout.setEnableLoadMore(false); //是否启用上拉加载功能
        // apiProductGoodsDetail is called only from the refresh listener below, so the first load
        // depends on this automatic refresh reaching that listener.
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                apiProductGoodsDetail();
            }
        });


    }

    public void apiProductGoodsDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", id);
        RxHtpp.INSTANCE.rxPost("product/goods_detail", map, new HtppCallBack<IntegralMallBean>() {
            @Override
            public BaseBean<IntegralMallBean> onTransition(String jsonBodyData) {
                return GsonUtils.fromJson(jsonBodyData, new TypeToken<BaseBean<IntegralMallBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<IntegralMallBean> bean) {
                // The refresh spinner stops as soon as any response arrives, before the data is
                // read.
                refreshLayout.finishRefresh();
                if (!StringUtils.isEmpty(bean.getData().getImg())) {
                    // img holds comma-separated paths, and each one is prefixed with getSuffix().
                    // For example, suffix "S" and img "a.jpg,b.jpg" give "Sa.jpg" and "Sb.jpg".
                    String[] strings = bean.getData().getImg().split(",");
                    List<Object> imgList = new ArrayList<>();
                    for (int i = 0; i < strings.length; i++) {
                        imgList.add(bean.getData().getSuffix()+strings[i]);
                    }
                    // Each response builds a new adapter, which replaces the one from the previous
                    // refresh.
                    bannerAdwareAdapter = new BannerImageAdapter<Object>(imgList) {
                        @Override
                        public void onBindView(BannerImageHolder holder, final Object data, int position, int size) {
                            //图片加载自己实现
                            ImageLoad.INSTANCE.load(IntegralMallDetailsActivity.this, holder.imageView, data.toString(), R.mipmap.news_placeholder, R.mipmap.news_error);
                            // Only the first click within 600 ms on a banner item opens the
                            // viewer, so a double tap does not stack two popups.
                            RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object click) throws Exception {
                                    // The viewer's start index is the banner's current item minus
                                    // one. A current item of 1 therefore opens imgList[0].
                                    new XPopup.Builder(ActivityUtils.getTopActivity()).asImageViewer(null,
                                            banner.getCurrentItem() - 1, imgList, new OnSrcViewUpdateListener() {
                                                @Override
                                                public void onSrcViewUpdate(ImageViewerPopupView popupView, int position) {

                                                }
                                            }, new MySmartGlideImageLoader(R.mipmap.banner_placeholder)).show();
                                }
                            });
                        }
                    };
                    banner.setAdapter(bannerAdwareAdapter);
                }

                tvName.setText(bean.getData().getProduct_name());
                tvIntegralNum.setText(bean.getData().getIntegral());
                String details = bean.getData().getDetails();
                if (!StringUtils.isEmpty(details)) {
                    // The web view is built only once. It is attached to web_frame_layout at full
                    // width and wrapped height (-1, -2), and it exposes "injectedObject", the name
                    // the injected script calls. Later refreshes only reload the HTML.
                    if (byWebView == null) {
                        ByWebView.Builder builder = ByWebView.with(IntegralMallDetailsActivity.this).setWebParent(web_frame_layout, new LinearLayout.LayoutParams(-1, -2))
                                .useWebProgress(ContextCompat.getColor(IntegralMallDetailsActivity.this, R.color.white))
                                .setOnByWebClientCallback(onByWebClientCallback)
                                .addJavascriptInterface("injectedObject", new MyJavascriptInterface(IntegralMallDetailsActivity.this));
                        byWebView = builder.get();
                        webView = byWebView.getWebView();
                    }
                    // When details is empty, this step is skipped and any HTML loaded earlier
                    // stays on screen.
                    byWebView.loadHtml(details);
                }
                // Only the first tap in 600 ms is handled, so one press cannot start two screens.
                RxView.clicks(tvImmediatelyChange).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object click) throws Exception {
                        // An empty stored user id is treated as not logged in.
                        if (StringUtils.isEmpty(Utils.getUserid(IntegralMallDetailsActivity.this))){
                            Intent intent = new Intent(IntegralMallDetailsActivity.this, LoginActivity.class);
                            startActivityForResult(intent, 33333);
                        }else{
                            Intent intent = new Intent(IntegralMallDetailsActivity.this, DeliveryAddressAddActivity.class);
                            intent.putExtra("goods_id", id);
                            startActivityForResult(intent, 33333);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void initDataM() {
        super.initDataM();
    }

    private void loadImageClickJs() {
        // The script adds "nodownload" to every video's controlsList. For every img, it passes the
        // src to injectedObject.addImagePath and sets an onclick that calls imageClick with that
        // src. It is called from onPageFinished, so the page's elements are there when it runs.
        byWebView.getLoadJsHolder().loadJs("javascript:(function(){" + "var objsVideo = document.getElementsByTagName(\"video\");" +
                "for(var i=0;i<objsVideo.length;i++){" +
                "objsVideo[i].controlsList.add(\"nodownload\");" +
                "};" +
                "var objs = document.getElementsByTagName(\"img\");" +
                "for(var i=0;i<objs.length;i++){" +
                "window.injectedObject.addImagePath(objs[i].getAttribute(\"src\"));" +
                "objs[i].onclick=function(){" +
                "window.injectedObject.imageClick(this.getAttribute(\"src\"));}}})()");
    }

    @Override
    protected void onDestroy() {
        // RichText's resources are released before the superclass tears the activity down.
        RichText.recycle();//清理
        if (byWebView != null) {
            byWebView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public int initVariableIdM() {
        return R.layout.integral_mall_details_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public String barTitleM() {
        return "商品兑换";
    }
}
