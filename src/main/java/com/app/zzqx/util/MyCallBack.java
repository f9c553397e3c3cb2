/*
 * Callback contract for a plain POST: transport failure, or the response body as text.
 */
package com.app.zzqx.util;

import java.io.IOException;

import okhttp3.Call;

/**
 * Api.apiPost 的回调，在网络线程上调用。
 */
public interface MyCallBack {

    void onFailure(Call call, IOException e);

    void onResponse(String json);
}
