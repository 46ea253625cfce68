/*
 * Adapts one ad channel to the base adapter: init stores the channel and initializes the SDK, the
 * load methods request a reward or full-screen video and report the outcome through
 * dispatchCallback, and the show methods play the loaded ad while forwarding its events to the
 * shared listener and to AdReporter. init must run before any load or show, and a show only acts
 * on an ad kept by a successful earlier load of the same kind.
 */
package unnamed;

import android.app.Activity;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.export.i.KsFullScreenVideoAd;
import com.kwad.sdk.export.i.KsRewardVideoAd;
import com.kwad.sdk.protocol.model.AdScene;
import com.kwad.sdk.viedo.VideoPlayConfig;
import com.tellatix.videoad.Entitys.ChannelsBean;

import java.util.List;

public class VideoAdAdapter extends BaseRewardAd {
    Activity activity;
    private String placementId;
    private int channelId;
    private KsRewardVideoAd rewardVideoAd;
    private KsFullScreenVideoAd fullScreenVideoAd;

    /**
     * Reset to true on each showRewardVideo and cleared by onRewardVerify; while it is true,
     * dismissing the reward page reports a close, so after a verified reward the close callback is
     * not sent.
     */
    boolean rewardGranted = true;

    //常用的参数
    private String adId;//广告id
    private String developerId;//开发者id
    private int index;  //游戏媒体id

    private String appId;
    private boolean isGame;
    String reportParams;


    /**
     * Stores the identifiers sent with every report; channel data arrives later through init.
     */
    public VideoAdAdapter(String developerId, String adId, String appId, int index, boolean isGame) {
        this.developerId = developerId;
        this.adId = adId;
        this.appId = appId;
        this.index = index;
        this.isGame = isGame;
    }


    public void init(ChannelsBean channelsBean, Activity act) {

        activity = act;
        placementId = channelsBean.getAdid();
        channelId = channelsBean.getChannelid();
        channel = channelsBean;
        // Built once per init for the empty-id log; for example developerId D, adId A, appId P,
        // placement 42 and channel 7 give developerid=D|adid=A|appid=P|placementId=42|channelid=7.
        reportParams = "developerid=" + developerId + "|adid=" + adId + "|appid=" + appId + "|placementId=" + placementId + "|channelid=" + channelId;

        // The SDK is initialized with the channel's appid, not the appId given to the constructor,
        // which is only used in reports.
        AdSdk.init(activity, new AdSdkConfig.Builder().appId(channelsBean.getAppid()).appName(SdkUtils.getAppName())
                .showNotification(false).build());
    }


