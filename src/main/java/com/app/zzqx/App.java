package com.app.zzqx;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * 应用入口：初始化工具库，其余初始化在同意协议之后（SplashActivity）。
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
        MMKV.initialize(this);
    }
}
