/*
 * Shows a fixed, non-interactive map above an article whose id comes from the launching intent.
 * Setup prepares the rich-text cache and centres the map on a fixed point at zoom 12 with gestures
 * and zoom buttons turned off. It then requests the article and renders its content as rich text
 * into the text view. The activity's lifecycle callbacks are forwarded to the map view so that it
 * is created, resumed, paused, saved and destroyed in step with the activity.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.app.zzqx.bean.ArticleGetDetailBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.zzhoujay.richtext.RichText;
import com.zzhoujay.richtext.callback.OnUrlClickListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 电子地图。
 */
public class ElectronicMapActivity extends AppActivity {

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.tv_content)
    TextView tvContent;

    /**
     * Article id from the intent extra "id", sent to the server as the "type" parameter.
     */
    private String id;

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        // Set up before the article request goes out, so the cache exists when content is
        // rendered. RichText.recycle in onDestroy releases it.
        RichText.initCacheDir(this);

        // Any exception during map setup is only printed, so a failing map still lets the article
        // load below.
        try {
            // The map view receives the saved state before getMap is used, so a recreated activity
            // restores the map's earlier state.
            mMapView.onCreate(savedInstanceState);
            AMap aMap = mMapView.getMap();
            //地图移动到指定位置
            CameraUpdate mCameraUpdate = CameraUpdateFactory.newLatLngZoom(new LatLng(30.836504, 106.973114), 12f);
            aMap.moveCamera(mCameraUpdate);
            //关闭所有手势
            UiSettings uiSettings = aMap.getUiSettings();
            uiSettings.setAllGesturesEnabled(false);
            //关闭缩放按钮
            uiSettings.setZoomControlsEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

        apiArticleGetDetail();
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initDataM() {
        super.initDataM();
    }

    @Override
    protected void onDestroy() {
        //清理操作。
        RichText.recycle();
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 同步地图生命周期
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    /**
     * 保存地图状态
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the map's state into the same bundle that initViewM later passes to
        // mMapView.onCreate.
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 获取文章详情。
     */
    private void apiArticleGetDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("type", id);
        loadingPopup.show();
        RxHtpp.INSTANCE.rxPost("article/get_detail", map, new HtppCallBack<ArticleGetDetailBean>() {
            @Override
            public BaseBean<ArticleGetDetailBean> onTransition(String s) {
                return GsonUtils.fromJson(s, new TypeToken<BaseBean<ArticleGetDetailBean>>() {
                }.getType());
            }

            @Override
            public void onCall(final BaseBean<ArticleGetDetailBean> bean) {
                loadingPopup.dismiss();
                // Nothing is rendered when the data is missing or the content is empty, so the
                // text view keeps its layout text.
                if (bean.getData() != null) {
                    final String articleContent = bean.getData().getContent();
                    if (!StringUtils.isEmpty(articleContent)) {
                        RichText.from(articleContent).urlClick(new OnUrlClickListener() {
                            @Override
                            public boolean urlClicked(String url) {
                                return false;
                            }
                        }).into(tvContent);
                    }
                }
            }
        });
    }

    @Override
    public String barTitleM() {
        return "电子地图";
    }

    @Override
    public int initVariableIdM() {
        return R.layout.electronic_map_activity;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }
}
