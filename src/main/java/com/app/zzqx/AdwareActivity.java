/*
 * Shows a full-screen splash advertisement. The ad entries arrive as a JSON list in the launching
 * intent, are shown in an image banner, and a skip label counts down the seconds until the app
 * moves on. The base class calls initParameterM and then initViewM from its onCreate, so parsing
 * fills infos before the banner adapter reads it. The countdown, a tap on the skip label and a tap
 * on an ad all leave this screen. The first two go through toMainActivity, which disposes the
 * countdown held in mDisposable before starting MainActivity.
 */
package com.app.zzqx;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.bean.AdwareBean;
import com.app.zzqx.util.ImageLoad;
import com.app.zzqx.util.RxUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.config.BannerConfig;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.util.BannerUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 广告页
 */
public class AdwareActivity extends AppActivity {
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_time)
    TextView tv_time;
    //广告显示时长
    long advTime = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //设置全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Window features must be requested before any content is set, and the base onCreate calls
        // setContentView through initViewM, so both window changes come before super.onCreate.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
    }

    /**
     * Filled once from the intent in initParameterM and shared by the banner adapter and the
     * countdown length.
     */
    private List<AdwareBean> infos = new ArrayList<>();

    @Override
    public int initVariableIdM() {
        return R.layout.adware_activity;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        String json = getIntent().getStringExtra("json");
        advTime = getIntent().getLongExtra("advTime", 3);
        // The json extra is parsed as a list of AdwareBean; each entry supplies an image path for
        // the banner and a url for its click target.
        List<AdwareBean> list = GsonUtils.fromJson(json, new TypeToken<List<AdwareBean>>() {
        }.getType());
        infos.addAll(list);
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        // Each page loads its image and wires a throttled click. If no MainActivity is on the back
        // stack, the ad url goes to MainActivity with type "5"; otherwise the url opens in
        // WebActivity. Either way this screen finishes.
        BannerImageAdapter<AdwareBean> bannerImageAdapter = new BannerImageAdapter<AdwareBean>(infos) {
            @Override
            public void onBindView(BannerImageHolder holder, AdwareBean data, int position, int size) {
                //图片加载自己实现
                ImageLoad.INSTANCE.load(AdwareActivity.this, holder.imageView, data.getPath_value(), 0, R.mipmap.news_error);
                RxView.clicks(holder.itemView).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object view) throws Exception {
                        //如果不存在Main页面
                        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                            Intent intent = new Intent(AdwareActivity.this, MainActivity.class);
                            intent.putExtra("url", data.getUrl());
                            intent.putExtra("title", "");
                            intent.putExtra("type", "5");
                            intent.putExtra("id", "");
                            startActivity(intent);
                            finish();
                        } else {
                            Intent intent = new Intent(AdwareActivity.this, WebActivity.class);
                            intent.putExtra("url", data.getUrl());
                            intent.putExtra("title", "");
                            startActivity(intent);
                            finish();
                        }

                    }
                });
            }
        };

        banner.setLoopTime(3000);//设置轮播时间
        banner.setIndicator(new CircleIndicator(this));
        banner.setIndicatorGravity(1);
        // Places the indicator 60 dp above the bottom edge, with the library's standard right
        // margin.
        banner.setIndicatorMargins(new IndicatorConfig.Margins(0, 0, BannerConfig.INDICATOR_MARGIN, BannerUtils.dp2px(60f)));
        banner.setAdapter(bannerImageAdapter);
        // On the first call mDisposable is still null, so this only cancels a countdown started by
        // an earlier call.
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();//停止计时时间

        // Example: advTime 3 with 2 ads gives count 6, and the label starts as 跳过(06秒). Values
        // below 10 get a leading zero.
        final long count = advTime*infos.size();//总时长
        tv_time.setText("跳过(" + (count < 10 ? ("0" + count) : count) + "秒)");
        // Emits 0 through count, one value per second after a one-second delay, so the first tick
        // arrives at 1 s.
        mDisposable = Flowable.intervalRange(0, count + 1, 1, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxUtils.bindToLifecycle(this))//此方法可以在当前activity或fragment生命周期结束时自动取消订阅
                .subscribe(new Consumer<Long>() {//开始跳转
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Seconds left after this tick: with count 6, tick 0 shows 05 and tick 5
                        // shows 00.
                        long different = count - aLong - 1;
                        tv_time.setText("跳过(" + (different < 10 ? ("0" + different) : different) + "秒)");
                        // With count 6 this fires on tick 5, six seconds in. toMainActivity
                        // disposes the stream, so the final value, count itself, is never
                        // delivered.
                        if (aLong == count - 1) {//跳转界面
                            toMainActivity();
                        }
                    }
                });
        // Tapping the label skips the rest of the countdown. Further taps within 600 ms are
        // dropped.
        RxView.clicks(tv_time).throttleFirst(600, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object view) throws Exception {
                toMainActivity();
            }
        });
    }

    @Override
    public void initDataM() {
        super.initDataM();
    }

    private Disposable mDisposable;

    /**
     * Shared exit for the countdown and the skip label. It stops the timer so no later tick calls
     * here again, then forwards the launching intent's type, id, url and title to MainActivity and
     * closes this screen.
     */
    private void toMainActivity() {
        if (!mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        Intent intent = new Intent(AdwareActivity.this, MainActivity.class);
        if(getIntent()!=null){
            intent.putExtra("type", getIntent().getStringExtra("type"));
            intent.putExtra("id", getIntent().getStringExtra("id"));
            intent.putExtra("url", getIntent().getStringExtra("url"));
            intent.putExtra("title", getIntent().getStringExtra("title"));
        }
        startActivity(intent);
        finish();
    }
}
