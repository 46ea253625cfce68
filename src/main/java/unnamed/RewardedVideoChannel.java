/*
 * Connects one channel to the Sigmob WindAds library for rewarded, full-screen and splash ads.
 * initSdk must run first. It stores the channel and the activity, starts the library with the
 * channel's app id and key, and registers a listener on the shared WindRewardedVideoAd. That
 * listener turns library events into AdReporter reports, rewardVideoListener calls and
 * dispatchCallback statuses. Each load method sends a get report, then asks the library for an ad
 * on a new thread and keeps the request object, which the matching show method hands back to the
 * library. Splash ads go through requestSplash, which builds its own request and listener on each
 * call.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.rewardedVideo.WindRewardInfo;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAd;
import com.sigmob.windad.rewardedVideo.WindRewardedVideoAdListener;
import com.sigmob.windad.rewardedVideo.WindVideoAdRequest;
import com.tellatix.videoad.Entitys.ChannelsBean;
import com.tellatix.videoad.YtSplashADListener;

public class RewardedVideoChannel extends BaseRewardAd {
    /**
     * Kept from the load so that show can pass the same request back to the library; it is
     * assigned on the load thread.
     */
    WindVideoAdRequest rewardVideoRequest;
    WindVideoAdRequest fullScreenVideoRequest;
    Activity activity;
    private String appId;
    private String developerId;
    private String adId;
    private boolean isGame;
    private int index;
    private int channelId;
    private String extraData = "";
    String reportParams;
    /**
     * Passed to setDebugEnable each time initSdk runs.
     */
    private static boolean debugMode = false;
    private WindSplashAD splashAd;

    public RewardedVideoChannel(String developerId, String adId, String appId, int index,
                                boolean isGame) {
        this.developerId = developerId;
        this.adId = adId;
        this.appId = appId;
        this.index = index;
        this.isGame = isGame;
    }

    public void initSdk(final ChannelsBean channelsBean, final Activity context) {
        this.channel = channelsBean;
        channelId = channelsBean.getChannelid();
        activity = context;
        // Uses the same pipe-separated layout as the other channels, e.g.
        // "developerid=d1|adid=a1|appid=p1|placementId=x9|channelid=7"; it is sent only with the
        // missing-placement log.
        reportParams = "developerid=" + developerId + "|adid=" + adId + "|appid=" + appId + "|placementId=" + channelsBean.getAdid() + "|channelid=" + channelId;

        WindAds ads = WindAds.sharedAds();
        ads.setDebugEnable(debugMode);
        // The library starts with the channel's own app id and key, not with the appId given to
        // the constructor, which only goes into reports.
        ads.startWithOptions(activity, new WindAdOptions(channelsBean.getAppid(), channelsBean.getAppkey()));

        // The listener is set on the library's shared instance, not on this object. Rewarded and
        // full-screen loads both report through it and cannot be told apart here. It captures
        // channelsBean for the ad type.
        WindRewardedVideoAd.sharedInstance().setWindRewardedVideoAdListener(new WindRewardedVideoAdListener() {
            @Override
            public void onVideoAdLoadSuccess(String placementId) {
                AdReporter.report(AdConstants.baseUrl
                        + AdConstants.videoRequestsPath, channelId, adId, appId, developerId, index,
                        isGame, false);
                // Status 1 marks a loaded ad; the preload-fail, load-error and play-error
                // callbacks send status 2 with the placement id the library reports.
                dispatchCallback(placementId, 1, adId, channelsBean.getAdtype());
            }

            @Override
            public void onVideoAdPreLoadSuccess(String placementId) {

            }

            @Override
            public void onVideoAdPreLoadFail(String placementId) {
                dispatchCallback(placementId, 2, adId, channelsBean.getAdtype());
            }

            @Override
            public void onVideoAdPlayStart(String placementId) {
                AdReporter.report(AdConstants.baseUrl + AdConstants.videoPlayPath, channelId ,
                        adId, appId, developerId, index, isGame, false);
                if (rewardVideoListener != null) {
                    rewardVideoListener.onVideoAdPlayStart(adId);
                }
            }

            @Override
            public void onVideoAdPlayEnd(String placementId) {
                AdReporter.report(AdConstants.baseUrl + AdConstants.videoOverPath ,
                        channelId , adId , appId , developerId , index , isGame , false);
                if (rewardVideoListener != null) {
                    rewardVideoListener.onVideoAdPlayEnd(adId);
                }
            }

            @Override
            public void onVideoAdClicked(String placementId) {
                AdReporter.report(AdConstants.baseUrl + AdConstants.videoClickPath, channelId ,
                        adId, appId, developerId, index , isGame, false);
                if (rewardVideoListener != null) {
                    rewardVideoListener.onVideoAdClick(adId);
                }
            }

            @Override
            public void onVideoAdClosed(WindRewardInfo windRewardInfo, String placementId) {
                // A completed view only calls onVideoAdCp, with no report; the pause report and
                // onVideoAdClose happen only when the viewer closed the video early.
                if (windRewardInfo.isComplete()) {
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdCp(adId);
                    }
                } else {
                    // closed before the video was completed
                    AdReporter.report(AdConstants.baseUrl + AdConstants.videoPausePath ,
                            channelId , adId , appId , developerId , index , isGame , false);
                    if (rewardVideoListener != null) {
                        rewardVideoListener.onVideoAdClose(adId);
                    }
                }
            }

            @Override
            public void onVideoAdLoadError(WindAdError windAdError, String placementId) {
                // The mapped error goes to messageHandler as what 0 before the status-2 callback;
                // play errors below do the same.
                messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(windAdError.getErrorCode())));
                dispatchCallback(placementId, 2, adId, channelsBean.getAdtype());
            }

            @Override
            public void onVideoAdPlayError(WindAdError windAdError, String placementId) {
                messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(windAdError.getErrorCode())));
                dispatchCallback(placementId, 2, adId, channelsBean.getAdtype());
            }
        });
    }

    @Override
    public void loadRewardVideo() {

        // Without a placement id no request is made: status 2 goes out with an empty placement,
        // and the failure is logged with reportParams and -1 where the index goes.
        if (channel.getAdid() != null && !channel.getAdid().isEmpty()) {
            AdReporter.report(AdConstants.baseUrl + AdConstants.videoGetPath , channelId ,
                    adId, appId, developerId, index , isGame, false);
            // The library load runs off the calling thread, and its outcome comes back only
            // through the listener registered in initSdk.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WindRewardedVideoAd _rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                    rewardVideoRequest = new WindVideoAdRequest(channel.getAdid(), extraData, null);
                    _rewardedVideoAd.loadAd(rewardVideoRequest);
                }
            }).start();
        } else {
            dispatchCallback("", 2, adId, channel.getAdtype());
            AdReporter.reportLog(AdConstants.baseUrl + AdConstants.phoneLogSavePath, channel.getChannelid(), adId, appId, developerId, -1, false,
                    false, "", reportParams, "");
        }
    }

    @Override
    public void loadFullScreenVideo() {
        if (channel.getAdid() != null && !channel.getAdid().isEmpty()) {
            AdReporter.report(AdConstants.baseUrl + AdConstants.videoGetPath , channelId ,
                    adId, appId, developerId, index , isGame, false);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    WindRewardedVideoAd _rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
                    // This request differs from the rewarded one only by the extra false argument;
                    // both use the channel's placement id and extraData.
                    fullScreenVideoRequest = new WindVideoAdRequest(channel.getAdid(), extraData, false, null);
                    _rewardedVideoAd.loadAd(fullScreenVideoRequest);
                }
            }).start();
        } else {
            dispatchCallback("", 2, adId, channel.getAdtype());
            AdReporter.reportLog(AdConstants.baseUrl + AdConstants.phoneLogSavePath, channel.getChannelid(), adId, appId, developerId, -1, false,
                    false, "", reportParams, "");
        }
    }

    @Override
    public void showRewardVideo() {
        final WindRewardedVideoAd _rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        try {
            // When the ad is not ready, the call returns without showing anything or sending any
            // callback. An IllegalArgumentException from the library is printed and swallowed.
            if (_rewardedVideoAd.isReady(channel.getAdid())) {
                _rewardedVideoAd.show(activity, rewardVideoRequest);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showFullScreenVideo() {
        final WindRewardedVideoAd _rewardedVideoAd = WindRewardedVideoAd.sharedInstance();
        try {
            if (_rewardedVideoAd.isReady(channel.getAdid())) {
                _rewardedVideoAd.show(activity, fullScreenVideoRequest);
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadSplashAd(boolean disableAutoHideAd, int fetchDelay, String appName,
                             String appDesc, ViewGroup splashContainer, YtSplashADListener ytSplashADListener,
                             String sdkCodeId) {
        // The sdkCodeId passed in is replaced, so the splash placement is always the channel's ad
        // id.
        sdkCodeId = channel.getAdid();
        requestSplash(disableAutoHideAd, fetchDelay, appName, appDesc, splashContainer, ytSplashADListener, sdkCodeId);

    }


    /**
     * Sends a get report, builds the request from the caller's values, and creates the splash ad
     * with a listener that reports each event and forwards it to listener when that is not null.
     */
    private void requestSplash(boolean disableAutoHideAd, int fetchDelay, String appName,
                               String appDesc, final ViewGroup splashContainer, final YtSplashADListener listener, String placementId) {
        // Splash reports always use index 0 and isGame false, whatever the constructor
        // received.
        AdReporter.report(AdConstants.baseUrl + AdConstants.videoGetPath, channelId, adId, appId, developerId, 0, false, false);
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(placementId, extraData, null);
        splashAdRequest.setDisableAutoHideAd(disableAutoHideAd);
        splashAdRequest.setFetchDelay(fetchDelay);
        splashAdRequest.setAppTitle(appName);
        splashAdRequest.setAppDesc(appDesc);

        // The WindSplashAD is stored in splashAd, so it stays referenced after this method
        // returns.
        splashAd = new WindSplashAD(activity, splashContainer, splashAdRequest, new WindSplashADListener() {
            @Override
            public void onSplashAdSuccessPresentScreen() {
                // A presented splash counts as both a filled request and a play, so two reports go
                // out before the listener hears of it.
                AdReporter.report(AdConstants.baseUrl
                        + AdConstants.videoRequestsPath, channelId, adId, appId, developerId, 0,
                        false, false);
                AdReporter.report(AdConstants.baseUrl + AdConstants.videoPlayPath, channelId, adId,
                        appId, developerId, 0, false, false);
                if (listener != null) {
                    listener.onSplashAdSuccessInTm();
                }
            }

            @Override
            public void onSplashAdFailToPresent(WindAdError windAdError, String failedPlacementId) {
                if (listener != null) {
                    // The failure carries the mapped error and the placement id the library
                    // reports, not this object's adId.
                    listener.onSplashAdFail(ErrorCodeMapper.mapErrorCode(windAdError.getErrorCode()), failedPlacementId);
                }
            }

            @Override
            public void onSplashAdClicked() {
                AdReporter.report(AdConstants.baseUrl + AdConstants.videoClickPath, channelId, adId,
                        appId, developerId, 0, false, false);
                if (listener != null) {
                    listener.onSplashAdClick();
                }
            }

            @Override
            public void onSplashClosed() {
                AdReporter.report(AdConstants.baseUrl + AdConstants.videoOverPath, channelId, adId,
                        appId, developerId, 0, false, false);
                if (listener != null) {
                    listener.onSplashClose();
                }
            }
        });
    }
}