    @Override
    public void loadRewardVideo() {
        super.loadRewardVideo();
        // channel is set by init, so calling this earlier throws NullPointerException. A null or
        // empty placement id skips the request and reports failure at once.
        if (channel.getAdid() != null && !channel.getAdid().isEmpty()) {
            // 拉取激励视频广告位
            AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoGetPath, channelId, adId, appId, developerId, index, isGame, false);
            // Clearing the previous ad means a failed load leaves showRewardVideo with nothing to
            // play.
            rewardVideoAd = null;
            // Integer.valueOf needs a decimal placement id; for example "123" gives scene 123,
            // while a non-numeric id throws NumberFormatException before any request.
            AdScene scene = new AdScene(Integer.valueOf(channel.getAdid()));
            scene.adNum = 1;//广告数量
            AdSdk.getAdRequestManager().loadRewardVideoAd(scene, new IAdRequestManager.RewardVideoAdListener() {
                @Override
                public void onError(int code, String msg) {

                    // what 0 makes the handler log the text, which is the mapped code followed by
                    // the SDK message.
                    messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(code) + msg));
                    //回调给开发者广告错误信息
                    dispatchCallback(placementId, 2, adId, channel.getAdtype());
                }

                @Override
                public void onRewardVideoAdLoad(List<KsRewardVideoAd> adList) {
                    // Status 1 means loaded and 2 means failed; a null or empty list triggers
                    // neither, so the loader gets no callback for that request.
                    if (adList != null && adList.size() > 0) {
                        rewardVideoAd = adList.get(0);
                        AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoRequestsPath, channelId, adId, appId, developerId, index, isGame, false);
                        dispatchCallback(placementId, 1, adId, channel.getAdtype());
                    }
                }
            });
        } else {
            // The failure is dispatched with an empty placement id, and the log report uses index
            // -1 instead of the stored index.
            dispatchCallback("", 2, adId, channel.getAdtype());
            //ID为空埋点
            AdReporter.reportLog(AdConstants.baseUrl + AdConstants.phoneLogSavePath, channel.getChannelid(), adId, appId, developerId, -1, false, false, "", reportParams, "");

        }
    }


    @Override
    public void loadFullScreenVideo() {
        super.loadFullScreenVideo();
        if (channel.getAdid() != null && !channel.getAdid().isEmpty()) {
            //拉取全屏视频广告位
            AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoGetPath, channelId, adId, appId, developerId, index, isGame, false);
            fullScreenVideoAd = null;
            // Same numeric rule as the reward path; no ad count is set on this scene.
            AdScene scene = new AdScene(Integer.valueOf(channel.getAdid()));
            AdSdk.getAdRequestManager().loadFullScreenVideoAd(scene, new IAdRequestManager.FullScreenVideoAdListener() {
                @Override
                public void onError(int code, String msg) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(code) + msg));
                    //回调给开发者广告错误信息
                    dispatchCallback(placementId, 2, adId, channel.getAdtype());
                }

                @Override
                public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList) {
                    if (adList != null && adList.size() > 0) {
                        fullScreenVideoAd = adList.get(0);
                        AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoRequestsPath, channelId, adId, appId, developerId, index, isGame, false);
                        dispatchCallback(placementId, 1, adId, channel.getAdtype());
                    }
                }
            });
        } else {
            // Unlike the reward path, an empty placement id here sends no log report.
            dispatchCallback("", 2, adId, channel.getAdtype());

        }
    }

    /**
     * Both show methods build a fresh config with skipThirtySecond enabled.
     */
    private VideoPlayConfig buildPlayConfig() {
        return new VideoPlayConfig.Builder().skipThirtySecond(true).build();
    }

    @Override
    public void showRewardVideo() {
        // Reset before each show so the close callback works again after an earlier verified
        // reward.
        rewardGranted = true;
        // With no loaded ad, nothing is shown and no listener is called.
        if (rewardVideoAd != null) {
            rewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdClicked() {
                    //激励视频 的点击
                    AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoClickPath, channelId, adId, appId, developerId, index, isGame, false);

                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdClick(adId);
                    }
                }

                @Override
                public void onPageDismiss() {
                    if (rewardGranted && rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdClose(adId);
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    // Play errors are only logged through the handler; the listener gets no
                    // callback.
                    messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(code)));
                }

                @Override
                public void onVideoPlayEnd() {
                    AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoOverPath, channelId, adId, appId, developerId, index, isGame, false);
                    //视频播放完成
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdPlayEnd(adId);
                    }

                }

                @Override
                public void onVideoPlayStart() {
                    AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoPlayPath, channelId, adId, appId, developerId, index, isGame, false);
                    //视频播放开始
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdPlayStart(adId);
                    }

                }

                @Override
                public void onRewardVerify() {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdCp(adId);
                    }
                    // Cleared after the reward callback so the later page dismissal sends no
                    // onVideoAdClose.
                    rewardGranted = false;
                }
            });

            // Plays in the Activity given to init.
            rewardVideoAd.showRewardVideoAd(activity, buildPlayConfig());
        }
    }

    @Override
    public void showFullScreenVideo() {
        super.showFullScreenVideo();
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                @Override
                public void onAdClicked() {
                    //视频点击
                    AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoClickPath, channelId, adId, appId, developerId, index, isGame, false);

                    // Full-screen events go to the same static reward listener.
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdClick(adId);
                    }
                }

                @Override
                public void onPageDismiss() {

                    // No reward flag here, so every dismissal reports a close.
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdClose(adId);
                    }
                }

                @Override
                public void onVideoPlayError(int code, int extra) {
                    messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(code)));
                }

                @Override
                public void onVideoPlayEnd() {
                    AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoOverPath, channelId, adId, appId, developerId, index, isGame, false);
                    //视频播放完成
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdPlayEnd(adId);
                    }
                }

                @Override
                public void onVideoPlayStart() {
                    AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoPlayPath, channelId, adId, appId, developerId, index, isGame, false);
                    //视频播放开始
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdPlayStart(adId);
                    }
                }

                @Override
                public void onSkippedVideo() {
                    // A skip is reported with the pause path and is not forwarded to the listener.
                    AdReporter.reportEvent(AdConstants.baseUrl + AdConstants.videoPausePath, channelId, adId, appId, developerId, index, isGame, false);

                }
            });

            fullScreenVideoAd.showFullScreenVideoAd(activity, buildPlayConfig());
        }
    }


}
