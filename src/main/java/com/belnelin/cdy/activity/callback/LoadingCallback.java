/*
 * Brackets a load with start and end calls around a boolean result.
 */
package com.belnelin.cdy.activity.callback;

public interface LoadingCallback {
    // 失败或无数据
    void onLoadStart();

    void onLoadResult(boolean result);

    void onLoadEnd();
}
