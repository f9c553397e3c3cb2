// Stand-in for the FFmpeg library (not served by any registry): builds ffmpeg argument arrays.
package com.frank.ffmpeg.util;

public class FFmpegUtil {

    /** Puts inputPath at position and appends outputPath; null when the command or position is unusable. */
    public static String[] insert(String[] cmd, int position, String inputPath, String outputPath) {
        if (cmd == null || position < 0 || position > cmd.length || inputPath == null || outputPath == null) {
            return null;
        }
        String[] result = new String[cmd.length + 2];
        System.arraycopy(cmd, 0, result, 0, position);
        result[position] = inputPath;
        System.arraycopy(cmd, position, result, position + 1, cmd.length - position);
        result[result.length - 1] = outputPath;
        return result;
    }

    /** Writes duration seconds of inputPath, starting at startTime seconds, to outputPath (re-encoded, so the cut is exact). */
    public static String[] cutVideo(String inputPath, String startTime, String duration, String outputPath) {
        if (inputPath == null || startTime == null || duration == null || outputPath == null) {
            return null;
        }
        return new String[]{"ffmpeg", "-ss", startTime, "-t", duration, "-i", inputPath,
                "-c:v", "libx264", "-preset", "veryfast", "-c:a", "aac", outputPath};
    }
}
