/*
 * Sends POST requests through one shared OkHttp client: post blocks and returns the body, while
 * apiPost and the uploads reply through callbacks. Every request passes through call, so the
 * address and the token are resolved the same way everywhere. Asynchronous replies reach
 * MyCallBack or HttpUpListener on an OkHttp worker thread, not the main thread. Callers must
 * switch threads before touching views.
 */
package com.app.zzqx.util;

import android.app.Activity;
import android.content.Context;

import com.app.zzqx.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 后端接口。服务器地址是 R.string.server_url 这一项设置（默认本机）；完整地址只取其路径，同样发往该服务器。
 * 每个请求带上本地保存的 token 头。
 */
public class Api {

    /**
     * A single client is shared by every request, so connections and threads are pooled.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public static String url(String path) {
        String server = com.blankj.utilcode.util.Utils.getApp().getString(R.string.server_url);
        // HttpUrl.parse returns null for anything that is not a full http or https address, so
        // relative paths are used as they are. For a full address with path /a/b and query c=1,
        // the result is a/b?c=1. substring(1) drops the leading slash, so the server value must
        // end with one.
        HttpUrl full = HttpUrl.parse(path);
        if (full != null) {
            path = full.encodedPath().substring(1) + (full.encodedQuery() == null ? "" : "?" + full.encodedQuery());
        }
        return server + path;
    }

    private static Call call(String path, RequestBody body) {
        // The token is read again for each request, so a token saved by getToken applies to every
        // later call.
        String token = Utils.getToken(com.blankj.utilcode.util.Utils.getApp());
        return client.newCall(new Request.Builder().url(url(path)).header("token", token).post(body).build());
    }

    private static RequestBody form(Map<?, ?> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<?, ?> entry : params.entrySet()) {
            // Entries with a null value are left out. Other entries go as text through
            // String.valueOf, so page 2 is sent as "2".
            if (entry.getValue() != null) {
                builder.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    /**
     * 同步请求，返回回复的 JSON
     */
    static String post(String path, Map<?, ?> params) throws IOException {
        // The response is closed after its body is read. An HTTP error status still returns a
        // body; only transport errors throw.
        try (Response response = call(path, form(params)).execute()) {
            return response.body().string();
        }
    }

    public static void apiPost(Context context, String path, Map<?, ?> params, MyCallBack callBack) {
        enqueue(call(path, form(params)), callBack);
    }

    private static void enqueue(Call call, MyCallBack callBack) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Any HTTP status arrives here with its body. onFailure receives only requests
                // that could not complete.
                callBack.onResponse(response.body().string());
            }
        });
    }

    /**
     * 取得接口 token 并保存
     */
    public static void getToken(Context context) {
        apiPost(context, "index/attestation", RxHtpp.INSTANCE.createToken(), new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(String json) {
                try {
                    // Only data.token is stored. A reply without data, or a failed request, leaves
                    // the saved token as it was.
                    JSONObject data = new JSONObject(json).optJSONObject("data");
                    if (data != null) {
                        Utils.setToken(context, data.optString("token"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    public static void postUpRequest(Activity activity, String path, String key, String filePath, HttpUpListener listener) {
        upload(path, new MultipartBody.Builder().setType(MultipartBody.FORM), key, filePath, listener);
    }

    public static void postUpRequest(Activity activity, String path, String key, String filePath, int isTransCoding, HttpUpListener listener) {
        // The same upload, but with an is_transCoding form field placed before the file part.
        upload(path, new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("is_transCoding", String.valueOf(isTransCoding)), key, filePath, listener);
    }

    private static void upload(String path, MultipartBody.Builder builder, String key, String filePath, HttpUpListener listener) {
        File file = new File(filePath);
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                return MediaType.parse("application/octet-stream");
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long done = 0;
                try (Source source = Okio.source(file)) {
                    // Streams the file in reads of up to 8192 bytes, flushing each and then
                    // reporting (file size, bytes sent). Example: a 20000-byte file whose reads
                    // fill up reports 8192, 16384, then 20000.
                    for (long read; (read = source.read(sink.buffer(), 8192)) != -1; ) {
                        sink.flush();
                        done += read;
                        listener.onUpFile(file.length(), done);
                    }
                }
            }
        };
        // The file part is named by key and carries the file's own name. Both outcomes are passed
        // on to the listener.
        enqueue(call(path, builder.addFormDataPart(key, file.getName(), fileBody).build()), new MyCallBack() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onFailure(call, e);
            }

            @Override
            public void onResponse(String json) {
                listener.onResponse(json);
            }
        });
    }
}
