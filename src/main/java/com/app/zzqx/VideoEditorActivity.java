/*
 * Lets the user trim a video passed in through the "path" extra, and returns the chosen file path
 * as the activity result. onCreate first transcodes the source into the app video folder behind a
 * progress overlay. When that ends, mPath becomes the transcoded file, or the source if the result
 * code is non-zero, and is given to both the player and the crop seek bar. The seek bar's init
 * callback hides the overlay and starts muted playback. Each time the user lifts a finger off the
 * bar, cutVideo runs ffmpeg on mPath and swaps in a fresh player for the cut file; Done returns
 * mCutPath, falling back to mPath.
 */
package com.app.zzqx;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.app.zzqx.util.AppPathUtils;
import com.app.zzqx.util.VideoUtil;
import com.app.zzqx.util.klog.KLog;
import com.app.zzqx.view.VideoCropSeekBar;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.frank.ffmpeg.FFmpegCmd;
import com.frank.ffmpeg.listener.OnHandleListener;
import com.jakewharton.rxbinding2.view.RxView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.zhongjh.imageedit.StatusBarUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videoplayer.player.VideoView;

public class VideoEditorActivity extends AppCompatActivity {

    //播放控制
    StandardVideoController mController;
    VideoView videoView;
    FrameLayout video_frame_layout;
    //下载视频Loading
    LinearLayout ll_video_compress;
    ProgressBar video_compress_loading;
    TextView tv_video_compress;

    ImageButton ibtnDone;
    VideoCropSeekBar v_seekbar;
    Disposable mSisposable;
    /**
     * Set from the seek bar's init callback on the UI thread.
     */
    long mVideoDuration = 0;

    /**
     * Playback source and ffmpeg input for every cut; stays empty until transcoding ends, then
     * holds either the transcoded file or the original path.
     */
    String mPath = "";
    /**
     * Empty until a cut succeeds; each later success overwrites it with a new file, and since cuts
     * always read mPath, every cut is taken from the full video rather than from the previous cut.
     */
    String mCutPath = "";//裁剪路径

    /**
     * Created once in onCreate and reused by every cut; back presses and outside touches cannot
     * close it, so only cutVideo's onEnd hides it.
     */
    public LoadingPopupView loadingPopup;

