/*
 * Splash screen that fetches the startup configuration and then checks a stored agreement flag
 * before moving on. The server reply sets the ad list, the ad duration and global flags in
 * AppUtil. After that, startMainActivity either proceeds or shows an agreement popup that cannot
 * be dismissed and whose answer is saved. toMainActivity starts crash reporting and WeChat, reads
 * optional deep-link fields from the launching URI, and opens either the ad screen or
 * MainActivity. If MainActivity is already running, it hands the fields to SharePageUtil instead.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.app.zzqx.bean.AdwareBean;
import com.app.zzqx.bean.BaseBean;
import com.app.zzqx.bean.IndexStartupBean;
import com.app.zzqx.util.AppUtil;
import com.app.zzqx.util.HtppCallBack;
import com.app.zzqx.util.RxHtpp;
import com.app.zzqx.util.SharePageUtil;
import com.app.zzqx.view.pup.AgreementPopupView;
import com.app.zzqx.wxapi.WXUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.functions.Consumer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    private static final int MY_PERMISSION_REQUEST_CODE = 10000;
    private List<AdwareBean> adwareBeanList;
    /**
     * Ad display length passed to AdwareActivity. It stays 3 unless the server sends a positive
     * value.
     */
    private long advTime = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
         // onCreate sets no content view; everything after this happens in the request callback.
         apiStartUp();
    }

    //获取启动配置
    private void apiStartUp() {
        Map<String, Object> map = new HashMap<>();
        map.put("page",1);
        map.put("type",2);

        RxHtpp.INSTANCE.rxPost("index/startUp", map, new HtppCallBack<IndexStartupBean>() {
            @Override
            public BaseBean<IndexStartupBean> onTransition(String response) {
                return GsonUtils.fromJson(response, new TypeToken<BaseBean<IndexStartupBean>>() {
                }.getType());
            }

            @Override
            public void onCall(BaseBean<IndexStartupBean> baseBean) {
                final IndexStartupBean bean = baseBean.getData();
                if (bean != null) {

                    //广告时间
                    if (bean.getAdv_time() != null && bean.getAdv_time()>0) {
                        advTime = bean.getAdv_time();
                    }

                    //广告信息
                    if (bean.getAdvertisement() != null) {
                        // Only ads stored under key "1" are used. A missing key leaves the list
                        // null, which later sends the user straight to MainActivity.
                        adwareBeanList = bean.getAdvertisement().get("1");
                    }

                    //升级状态
                    bean.getUpgrade();
                    //审核状态
                    AppUtil.INSTANCE.setMIisShelves(false);

                    //背景修改状态
                    if (bean.getBackGround() != null) {
                        AppUtil.INSTANCE.setMBackQroundType(bean.getBackGround().getBack_ground_type());
                    }
                }
                // Reached even when data is null, so an empty config still moves on with the
                // defaults.
                startMainActivity();
            }
        });
    }

    private void startMainActivity() {
        // The flag is saved in the popup callback, so once accepted the popup is skipped on later
        // launches. Declining saves false and closes the splash without going further.
        if (SPUtils.getInstance().getBoolean("isAgreement")) {
            toMainActivity();
        } else {
            new XPopup.Builder(this)
                    .isDestroyOnDismiss(true)
                    .dismissOnTouchOutside(false)
                    .dismissOnBackPressed(false)
                    .hasStatusBar(false)
                    .asCustom(new AgreementPopupView(this, new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean b) throws Exception {
                            SPUtils.getInstance().put("isAgreement", b);
                            if (b) {
                                toMainActivity();
                            } else {
                                finish();
                            }
                        }
                    })).show();
        }
    }


    private void toMainActivity() {
        // Crash reporting and WeChat registration run only after the agreement has been accepted,
        // because this method is reached only through that path.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        //注册微信
        WXUtils.INSTANCE.regToWx();

        String type = "";
        String id = "";
        String url = "";
        String title = "";
        // Deep-link fields come from a JSON object in the URI's data query parameter.
        if (getIntent() != null && getIntent().getData() != null) {
            String data = getIntent().getData().getQueryParameter("data");

            HashMap<String, String>ylMap = new HashMap<>();
            if (!StringUtils.isEmpty(data)) {
                Type type_inner = new TypeToken<HashMap<String, String>>() {
                }.getType();
                ylMap = GsonUtils.fromJson(data, type_inner);
            }

            // If the URI exists but data is empty or lacks a key, these lookups give null instead
            // of the empty-string defaults above.
            type = ylMap.get("type");
            id = ylMap.get("id");
            url = ylMap.get("url");
            title = ylMap.get("title");
        }


        Intent intent;
        // A non-empty ad list sends the user through AdwareActivity, with the ads as JSON plus
        // advTime. Otherwise the user goes straight to MainActivity. The deep-link extras are
        // attached in both cases.
        if (adwareBeanList != null && adwareBeanList.size() != 0) {
            intent = new Intent(SplashActivity.this, AdwareActivity.class);
            intent.putExtra("json", GsonUtils.toJson(adwareBeanList));
            intent.putExtra("advTime", advTime);
        } else {
            intent = new Intent(SplashActivity.this, MainActivity.class);
        }
        intent.putExtra("type", type);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
       // When MainActivity is already in the stack, no new screen starts here; the link fields go
       // to SharePageUtil to open the target page.
       if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)){

           SplashActivity.this.startActivity(intent);
       }else {
           HashMap<String, String> map=new HashMap<>();
           map.put("type", type);
           map.put("id", id);
           map.put("url", url);
           map.put("title", title);
           SharePageUtil.INSTANCE.toPageByType(this,map);
       }
        // Finishes in every branch, so the splash never stays in the back stack.
        SplashActivity.this.finish();
    }
}
