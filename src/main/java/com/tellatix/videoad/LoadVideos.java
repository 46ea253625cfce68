package com.tellatix.videoad;

/**
 * 各广告渠道加载结果的回调，status：1 加载成功，2 加载失败
 */
public interface LoadVideos {
    //激励视频
    void requestAdCallBack(String placementId, int status, String adId);

    //全屏视频
    void requestFullAdCallBack(String placementId, int status, String adId);

    //插屏（互动）广告
    void requestInteractiveCallBack(String placementId, int status, String adId);
}
