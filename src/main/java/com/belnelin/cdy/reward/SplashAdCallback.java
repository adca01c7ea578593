/*
 * Receives the outcome of a splash ad request from SplashAdManager.
 */
package com.belnelin.cdy.reward;

public interface SplashAdCallback {
    void onAdLoaded();

    void onAdFailed();

    void onAdTimeout();

    void onAdSkipped();

    void onAdClicked();
}
