// Stand-in for the FFmpeg library (not served by any registry): runs the argument array with Debian's ffmpeg command.
package com.frank.ffmpeg;

import com.frank.ffmpeg.listener.OnHandleListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs each argument array as a separate /usr/bin/ffmpeg process, dropping a leading "ffmpeg" word
 * and adding -nostdin. Its merged console output becomes listener calls: each non-blank line as a
 * message, a percentage taken from the time= stamps against the -t length or else the input's
 * Duration line, and at the end the exit code with the last line. The library itself runs ffmpeg
 * in-process through bundled native code.
 */
public class FFmpegCmd {

    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Set<Process> RUNNING = ConcurrentHashMap.newKeySet();

    /** Runs ffmpeg on the calling thread and returns its exit code (-1 when it could not start). */
    public static int executeSync(String[] commands) {
        return run(commands, null);
    }

    /** Runs ffmpeg on a background thread, reporting to the listener from there. */
    public static void execute(final String[] commands, final OnHandleListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FFmpegCmd.run(commands, listener);
            }
        }, "ffmpeg").start();
    }

    /** Stops every ffmpeg run still going; each then ends with a non-zero result. */
    public static void cancelTask(boolean cancel) {
        if (cancel) {
            for (Process process : RUNNING) {
                process.destroy();
            }
        }
    }

    private static int run(String[] commands, OnHandleListener listener) {
        if (listener != null) {
            listener.onBegin();
        }
        List<String> args = new ArrayList<>();
        args.add(FFMPEG);
        args.add("-nostdin");
        for (int i = 0; i < commands.length; i++) {
            if (i > 0 || !"ffmpeg".equals(commands[i])) {
                args.add(commands[i]);
            }
        }
        String last = "";
        int result;
        Process process = null;
        try {
            process = new ProcessBuilder(args).redirectErrorStream(true).start();
            RUNNING.add(process);
            long total = limit(args);
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.trim().isEmpty()) {
                    continue;
                }
                last = line.trim();
                if (listener == null) {
                    continue;
                }
                listener.onMsg(last);
                Matcher d = DURATION.matcher(line);
                if (total == 0 && d.find()) {
                    total = millis(d);
                }
                Matcher t = TIME.matcher(line);
                if (total > 0 && t.find()) {
                    listener.onProgress((int) Math.min(100, millis(t) * 100 / total), (int) total);
                }
            }
            result = process.waitFor();
        } catch (Exception e) {
            last = String.valueOf(e.getMessage());
            result = -1;
        } finally {
            if (process != null) {
                RUNNING.remove(process);
            }
        }
        if (listener != null) {
            listener.onEnd(result, last);
        }
        return result;
    }

    /** The length asked for with -t, in milliseconds; 0 when the whole input is used. */
    private static long limit(List<String> args) {
        int i = args.indexOf("-t");
        try {
            return i >= 0 && i + 1 < args.size() ? (long) (Double.parseDouble(args.get(i + 1)) * 1000) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static long millis(Matcher m) {
        return (long) ((Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3))) * 1000);
    }
}
