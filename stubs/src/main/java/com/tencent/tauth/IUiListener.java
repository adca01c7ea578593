// Stand-in for the QQ open SDK's IUiListener (sign-in/share SDK, not served): the outcome of a QQ action.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
