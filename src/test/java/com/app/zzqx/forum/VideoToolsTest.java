/*
 * Runs the video trim and compress screens on real clips made by the ffmpeg binary and reads their
 * outputs back with FFmpegMediaRetriever. The trim test lays out the crop bar, drags its right
 * handle toward the middle with synthetic touches and checks the length of the cut file. The
 * compress test checks that a large clip comes out at half its width. clip is also used by
 * PublishTest to supply a video for upload.
 */
package com.app.zzqx.forum;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.app.zzqx.Backend;
import com.app.zzqx.R;
import com.app.zzqx.VideoCompressActivity;
import com.app.zzqx.VideoEditorActivity;
import com.app.zzqx.view.VideoCropSeekBar;
import com.frank.ffmpeg.metadata.FFmpegMediaRetriever;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Trimming and compressing a video for real, through the FFmpeg stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoToolsTest {

    /** A test clip made by ffmpeg's own sources: picture and tone. */
    static File clip(int width, int height, int seconds) throws Exception {
        File file = new File(Files.createTempDirectory("clip").toFile(), "clip.mp4");
        // Requires /usr/bin/ffmpeg; the lavfi testsrc and sine sources make a 10 fps picture and a
        // tone, -shortest stops at the shorter stream, and libx264 with yuv420p writes an mp4.
        Process p = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error",
                "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", "-c:v", "libx264", "-pix_fmt", "yuv420p",
                file.getPath()).inheritIO().start();
        // A nonzero exit fails the test here rather than later on a missing file.
        assertEquals(0, p.waitFor());
        return file;
    }

    static String probe(String path, String key) {
        FFmpegMediaRetriever retriever = new FFmpegMediaRetriever();
        retriever.setDataSource(path);
        return retriever.extractMetadata(key);
    }

    static void touch(View view, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Every event sits at the view's mid-height, so only x varies, and its down time and event
        // time are the same moment.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
    }

    @Test
    public void trimKeepsTheChosenPart() throws Exception {
        File source = clip(320, 240, 4);
        // The shadow player is told that any source lasts 4000 ms, matching the four-second clip.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        VideoEditorActivity screen = Robolectric.buildActivity(VideoEditorActivity.class,
                new Intent().putExtra("path", source.getPath())).setup().get();
        VideoCropSeekBar bar = screen.findViewById(R.id.v_seekbar);
        Backend.await(() -> screen.findViewById(R.id.ll_video_compress).getVisibility() == View.GONE);
        assertEquals(4000, bar.getVideoDuration(), 200);

        // On a 1000-px bar over the 4 s clip, dragging the right handle from x 999 to 500 should
        // leave about 2 s, which the next check rounds to whole seconds.
        bar.layout(0, 0, 1000, 100);
        touch(bar, MotionEvent.ACTION_DOWN, 999);
        touch(bar, MotionEvent.ACTION_MOVE, 500);
        touch(bar, MotionEvent.ACTION_UP, 500);
        assertEquals(2, Math.round((bar.getRightSlideSecond() - bar.getLeftSlideSecond()) / 1000f));
        Backend.await(() -> !screen.loadingPopup.isShow());

        SystemClock.sleep(700);
        screen.findViewById(R.id.ibtnDone).performClick();
        Backend.await(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        String cut = shadowOf(screen).getResultIntent().getStringExtra("data");
        assertTrue(cut, new File(cut).getName().startsWith("cut_"));
        // The duration is probed from the cut file itself and must be within 300 ms of 2000.
        assertEquals(2000, Long.parseLong(probe(cut, FFmpegMediaRetriever.METADATA_KEY_DURATION)), 300);
    }

    @Test
    public void compressHalvesALargeVideo() throws Exception {
        File source = clip(1000, 1000, 1);
        VideoCompressActivity screen = Robolectric.buildActivity(VideoCompressActivity.class,
                new Intent().putExtra("path", source.getPath())).setup().get();
        Backend.await(screen::isFinishing);
        String out = shadowOf(screen).getResultIntent().getStringExtra("data");
        assertTrue(out, new File(out).getName().startsWith("transform_"));
        // The 1000x1000 input must come out 500 wide.
        assertEquals("500", probe(out, FFmpegMediaRetriever.METADATA_KEY_VIDEO_WIDTH));
    }
}
