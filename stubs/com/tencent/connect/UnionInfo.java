// Stand-in for the QQ open SDK (not served by any registry): asks QQ for the user's union id; with no QQ service reachable it reports an error.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UnionInfo {

    private final QQToken token;

    public UnionInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUnionId(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        final String reason = token != null && token.isSessionValid() ? "QQ service not reachable" : "not signed in to QQ";
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(-1, reason, "getUnionId"));
            }
        });
    }
}
