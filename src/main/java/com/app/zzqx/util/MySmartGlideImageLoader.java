/*
 * Preconfigures XPopup's SmartGlideImageLoader with its first flag true and a caller-supplied
 * placeholder resource.
 */
package com.app.zzqx.util;

import com.lxj.xpopup.util.SmartGlideImageLoader;

/**
 * 大图浏览的图片加载：原图尺寸，加载中和失败时显示占位图。
 */
public class MySmartGlideImageLoader extends SmartGlideImageLoader {

    public MySmartGlideImageLoader(int placeholderRes) {
        super(true, placeholderRes);
    }
}
