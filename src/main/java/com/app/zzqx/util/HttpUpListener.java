/*
 * Callback contract for file uploads: progress byte counts, transport failure, and the response
 * body as text.
 */
package com.app.zzqx.util;

import java.io.IOException;

import okhttp3.Call;

/**
 * 文件上传的回调，在网络线程上调用；onUpFile 报告总字节数与已上传字节数。
 */
public interface HttpUpListener {

    void onUpFile(long total, long current);

    void onFailure(Call call, IOException e);

    void onResponse(String json);
}
