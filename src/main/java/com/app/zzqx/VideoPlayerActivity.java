/*
 * Plays a video whose URL and title come from the "videoUrl" and "title" extras, inside the layout
 * and title bar supplied by AppActivity. initParameterM reads the extras before initViewM builds
 * the player, so the field defaults are overwritten. Playback starts at once, in full screen when
 * the screen is not portrait, and the lifecycle methods pause, resume and release the same player.
 */
package com.app.zzqx;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.app.zzqx.util.StatusBarUtil;
import com.app.zzqx.util.klog.KLog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoPlayerActivity extends AppActivity {

    /**
     * Filled in by VideoPlayerActivity_ViewBinding; a missing view with any of these ids makes
     * binding fail.
     */
    @BindView(R.id.player)
    VideoView videoView;
    @BindView(R.id.ll_bar)
    LinearLayout llBar;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String videoUrl = "http://vfx.mtime.cn/Video/2019/02/04/mp4/190204084208765161.mp4";
    private String title = "视频播放";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.black));
        StatusBarUtil.setDarkMode(this);
    }

    @Override
    public int initVariableIdM() {
        return R.layout.video_player_activity;
    }

    @Override
    public String barTitleM() {
        return title;
    }

    @Override
    public boolean isShowBackM() {
        return true;
    }

    @Override
    public void initParameterM() {
        super.initParameterM();
        Intent intent = getIntent();
        // getStringExtra gives null for a missing extra, which replaces the default.
        title = intent.getStringExtra("title");
        videoUrl = intent.getStringExtra("videoUrl");
        KLog.i("mlzh", "videoUrl===" + videoUrl);
    }

    @Override
    public void initViewM(Bundle savedInstanceState) {
        super.initViewM(savedInstanceState);
        llBar.setBackgroundColor(Color.BLACK);
        back.setImageResource(R.mipmap.ic_25_12);
        tvTitle.setText(title);
        tvTitle.setTextColor(Color.WHITE);
        ivRight.setImageResource(R.mipmap.ic_25_42);

        String url = videoUrl;
        videoView.setUrl(url);
        StandardVideoController controller = new StandardVideoController(this);
        // The controller shows the same title that the activity bar shows.
        controller.addDefaultControlComponent(title, false);
        videoView.setVideoController(controller);

        // Any orientation other than portrait goes straight into full screen.
        if (!isScreenOriatationPortrait()) {
            videoView.startFullScreen();
        }
        videoView.start();

        RxView.clicks(ivRight)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Only in portrait does a tap rotate the player by 90 degrees and enter
                        // full screen; in landscape taps do nothing.
                        if (isScreenOriatationPortrait()) {
                            videoView.setRotation(90);
                            videoView.startFullScreen();
                        }
                    }
                });
    }

    public boolean isScreenOriatationPortrait() {
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the activity leaves the foreground and resumes when it returns.
        videoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoView.resume();
    }

    @Override
    protected void onDestroy() {
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The player handles back first, for example to leave full screen; the activity closes
        // only when it returns false.
        if (!videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
