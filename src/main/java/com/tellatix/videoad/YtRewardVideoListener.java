package com.tellatix.videoad;

/**
 * 视频广告播放监听，参数均为广告id
 */
public interface YtRewardVideoListener {
    //广告加载完成
    void onVideoAdLoadSuccess(String adId);

    //广告预拉取失败
    void onVideoAdPreLoadFail(String adId);

    //广告开始播放
    void onVideoAdPlayStart(String adId);

    //广告播放完成
    void onVideoAdPlayEnd(String adId);

    //广告被点击
    void onVideoAdClick(String adId);

    //激励完成（可发放奖励）
    void onVideoAdCp(String adId);

    //广告关闭（未获得奖励）
    void onVideoAdClose(String adId);

    //开始预拉取
    void onVideoAdPreLoadSuccess(String adId);
}
