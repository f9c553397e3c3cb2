/*
 * Downloads a URL to a file with one shared OkHttpClient and reports progress, success and failure
 * to the caller on the main thread. download wraps the caller's listener so that each callback is
 * posted through a main-looper Handler. It then enqueues an asynchronous call whose response body
 * is streamed to savePath in 2 KB chunks.
 */
package com.app.zzqx.util;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载：下载到指定路径，回调在主线程上
 */
public class DownloadUtil {

    /**
     * Lazily created shared instance, so one client is reused across downloads.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @param url      下载地址（经 Api.url 指向配置的服务器）
     * @param savePath 保存的文件路径
     */
    public void download(final String url, final String savePath, final OnDownloadListener callerListener) {
        // 回调交给主线程，调用方会直接改界面
        final Handler main = new Handler(Looper.getMainLooper());
        // The network-thread code below calls this wrapper, and each of its methods re-posts the
        // matching call to callerListener on the main thread.
        final OnDownloadListener listener = new OnDownloadListener() {
            @Override
            public void onDownloadSuccess(String path) {
                main.post(() -> callerListener.onDownloadSuccess(path));
            }

            @Override
            public void onDownloading(int progress) {
                main.post(() -> callerListener.onDownloading(progress));
            }

            @Override
            public void onDownloadFailed() {
                main.post(callerListener::onDownloadFailed);
            }
        };
        Request request;
        try {
            // Request.Builder.url throws for a URL it cannot parse; that case reports failure
            // instead of crashing.
            request = new Request.Builder().url(Api.url(url)).build();
        } catch (Exception e) {
            listener.onDownloadFailed();
            return;
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body counts as failure, and closing the response
                // releases its connection.
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    listener.onDownloadFailed();
                    return;
                }
                File file = new File(savePath);
                // Creates any missing parent directories so that FileOutputStream can open the
                // path.
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                byte[] buf = new byte[2048];
                // contentLength is -1 when the server sends no length; then no progress is
                // reported, only success or failure.
                long total = body.contentLength();
                long sum = 0;
                try (InputStream is = body.byteStream(); FileOutputStream fos = new FileOutputStream(file)) {
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of bytes received, e.g. 51,200 of 204,800 bytes gives 25.
                        // Multiplying before dividing keeps the long arithmetic from truncating to
                        // 0.
                        if (total > 0) listener.onDownloading((int) (sum * 100 / total));
                    }
                    fos.flush();
                } catch (IOException e) {
                    listener.onDownloadFailed();
                    return;
                }
                // Reached only after try-with-resources has closed both streams without an
                // IOException.
                listener.onDownloadSuccess(file.getAbsolutePath());
            }
        });
    }

    public interface OnDownloadListener {
        void onDownloadSuccess(String path);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
