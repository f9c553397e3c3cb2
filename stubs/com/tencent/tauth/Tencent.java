// Stand-in for the QQ open SDK (not served by any registry): holds the QQ token; with no QQ app to hand over to, sign-in and share report an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public QQToken getQqToken() {
        return token;
    }

    public void login(Activity activity, String scope, IUiListener listener) {
        noQq(listener, "login");
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        noQq(listener, "share " + params.getString("targetUrl"));
    }

    /** Results come only from the QQ app's own screens, which never open here: nothing to hand on. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    private static void noQq(final IUiListener listener, final String what) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, "QQ is not available on this device", what));
            }
        });
    }
}
