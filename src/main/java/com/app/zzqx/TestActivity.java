/*
 * Test screen that uses Glide to load a fixed mix of video and image links as bitmaps. For each
 * link it logs, with the current time, when the load starts, succeeds or fails; nothing is
 * displayed.
 */
package com.app.zzqx;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.app.zzqx.util.klog.KLog;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends AppActivity {
    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);

        // Two entries are videos and three are images, so the same request setup handles both
        // kinds.
        List<String> mBeans=new ArrayList<>();
        mBeans.add("http://upload.example/storage/video/7f65aa34f321774543b25b4a7173a3a3.mp4");
        mBeans.add("http://upload.example/storage/video/e70b7dedc9f3837a505f4b2fceca2014.mp4");
        mBeans.add("https://media.example:443/storage/thumb/2022-09-23/thumb145230360143ce3feb79bc7e51f319d7.jpg");
        mBeans.add("https://media.example:443/storage/image/20220722/28520fac13ed61ff02a724abd29f199e.png");
        mBeans.add("https://media.example:443/storage/image/20220711/8a656be902f846941d226a43441da5d3.jpeg");

        for (int i=0;i<mBeans.size();i++){
            String path=mBeans.get(i);


            // frame(100000L) asks Glide for the video frame at 100000 microseconds, which is 0.1
            // s. Each iteration starts an independent request, and path is captured by the
            // callbacks so each log line can be matched to its link.
            Glide.with(this).
                    setDefaultRequestOptions(new RequestOptions().frame(100000L))
                    .asBitmap()
                    .placeholder(R.mipmap.news_placeholder)
                    .error(R.mipmap.news_error)
                    .load(path)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The bitmap itself is not used; only the arrival time is logged.
                            KLog.i("mlzh",path+"==========onResourceReady=="+ TimeUtils.getNowString());
                        }

                        @Override
                        public void onStart() {
                            super.onStart();
                            KLog.i("mlzh",path+"==========onStart=="+ TimeUtils.getNowString());
                        }
                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            KLog.i("mlzh",path+"==========onLoadFailed=="+TimeUtils.getNowString());
                        }
                    });


        }


    }

    @Override
    public int initVariableIdM() {
        return R.layout.activity_test;
    }
}
