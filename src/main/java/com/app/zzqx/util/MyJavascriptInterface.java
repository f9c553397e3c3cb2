/*
 * Bridges a WebView page to a native image viewer. Page script calls addImagePath for each image
 * and imageClick on a tap. Both arrive off the main thread, so the shared list is locked and the
 * viewer is shown through runOnUiThread.
 */
package com.app.zzqx.util;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.app.zzqx.R;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.util.SmartGlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页注入对象 injectedObject：页面加载完后收集所有图片地址，点击图片时大图浏览。
 */
public class MyJavascriptInterface {

    private final Activity activity;
    private final List<String> imagePathList = new ArrayList<>();

    public MyJavascriptInterface(Activity activity) {
        this.activity = activity;
    }

    public List<String> getImagePathList() {
        return imagePathList;
    }

    @JavascriptInterface
    public void addImagePath(String src) {
        synchronized (imagePathList) {
            imagePathList.add(src);
        }
    }

    @JavascriptInterface
    public void imageClick(String src) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<Object> urls;
                synchronized (imagePathList) {
                    // Copies the list under the lock, so the viewer gets a snapshot that later
                    // addImagePath calls cannot change.
                    urls = new ArrayList<>(imagePathList);
                }
                int index = urls.indexOf(src);
                // A clicked image never reported through addImagePath is appended, so the viewer
                // still opens on it.
                if (index < 0) {
                    urls.add(src);
                    index = urls.size() - 1;
                }
                new XPopup.Builder(activity)
                        .asImageViewer(null, index, urls, null, new SmartGlideImageLoader(true, R.mipmap.news_placeholder))
                        .show();
            }
        });
    }
}
