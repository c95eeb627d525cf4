package com.tencent.tauth;

/**
 * Stand-in for the QQ open SDK (com.tencent.tauth.IUiListener), written for this app: the outcome
 * of a QQ request.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError uiError);

    void onCancel();
}
