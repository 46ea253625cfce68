/*
 * Callbacks for success or failure of fetching the video ad configuration.
 */
package com.tellatix.videoad;

/**
 * 视频广告初始化（拉取广告配置）监听
 */
public interface YtSdkItListener {
    void onVideoAdItSuccess();

    void onVideoAdItFailure();
}
