package com.belnelin.cdy.listener;

public interface TaskCallback {
    void onStart();

    void onSuccess(String msg, String dataStr);

    void onError(String msg);

    void onFinish();
}
