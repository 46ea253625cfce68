/*
 * Wraps LoadPayVideoUtils for one ad placement and adds static helpers for SDK setup and game
 * preloading. A constructor stores its arguments in static fields, so the latest instance and
 * activity hold for the whole process; it then checks them, prepares device data, builds the
 * LoadPayVideoUtils and requests the placement's video info, whose reply arrives on handler as
 * message 100. setYtInfo parses that reply, keeps the ad channels, game channels and raw text, and
 * signals LoadPayVideoUtils with 1 and the text when ad channels exist, or with 2 otherwise. The
 * game methods read the first game channel; the load, play and listener methods forward to
 * LoadPayVideoUtils.
 */
package com.tellatix.videoad;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.tellatix.videoad.Activity.H5GameActivity;
import com.tellatix.videoad.Entitys.ChannelsBean;
import com.tellatix.videoad.Entitys.YtVideoInfo;

import java.util.List;

import unnamed.AdReporter;
import unnamed.SdkUtils;
import unnamed.AdConstants;
import unnamed.AdResponseParser;
import unnamed.AdLogger;

public class YtRewardedVideoAd {
    /**
     * Receives the video-info reply as what 100, and parse failures posted back as what 2, which
     * becomes the no-ad-source signal for LoadPayVideoUtils.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    loadPayVideoUtils.sendHandler(2, null);
                    break;
                case 100:
                    setYtInfo(msg.obj.toString());
                    break;
            }
            return false;
        }
    });

    public static final String TAG = "YtRewardedVideoAd.Api:";
    /**
     * Position of the game channel that startH5Activity launches; nothing here changes it from 0.
     */
    int index = 0;
    /**
     * Forwarded to H5GameActivity, where true lets the page handle the back key.
     */
    boolean backState = true;
    private String requestAdid;
    private String requestFullAdid;
    private LoadPayVideoUtils loadPayVideoUtils;
    private List<ChannelsBean> channels;
    List<YtVideoInfo.GamechannelsBean> gamechannels;
    String result;  //广告信息
    private String pendingSource;

    /**
     * Static, so each new instance overwrites these values for all others; LoadPayVideoUtils is
     * built from them at construction time.
     */
    public static String developerid;
    public static String adid;
    public static String itemspaceid;
    public static Activity context;
    public static YtRewardedVideoAd ytRewardedVideoAd;

    public static boolean isInitSigmob = false;

