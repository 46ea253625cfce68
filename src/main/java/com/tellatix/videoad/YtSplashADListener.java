/*
 * Splash ad callbacks: shown, failed (error text and ad id), clicked, closed.
 */
package com.tellatix.videoad;

/**
 * 开屏广告监听
 */
public interface YtSplashADListener {
    //开屏广告展示成功
    void onSplashAdSuccessInTm();

    void onSplashAdFail(String error, String adId);

    void onSplashAdClick();

    void onSplashClose();
}
