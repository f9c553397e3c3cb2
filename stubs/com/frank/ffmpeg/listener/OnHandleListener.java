// Stand-in for the FFmpeg library (not served by any registry): told when an ffmpeg run begins, logs, progresses and ends.
package com.frank.ffmpeg.listener;

public interface OnHandleListener {
    void onBegin();

    void onMsg(String msg);

    /** progress is a percentage 0-100 of the input's duration, duration that length in milliseconds. */
    void onProgress(int progress, int duration);

    /** result is ffmpeg's exit code: 0 when the output was written. */
    void onEnd(int result, String msg);
}