    //是否正在压缩视频
    private boolean isCoding = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, Color.parseColor("#000000"));
        StatusBarUtil.setDarkMode(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_edit_activity);

        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isLightNavigationBar(true)
                    .isViewMode(true)
                    .asLoading("");
        }
        ibtnDone = (ImageButton) findViewById(R.id.ibtnDone);
        ll_video_compress = (LinearLayout) findViewById(R.id.ll_video_compress);
        video_compress_loading = (ProgressBar) findViewById(R.id.video_compress_loading);
        tv_video_compress = (TextView) findViewById(R.id.tv_video_compress);

        video_frame_layout = (FrameLayout) findViewById(R.id.video_frame_layout);
        // Must follow the lookup of video_frame_layout, because the player is added into that
        // layout; the controller's progress hook uses v_seekbar, which is assigned just below and
        // is only reached once playback runs.
        createVideoView();

        //获取滑块控件
        v_seekbar = (VideoCropSeekBar) findViewById(R.id.v_seekbar);
        // Local view captured by the drag listener to show the selected length.
        TextView v_time = (TextView) findViewById(R.id.v_time);
        //完成
        RxView.clicks(ibtnDone)
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clicks are throttled to one per 600 ms; isCoding starts true and is
                        // cleared only when the transcode ends, so until a playable path exists
                        // Done just shows a toast.
                        if (isCoding) {
                            ToastUtils.showShort("视频压缩中，请等待。");
                            return;
                        }
                        //如果裁剪路径为空即为原始视频地址
                        String videoPath = mCutPath;
                        // With no successful cut, the whole transcoded (or original) video is
                        // returned.
                        if (StringUtils.isEmpty(videoPath)) {
                            videoPath = mPath;
                        }
                        Intent intent = new Intent();
                        intent.putExtra("data", videoPath);
                        //传送的数据到上一个页面
                        KLog.i("mlzh", "视频路径===" + videoPath);
                        // The caller reads the chosen path from the "data" extra.
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
        //返回
        RxView.clicks(findViewById(R.id.ibtnBack))
                .throttleFirst(600, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The on-screen back button takes the same path as the system back key.
                        onBackPressed();
                    }
                });
        //拖动的监听
        v_seekbar.setOnSeekChange(new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long time) {
                // Slider positions are milliseconds; the integer division truncates, so a 12,900
                // ms span shows as "已选取12 s".
                long leftSecond = v_seekbar.getLeftSlideSecond();
                long rightSecond = v_seekbar.getRightSlideSecond();
                long diffSecond = (v_seekbar.getRightSlideSecond() - v_seekbar.getLeftSlideSecond()) / 1000;
                v_time.setText("已选取" + diffSecond + " s");
                return null;
            }
        });
        //选中区域的监听，区分于拖动监听、触摸监听控制
        v_seekbar.setOnSectionChange(new Function2<Float, Float, Unit>() {
            @Override
            public Unit invoke(Float leftPct, Float rightPct) {
                // Does nothing; range changes are acted on only when the touch ends.
                return null;
            }
        });
        //触摸监听
        v_seekbar.setOnTouchChange(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean inTouch) {
                //如果不是在拖动
                if (!inTouch) {
                    long leftSecond = v_seekbar.getLeftSlideSecond();
                    long rightSecond = v_seekbar.getRightSlideSecond();
                    // Cutting only on release starts one ffmpeg job per gesture rather than one
                    // per move; playback is paused first so the old player is idle while the popup
                    // is up.
                    videoView.pause();
                    cutVideo();
                }
                return null;
            }
        });
        //初始完成
        v_seekbar.setOnInitComplete(new Function1<Long, Unit>() {
            @Override
            public Unit invoke(Long videoDuration) {
                // The callback arrives on the main thread; view and player changes are posted to
                // the UI thread all the same.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removes the overlay that the transcode's onEnd left visible with the
                        // "加载视频中..." text.
                        ll_video_compress.setVisibility(View.GONE);
                        mVideoDuration = videoDuration;
                        //准备完毕才能播放
                        videoView.start();

                        bottomContainerGone();
                    }
                });
                return null;
            }
        });
        // The output name is the source file name prefixed with "transform_" in the app video
        // folder, so a source named clip.mp4 becomes transform_clip.mp4 there.
        String oldPath = getIntent().getStringExtra("path");
        String newPath = AppPathUtils.INSTANCE.getVideoPath() + "transform_" + FileUtils.getFileName(oldPath);
        //压缩视频
        VideoUtil.INSTANCE.transformVideo(oldPath, newPath, new OnHandleListener() {
            @Override
            public void onBegin() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Re-asserted here so Done stays blocked while the transcode runs.
                        isCoding = true;
                        ll_video_compress.setVisibility(View.VISIBLE);
                    }
                });
            }

            @Override
            public void onMsg(String msg) {
            }

            @Override
            public void onEnd(final int result, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        isCoding = false;
                        ll_video_compress.setVisibility(View.VISIBLE);
                        tv_video_compress.setText("加载视频中...");
                        // Result 0 means the transcode succeeded; any other code falls back to the
                        // untouched source so editing can still go ahead.
                        if (result == 0) mPath = newPath;
                        else mPath = oldPath;

                        videoView.setUrl(mPath);
                        // Loading the same path into the seek bar is what later fires
                        // onInitComplete, which hides the overlay and starts playback.
                        v_seekbar.setVideoUri(mPath);
                    }
                });
            }

            @Override
            public void onProgress(final int duration, int current) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first argument is used as a 0–100 percentage for both the bar and
                        // the label; the second is ignored.
                        video_compress_loading.setProgress(duration);
                        tv_video_compress.setText("压缩视频中 " + duration + "%");
                    }
                });
            }
        });

    }


    public void bottomContainerGone() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The player is released and any running ffmpeg task cancelled, so no transcode or cut
        // keeps working after the screen closes.
        videoView.release();
        if (mSisposable != null && !mSisposable.isDisposed()) {
            mSisposable.dispose();
            mSisposable = null;
        }
        FFmpegCmd.cancelTask(true);
        super.onDestroy();

        // Ends the whole app process, not only this activity, once destruction has finished.
        android.os.Process.killProcess(android.os.Process.myPid());//结束进程
    }

    /**
     * ffmpeg裁剪视频
     */
    private void cutVideo() {

        // Both slider positions are in milliseconds.
        long rightSecond = v_seekbar.getRightSlideSecond();
        long leftSecond = v_seekbar.getLeftSlideSecond();
        long diffSecond = (v_seekbar.getRightSlideSecond() - v_seekbar.getLeftSlideSecond());
        loadingPopup.setTitle("剪辑视频中");
        loadingPopup.show();
        // The current time in milliseconds makes each cut's file name unique, so a new cut never
        // overwrites an earlier output.
        String newPath = AppPathUtils.INSTANCE.getVideoPath() + "cut_" + TimeUtils.getNowMills() + ".mp4";
        // ffmpeg gets seconds as decimal strings: a left slider at 2,500 ms gives "2.5" and a
        // 4,000 ms span gives "4.0".
        String leftTime = String.valueOf(leftSecond / 1000f);
        String diffTime = String.valueOf(diffSecond / 1000f);
        //如果 选取视频时间 - 截取的视频长度 < 左边的位置,因为ffmpeg -ss后(左边的位置)需要接时间长度,就会报错。
        if ((v_seekbar.getVideoDuration() - diffSecond) < leftSecond) {
            // Example: duration 10,000 ms, left 7,000 ms, span 4,000 ms; 10,000 − 4,000 = 6,000 is
            // below 7,000, so the length becomes 10,000 − 7,000 = 3,000 ms, sent as "3.0".
            diffTime = String.valueOf(((v_seekbar.getVideoDuration() - leftSecond)) / 1000f);//可以直接拿右边的滑块时间
        }
        KLog.i("mlzh", "leftTime====" + leftTime);
        KLog.i("mlzh", "rightTime====" + diffTime);
        KLog.i("mlzh", "v_seekbar.getVideoDuration()====" + v_seekbar.getVideoDuration() / 1000f);

        // The input is always mPath, never an earlier cut.
        VideoUtil.INSTANCE.cutVideo(mPath, leftTime, diffTime, newPath, new OnHandleListener() {
            @Override
            public void onBegin() {
            }

            @Override
            public void onMsg(String msg) {
            }

            @Override
            public void onEnd(final int result, String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The popup closes whatever the result; on failure mCutPath and the
                        // current player are left unchanged.
                        loadingPopup.dismiss();
                        if (result == 0) {
                            mCutPath = newPath;

                            // 重新创建播放器，播放裁剪后的视频
                            createVideoView();
                            videoView.setUrl(mCutPath);//新路径，做完换路径显示了
                            videoView.start();

                            //打印裁剪以后视频时间
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // Runs on a background thread because reading metadata opens
                                    // the file; the duration, in milliseconds, is only logged.
                                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                                    try {
                                        media.setDataSource(VideoEditorActivity.this, Uri.parse(mCutPath));
                                        String cutTime = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                                        KLog.i("mlzh", "裁剪后视频时间===" + cutTime);
                                    } finally {
                                        try {
                                            media.release();
                                        } catch (Exception e) {
                                        }
                                    }

                                }
                            }).start();

                        }
                    }
                });
            }

            @Override
            public void onProgress(final int duration, int current) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The same 0–100 value used during transcoding is shown in the popup
                        // title.
                        loadingPopup.setTitle("剪辑视频中 " + duration + "%");
                    }
                });
            }

        });

    }

    private String toCutVideoTime(String time) {
        boolean isms = time.indexOf("毫秒") != -1;
        time = time.replace("毫秒", "");
        time = isms ? time.replace("秒", ".") : time.replace("秒", "");
        time = time.replace("分钟", ":");
        time = time.replace("小时", ":");
        time = time.replace("天", ":");
        if (time.indexOf(":") == -1) {
            //秒
            time = "00:00:0" + time;
        }
        return time;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters: the old player is released before its view is removed and the references
     * cleared, so only one player is ever attached to the frame.
     */
    private void createVideoView() {
        if (videoView != null) {
            videoView.release();
            video_frame_layout.removeAllViews();
            mController = null;
            videoView = null;
        }
        videoView = new VideoView(this);
        // Both -1 values mean MATCH_PARENT, so the player fills the frame.
        video_frame_layout.addView(videoView, -1, -1);

        //创建控制器，设置控制器样式与标题

        mController = new StandardVideoController(this) {

            @Override
            protected void setProgress(int duration, int position) {
                super.setProgress(duration, position);
                // Player progress is copied to the crop bar only once a duration is known; calls
                // with a zero duration are skipped.
                if (duration != 0) {
                    v_seekbar.setProgress(duration, position);
                }
            }
        };
        mController.addDefaultControlComponent("", false);
        // Hiding is posted to run after the controller's current work, and the null check skips it
        // if no view with that id is present.
        mController.post(new Runnable() {
            @Override
            public void run() {
                View fullscreen = mController.findViewById(R.id.fullscreen); //隐藏全屏按钮
                if (fullscreen != null) {
                    fullscreen.setVisibility(View.GONE);
                }
            }
        });
        //静音
        videoView.setMute(true);
        // The controller is attached after muting, and playback waits for setUrl and start
        // elsewhere.
        videoView.setVideoController(mController);
    }

}
