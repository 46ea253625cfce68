/*
 * Callbacks telling whether an interstitial ad's path was obtained, keyed by ad id.
 */
package com.tellatix.videoad;

/**
 * 插屏广告监听
 */
public interface YtInteractiveListener {
    void onInteractivePathGetSuccess(String adId);

    void onInteractivePathGetFail(String adId);
}
