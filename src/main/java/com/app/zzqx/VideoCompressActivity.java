/*
 * Short-lived screen that compresses the video at the path extra and returns a usable video path
 * to its caller. onCreate shows a loading popup that cannot be dismissed and starts
 * transformVideo. transformVideo runs the conversion inside an Observable and emits one path. The
 * subscriber closes the popup, returns that path with RESULT_OK and finishes. onDestroy cancels
 * any FFmpeg task and then ends the whole process.
 */
package com.app.zzqx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.app.zzqx.util.AppPathUtils;
import com.app.zzqx.util.RxUtils;
import com.app.zzqx.util.VideoUtil;
import com.app.zzqx.util.klog.KLog;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.frank.ffmpeg.FFmpegCmd;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

public class VideoCompressActivity extends Activity {

    public LoadingPopupView loadingPopup;
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (loadingPopup == null) {
            loadingPopup = new XPopup.Builder(this)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .isLightNavigationBar(true)
                    .isViewMode(true)
                    .asLoading("");
        }

        // Source path, which is also the fallback result when compression does not succeed.
        path = getIntent().getStringExtra("path");
        loadingPopup.show();
        loadingPopup.setTitle("压缩视频中");
        transformVideo();

    }

    /**
     * 视频压缩
     */
    private void transformVideo() {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) {
                try {
                    //压缩失败时返回原视频路径
                    String outputPath = AppPathUtils.INSTANCE.getVideoPath() + "transform_" + TimeUtils.getNowMills() + ".mp4";
                    int reCode = VideoUtil.INSTANCE.transformVideo(path, outputPath);

                    KLog.i("mlzh", "压缩后视频信息===" + FileUtils.getSize(outputPath));
                    KLog.i("mlzh", "reCode===" + reCode);

                    // Only return code 0 counts as success. Any other code, or an exception,
                    // yields the original path, so the caller always receives a path with
                    // RESULT_OK.
                    if (reCode == 0) {
                        emitter.onNext(outputPath);
                    } else {
                        emitter.onNext(path);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onNext(path);
                }
            }
        }).compose(RxUtils.applySchedulers())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String string) {
                        loadingPopup.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("data", string);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        FFmpegCmd.cancelTask(true);
        super.onDestroy();
        // Killing the process ends every activity and thread of the app, not just this screen.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
