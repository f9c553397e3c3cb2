/*
 * Serves as the shared base for the app's screens. Its onCreate sets the status bar style,
 * logging, a permission helper and a loading popup, then runs three hooks in fixed order
 * (initParameterM, initViewM, initDataM) that subclasses override. initViewM inflates the layout
 * named by initVariableIdM, binds views, and looks up optional empty-state and error panels plus a
 * back button and a title. The show methods toggle those panels. Tapping a panel or reloading from
 * a LoadSir page leads to retryInitData. LoadSir pages work only after createDefaultLoadService
 * has registered the loadsir_layout container.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.ButterKnife;

import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.StatusBarUtil;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.util.klog.KLogUtil;
import com.blankj.utilcode.util.StringUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class AppActivity extends RxAppCompatActivity{

    /**
     * Built once in onCreate in view mode with empty text; this class only creates it.
     */
    public LoadingPopupView loadingPopup;

    /**
     * 页大小
     */
    public static int PAGE_LIMIT = 10;

    /**
     * Created in onCreate with this activity, before the hooks run, so every hook can use it.
     */
    public RxPermissions rxPermissions;

    /**
     * 是否显示返回按钮
     * @return
     */
    public boolean isShowBackM() {
        // Subclasses return true to have initViewM reveal the back view and make it close the
        // page.
        return false;
    }

    /**
     * 设置当前标题
     * @return
     */
    public String barTitleM(){
        return "";
    }

    /**页面相关参数设置*/
    public void initParameterM() {};


    public int initVariableIdM() {
        // Layout resource passed to setContentView. The default 0 makes initViewM skip both
        // inflation and ButterKnife binding.
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 沉浸式栏
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.bar_bg));
        StatusBarUtil.setLightMode(this);
        KLog.init(KLogUtil.isDebuggable(), "mlzh");

        rxPermissions = new RxPermissions(this);

        //等待加载框
        if(loadingPopup == null) loadingPopup = new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .isLightNavigationBar(true)
                .isViewMode(true)
                .asLoading("");

        AppUtil.INSTANCE.apiBackGround(this);

        //初始化参数
        initParameterM();
        // Runs right after initParameterM, so parsed parameters are ready for view setup. It also
        // runs before initDataM, so data loading finds the views in place.
        initViewM(savedInstanceState);
        initDataM();
    }

    /**启动一个activity返回结果 **/
    public ActivityResultLauncher<Intent> mLauncherActivity = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {

    });

    /**
     * The container that createDefaultLoadService registers with LoadSir; it is null when the
     * layout has no loadsir_layout view.
     */
    public ViewGroup mLoadsirLayout;
    private ImageView nodataImage;
    private TextView nodataText;
    private View nodataPage;
    private ImageView errorImage;
    private TextView errorText;
    private View errorPage;

    /**
     * Looks up the optional empty and error panels. A layout may lack them, so each later use
     * checks for null. Taps on either panel are throttled to one per 2 s and call retryInitData.
     */
    public void initHintPage(){
        nodataPage = findViewById(R.id.nodata_layout);
        nodataImage = (ImageView) findViewById(R.id.nodata_image);
        nodataText = (TextView) findViewById(R.id.nodata_text);

        errorPage = findViewById(R.id.error_layout);
        errorImage = (ImageView) findViewById(R.id.error_image);
        errorText = (TextView) findViewById(R.id.error_text);

        mLoadsirLayout = (ViewGroup) findViewById(R.id.loadsir_layout);
        if (nodataPage != null) {
            RxView.clicks(nodataPage).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object aVoid) throws Exception {
                    retryInitData();
                }
            });
        }
        if (errorPage != null) {
            RxView.clicks(errorPage).throttleFirst(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object aVoid) throws Exception {
                    retryInitData();
                }
            });
        }
    }

    public void initViewM(Bundle savedInstanceState) {
        if (initVariableIdM() > 0) {
            // setContentView must come before ButterKnife.bind and the findViewById lookups below;
            // otherwise the binding and lookups find no views.
            setContentView(initVariableIdM());
            ButterKnife.bind(this);
        }
        initHintPage();

        ImageView back = (ImageView) findViewById(R.id.back);// 返回
        TextView tv_title = (TextView) findViewById(R.id.tv_title);// 当前标题;

        // 需要显示返回按钮时显示
        if (isShowBackM() && back != null) {
            back.setVisibility(View.VISIBLE);

            // 关闭当前页
            RxView.clicks(back).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object aVoid) throws Exception {
                    onBackPressed();
                }
            });
        }

        // 标题设置
        if(!StringUtils.isEmpty(barTitleM())){
            if (tv_title != null) {
                tv_title.setVisibility(View.VISIBLE);
                tv_title.setText(barTitleM());
            }
        }
    }

    /**
     * 逻辑代码写在这里面
     */
    public void initDataM() {};

    /**
     * 失败重新获取数据
     */
    public void retryInitData() {
        // The default only hides both panels. Panel taps and the LoadSir reload listener both lead
        // here.
        showContentPage();
    }

    /**
     * 显示空白布局
     */
    public void showNodataPage() {
        showNodataPage(R.mipmap.ic_0322_1_8,"暂无数据");
    }

    /**
     * 显示空白布局
     */
    public void showNodataPage(int resImgId) {
        showNodataPage(resImgId,"暂无数据");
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
    public void showErrorPage(int resImgId,String text) {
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
     * 显示失败布局
     */
    public void showErrorPage() {
        showErrorPage(R.mipmap.ic_0322_1_1,"加载失败，请点击重试");
    }

    /**
     * 显示失败布局
     */
    public void showErrorPage(int resImgId) {
        showErrorPage(resImgId,"加载失败，请点击重试");
    }

    /**
     * 显示内容布局
     */
    public void showContentPage() {
        if (nodataPage != null) {
            nodataPage.setVisibility(View.GONE);
        }
        if (errorPage != null) {
            errorPage.setVisibility(View.GONE);
        }
    }

    /**
     * Null until createDefaultLoadService registers a container, so showLoadSirUi and
     * showSuccessUi do nothing before that.
     */
    private LoadService<?> mLoadService;

    /**
     * 显示加载状态页
     * @param callback 页面类型
     * @param <T>
     */
    public <T extends Callback> void showLoadSirUi(Class<T> callback) {
        if (mLoadService != null) {
            mLoadService.showCallback(callback);
        }
    }

    /**
     * 显示成功布局
     */
    public void showSuccessUi() {
        if (mLoadService != null) {
            KLog.i("showSuccessUi========");
            mLoadService.showSuccess();
        }
    }

    //创建默认的 LoadService
    public void createDefaultLoadService() {
        // Without a loadsir_layout view nothing is registered and mLoadService stays null.
        if (mLoadsirLayout != null) {
            mLoadService = LoadSir.getDefault().register(mLoadsirLayout, new Callback.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    retryInitData();
                }
            });
        }
    }

}
