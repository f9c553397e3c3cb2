/*
 * Acts as the fragment counterpart of the activity base class. Once the fragment's view exists,
 * onViewCreated runs initParameterM, initViewM and initDataM in that order for subclasses to
 * override. initViewM looks up optional empty-state and error panels in the given view, and the
 * show methods switch between them. Taps on either panel call retryInitData, which does nothing
 * unless overridden. The class also creates a permission helper in onCreate and can switch
 * pull-to-refresh and load-more on or off for a smart_refresh_layout view.
 */
package com.app.zzqx;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxFragment;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AppFragment extends RxFragment {

    /**
     * Null until onCreate, which precedes onViewCreated, so every hook can use it.
     */
    public RxPermissions rxPermissions = null;

    /**
     * 是否显示返回按钮
     *
     * @return
     */
    public boolean isShowBackM() {
        return false;
    }

    /**
     * 设置当前标题
     *
     * @return
     */
    public String barTitleM() {
        return "";
    }

    /**
     * 页面相关参数基本设置个
     */
    public void initParameterM() {
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        rxPermissions = new RxPermissions(this);
    }

    // 初始化布局和View控件
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化参数
        initParameterM();
        // Runs from onViewCreated rather than onCreate because the panel lookups need the inflated
        // view.
        initViewM(view);
        initDataM();
    }

    private ImageView nodataImage;
    private TextView nodataText;
    private View nodataPage;
    private ImageView errorImage;
    private TextView errorText;
    private View errorPage;

    /**
     * Panels are looked up in the given view and may be missing; showNodataPage, showErrorPage and
     * showContentPage skip them when null. Taps are throttled to one per 600 ms, shorter than the
     * activity's 2 s.
     */
    public void initViewM(View view) {
        nodataPage = view.findViewById(R.id.nodata_layout);
        nodataImage = (ImageView) view.findViewById(R.id.nodata_image);
        nodataText = (TextView) view.findViewById(R.id.nodata_text);

        errorPage = view.findViewById(R.id.error_layout);
        errorImage = (ImageView) view.findViewById(R.id.error_image);
        errorText = (TextView) view.findViewById(R.id.error_text);

        if (nodataPage != null) {
            RxView.clicks(nodataPage).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object aVoid) throws Exception {
                    retryInitData();
                }
            });
        }
        if (errorPage != null) {
            RxView.clicks(errorPage).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object aVoid) throws Exception {
                    retryInitData();
                }
            });
        }
    }

    /**
     * 逻辑代码写在这里面
     */
    public void initDataM() {
    }

    ;

    /**
     * 失败重新获取数据
     */
    public void retryInitData() {
    }

    ;

    /**
     * 显示空白布局
     */
    public void showNodataPage() {
        showNodataPage(R.mipmap.ic_0322_1_8, "暂无数据");
    }

    /**
     * 显示空白布局
     */
    public void showNodataPage(int resImgId) {
        showNodataPage(resImgId, "暂无数据");
    }

    /**
     * 显示空白布局
     */
    public void showNodataPage(int resImgId, String text) {
        // Showing the empty panel hides the error panel, and showErrorPage does the reverse, so
        // after either call at most one of them is visible.
        if (errorPage != null) {
            errorPage.setVisibility(View.GONE);
        }
        if (nodataPage != null) {
            nodataPage.setVisibility(View.VISIBLE);
            nodataImage.setImageResource(resImgId);
            nodataText.setText(text);
        }
    }

    /**
     * 显示失败布局
     */
    public void showErrorPage(int resImgId, String text) {
        if (nodataPage != null) {
            nodataPage.setVisibility(View.GONE);
        }
        if (errorPage != null) {
            errorPage.setVisibility(View.VISIBLE);
            errorImage.setImageResource(resImgId);
            errorText.setText(text);
        }
    }

    /**
     * 关闭刷新功能
     */
    public void disableRefreshLayout() {
        // Does nothing when the fragment has no view or the layout has no smart_refresh_layout.
        // Pull-to-refresh and load-more are switched off together.
        if (getView() != null) {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.smart_refresh_layout);
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(false);
                refreshLayout.setEnableLoadMore(false);
            }
        }
    }

    /**
     * 开启刷新功能
     */
    public void enableRefreshLayout() {
        // Mirrors disableRefreshLayout, switching both features back on under the same null
        // checks.
        if (getView() != null) {
            SmartRefreshLayout refreshLayout = (SmartRefreshLayout) getView().findViewById(R.id.smart_refresh_layout);
            if (refreshLayout != null) {
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableLoadMore(true);
            }
        }
    }

    /**
     * 显示失败布局
     */
    public void showErrorPage() {
        showErrorPage(R.mipmap.ic_0322_1_1, "加载失败，请点击重试");
    }

    /**
     * 显示失败布局
     */
    public void showErrorPage(int resImgId) {
        showErrorPage(resImgId, "加载失败，请点击重试");
    }

    /**
     * 显示内容布局
     */
    public void showContentPage() {
        // Hides both panels, leaving the content beneath them visible; retryInitData does not call
        // this here, unlike in the activity base.
        if (nodataPage != null) {
            nodataPage.setVisibility(View.GONE);
        }
        if (errorPage != null) {
            errorPage.setVisibility(View.GONE);
        }
    }
}
