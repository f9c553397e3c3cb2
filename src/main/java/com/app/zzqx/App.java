/*
 * Runs once per process before any activity is created, so the utility library, MMKV storage and
 * the Google emoji set are ready on every screen.
 */
package com.app.zzqx;

import android.app.Application;

import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.vanniktech.emoji.google.GoogleEmojiProvider;

/**
 * 应用入口：初始化工具库、键值存储和表情，其余初始化在同意协议之后（SplashActivity）。
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        com.blankj.utilcode.util.Utils.init(this);
        MMKV.initialize(this);
        EmojiManager.install(new GoogleEmojiProvider());
    }
}
