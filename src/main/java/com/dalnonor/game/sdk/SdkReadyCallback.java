/*
 * Single-method callback that receives the SdkContext once the SDK is ready.
 */
package com.dalnonor.game.sdk;

/**
 * SDK 初始化后回调。
 */
public interface SdkReadyCallback {
    void onReady(SdkContext control);
}
