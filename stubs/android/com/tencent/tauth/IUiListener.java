// Stand-in for the QQ open SDK (com.tencent.tauth), not rebuilt: the listener for a QQ sign-in.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