    /**
     * Invalid arguments only log and return, leaving loadPayVideoUtils null; the static fields and
     * ytRewardedVideoAd are assigned before that check.
     */
    public YtRewardedVideoAd(Activity act, String developerId, String placementId, String spaceId) {
        try {
            ytRewardedVideoAd = this;
            context = act;
            developerid = developerId;
            adid = placementId;
            itemspaceid = spaceId;
            if (context == null || SdkUtils.isStringEmpty(developerid) || SdkUtils.isStringEmpty(adid) || SdkUtils.isStringEmpty(itemspaceid)) {
                Log.d(TAG, "传入的参数有误");
                return;
            }
            onItemInit();
            loadPayVideoUtils = new LoadPayVideoUtils(context, developerid, adid, itemspaceid);
            AdReporter.sendRequest(AdConstants.baseUrl + AdConstants.videoInfoPath,
                    -1, adid, itemspaceid, developerid, -1, false, handler, false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * Same as the four-argument constructor, but it also keeps the rewarded and full-screen
     * request ids that startH5Activity passes to H5GameActivity, and it passes true as the last
     * sendRequest argument.
     */
    public YtRewardedVideoAd(Activity act, String developerId, String placementId, String spaceId, String requestAdid, String requestFullAdid) {
        try {
            ytRewardedVideoAd = this;
            context = act;
            developerid = developerId;
            adid = placementId;
            itemspaceid = spaceId;
            this.requestAdid = requestAdid;
            this.requestFullAdid = requestFullAdid;
            if (context == null || SdkUtils.isStringEmpty(developerid) || SdkUtils.isStringEmpty(adid) || SdkUtils.isStringEmpty(itemspaceid)) {
                Log.d(TAG, "传入的参数有误");
                return;
            }
            onItemInit();
            loadPayVideoUtils = new LoadPayVideoUtils(context, developerid, adid, itemspaceid);
            AdReporter.sendRequest(AdConstants.baseUrl + AdConstants.videoInfoPath,
                        -1, adid, itemspaceid, developerid, -1, false, handler, true);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
    }

    /**
     * 在Application里初始化SDK 需要传入Application
     *
     * @param app Application
     */
    public static void initAPI(final Application app) {
        // Meant for Application startup, so SdkUtils holds a context and the screen size before
        // any activity exists.
        SdkUtils.setContext(app.getApplicationContext());
        SdkUtils.saveScreenSize();
    }

    /**
     * 是否打印日志
     */
    public static void setLog(boolean isLog) {
        AdLogger.enabled = isLog;
    }

    /**
     * 预加载游戏
     *
     * @param app         Application
     * @param developerId 开发者id
     * @param adId        广告id
     * @param itemSpaceId 广告位id
     */
    public static void preLoadH5(final Application app, String developerId, String adId, String itemSpaceId) {
        // Fetches the placement's video info and, on code 0, opens the first game channel's url,
        // with the device id appended, in a web view from the application context. The load result
        // is ignored, nothing is kept, and parse errors are only printed.
        if (SdkUtils.isStringEmpty(developerId) || SdkUtils.isStringEmpty(adId) || SdkUtils.isStringEmpty(itemSpaceId)) {
            Log.d(TAG, "传入的参数有误");
        } else {
            SdkUtils.setContext(app.getApplicationContext());
            AdReporter.sendRequest(AdConstants.baseUrl + AdConstants.videoInfoPath, -1, adId, itemSpaceId, developerId, -1, false, new Handler(
                    new Handler.Callback() {
                        @Override
                        public boolean handleMessage(Message msg) {
                            try {
                                switch (msg.what) {
                                    case 100:
                                        YtVideoInfo tips = AdResponseParser.parseYtVideoInfo(msg.obj.toString());
                                        if (tips.getCode() == 0) {
                                            List<YtVideoInfo.GamechannelsBean> list = tips.getGamechannels();
                                            if (list != null && list.size() > 0) {
                                                YtVideoInfo.GamechannelsBean channelsBean = list.get(0);
                                                if (channelsBean != null) {
                                                    SdkUtils.openUrlInWebView(app.getApplicationContext(),
                                                            channelsBean.getUrl() + "&deviceId=" + SdkUtils.getDeviceId() + "&muid=" + SdkUtils.getDeviceId(),
                                                            new WebViewOnLoad() {
                                                                @Override
                                                                public void onLoad(boolean success) {

                                                                }
                                                            });
                                                }
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } catch (Exception e) {
                                ThrowableExtension.printStackTrace(e);
                            }
                            return false;
                        }
                    }), true);
        }
    }

    /**
     * 计算各种固定参数
     */
    public void onItemInit() {
        // Runs before LoadPayVideoUtils is built, so device data and the user agent are stored
        // first; the activity serves as both the context and the current activity.
        SdkUtils.setContextAndActivity(context, context);
        SdkUtils.saveScreenSize();
        SdkUtils.requestPhoneAndStoragePermissions();
        SdkUtils.savePref(SdkUtils.userAgentKey, SdkUtils.getUserAgent());
    }

    private void setYtInfo(String result) {
        try {
            // The raw text is kept only after a successful parse, before the code check. Code 0
            // with a non-empty channel list sends 1 with the text. Code 0 with a null or empty
            // list, any other code, or a parse exception all end in signal 2, the last one through
            // handler. gamechannels is kept even when there are no ad channels, so a game can
            // still launch.
            YtVideoInfo ytInfo = AdResponseParser.parseYtVideoInfo(result);
            this.result = result;
            int code = ytInfo.getCode();
            if (code == 0) {
                channels = ytInfo.getChannels();
                gamechannels = ytInfo.getGamechannels();
                if (channels == null) {
                    loadPayVideoUtils.sendHandler(2, null);
                    return;
                } else {
                    if (channels.size() == 0) {
                        loadPayVideoUtils.sendHandler(2, null);
                        return;
                    }
                }
                loadPayVideoUtils.sendHandler(1, result);
            } else {
                //未找到广告源
                loadPayVideoUtils.sendHandler(2, null);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * 设置游戏返回事件位置是位于本地，还是位于游戏内
     */
    public void setH5BackState(boolean backState) {
        // Read only when startH5Activity launches, so it affects game screens opened after this
        // call.
        this.backState = backState;
    }

    /**
     * 获取游戏路径
     */
    public String getH5Path() {
        // Returns an empty string when no game channel has arrived; otherwise the first channel's
        // url with deviceId and muid both set to the device id.
        if (gamechannels == null) {
            return "";
        }
        if (gamechannels.size() == 0) {
            return "";
        }
        return gamechannels.get(0).getUrl() + "&deviceId=" + SdkUtils.getDeviceId() + "&muid=" + SdkUtils.getDeviceId();
    }

    public int getMediumid() {
        // Returns -1 when there is no game channel; otherwise the first channel's id, the same
        // value startH5Activity passes as mediumid.
        if (gamechannels == null) {
            return -1;
        }
        if (gamechannels.size() == 0) {
            return -1;
        }
        return gamechannels.get(0).getId();
    }

    /**
     * 打开游戏界面
     */
    public void startH5Activity() {
        // Does nothing until the video-info reply has filled gamechannels, or when the channel's
        // src is not 0. H5GameActivity reads these extras in initViews.
        if (gamechannels == null) {
            return;
        }
        if (gamechannels.size() == 0) {
            return;
        }
        //自己打开的
        if (gamechannels.get(index).getSrc() == 0) {
            Intent intent = new Intent(context, H5GameActivity.class);
            intent.putExtra("url", gamechannels.get(index).getUrl());
            intent.putExtra("developerid", developerid);
            intent.putExtra("adid", adid);
            intent.putExtra("itemspaceid", itemspaceid);
            intent.putExtra("result", result);
            intent.putExtra("mediumid", gamechannels.get(index).getId());
            intent.putExtra("requestAdid", requestAdid);
            intent.putExtra("requestFullAdid", requestFullAdid);
            intent.putExtra("backState", backState);
            context.startActivity(intent);
        }
    }

    /**
     * 开屏广告
     */
    public void splashAd(boolean disableAutoHideAd, int fetchDelay, String appName, String appDesc,
                         ViewGroup splashContainer, YtSplashADListener listener) {
        // Like each forwarding method below, this needs a constructor that passed validation,
        // because loadPayVideoUtils is set only then.
        loadPayVideoUtils.setSplashAd(disableAutoHideAd, fetchDelay, appName, appDesc, splashContainer, listener);
    }
    /**
     * 预加载视频广告（激励版）
     */
    public void adsRequest() {
        // The outcome reaches the listener given to setOnYtRewardInitListener, as in
        // H5GameActivity's onVideoAdLoadSuccess and onVideoAdPreLoadFail.
        loadPayVideoUtils.adsRequest();
    }


    /**
     * 预加载视频广告（全屏版）
     */
    public void adsFullScreenRequest() {
        loadPayVideoUtils.adsFullScreenRequest();
    }

    /**
     * 预加载插屏广告
     */
    public void adsInteractiveRequest() {
        loadPayVideoUtils.adsInteractiveRequest();
    }

    /**
     * 播放视频广告
     */
    public void playAd() {
        loadPayVideoUtils.playAd();
    }

    /**
     * 播放全屏广告
     */
    public void playFullScreenAd() {
        loadPayVideoUtils.playFullScreenAd();
    }

    /**
     * 播放插屏广告
     */
    public void playInteractiveRequest() {
        loadPayVideoUtils.playInteractiveRequest();
    }

    public YtSdkItListener getYtSdkItListener() {
        return loadPayVideoUtils.getYtSdkItListener();
    }

    /**
     * 设置视频广告初始化监听
     */
    public void setYtSdkItListener(YtSdkItListener ytSdkItListener) {
        // H5GameActivity starts its ad load from this listener's success callback.
        loadPayVideoUtils.setYtSdkItListener(ytSdkItListener);
    }

    public YtRewardVideoListener getOnYtRewardInitListener() {
        return loadPayVideoUtils.getOnYtRewardInitListener();
    }

    /**
     * 设置视频广告播放监听
     */
    public void setOnYtRewardInitListener(YtRewardVideoListener onYtRewardInitListener) {
        loadPayVideoUtils.setOnYtRewardInitListener(onYtRewardInitListener);
    }

    public YtInteractiveListener getYtInteractiveListener() {
        return loadPayVideoUtils.getYtInteractiveListener();
    }

    /**
     * 设置插屏广告监听
     */
    public void setYtInteractiveListener(YtInteractiveListener ytInteractiveListener) {
        loadPayVideoUtils.setYtInteractiveListener(ytInteractiveListener);
    }

    /**
     * 设置广告是h5广告
     */
    public void setH5Game(int mediumid) {
        // Marks the helper as serving an H5 game with the given medium id; H5GameActivity calls
        // this right after construction.
        loadPayVideoUtils.setISGame(true, mediumid);
    }
}
