/*
 * Static Rx helpers. One moves subscription to the IO scheduler and observation to the Android
 * main thread. The other forwards to the provider's bindToLifecycle, so the stream ends with that
 * lifecycle.
 */
package com.app.zzqx.util;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Rx 线程切换（后台执行、主线程接收）与随页面生命周期结束的订阅。
 */
public class RxUtils {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public static <T> LifecycleTransformer<T> bindToLifecycle(LifecycleProvider<?> provider) {
        return provider.bindToLifecycle();
    }
}
