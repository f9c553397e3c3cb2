// Stand-in for the QQ open SDK (not served by any registry): receives the outcome of a QQ sign-in, share or query.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
