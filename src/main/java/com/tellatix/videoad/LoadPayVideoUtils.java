/*
 * Coordinates rewarded, full-screen, interactive and splash ads across several ad channels, driven
 * by a parsed configuration. sendHandler parses the configuration and posts a message. The handler
 * then groups channel wrappers by ad type in selectAd and reports init success or failure. Load
 * methods seed a per-type state map and start every channel of that type, and the channels report
 * back through the LoadVideos callbacks, which update the map and decide when to tell a listener
 * that an ad is ready or that every channel failed. Play methods show the first ready channel.
 * Listeners and setISGame must be set before the init message is handled, because selectAd hands
 * their current values to each wrapper as it creates it.
 */
package com.tellatix.videoad;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.tellatix.videoad.Entitys.ChannelsBean;
import com.tellatix.videoad.Entitys.YtVideoInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AdLogger;
import unnamed.AdResponseParser;
import unnamed.BaseRewardAd;
import unnamed.ErrorCodeMapper;
import unnamed.InteractiveAdChannel;
import unnamed.RewardedVideoChannel;
import unnamed.SdkUtils;
import unnamed.TestVideoChannel;
import unnamed.VideoAdAdapter;
import unnamed.YouDaoVideoChannel;

/**
 * Implements LoadVideos so each channel wrapper, given this object through setVideoLoader, can
 * report its load result back here.
 */
public class LoadPayVideoUtils implements LoadVideos {
    private Activity context;
    private String developerid;
    private String adid;
    private String itemspaceid;
    private String result;
    public YtSdkItListener ytSdkItListener;
    public YtRewardVideoListener onYtRewardInitListener;
    public YtInteractiveListener ytInteractiveListener;
    /**
     * Maps an ad type from the configuration to its channel wrappers, kept in configuration order;
     * that order decides which channel is checked and shown first. selectAd rebuilds it on every
     * init message.
     */
    private Map<Integer, List<BaseRewardAd>> channelsMaps = new HashMap<>();
    /**
     * Per-adid load state for rewarded video (type 0): 0 pending, 1 loaded, any other value
     * failed. A stored 2 is final until the next load clears the map.
     */
    private Map<String, Integer> adsRequestArr = new HashMap<>();
    /**
     * Same per-adid states for full-screen video (type 2).
     */
    private Map<String, Integer> adsFullRequestArr = new HashMap<>();
    /**
     * Same per-adid states for interactive ads (type 5).
     */
    private Map<String, Integer> adsInteractiveRequestArr = new HashMap<>();
    /**
     * Set when a callback finds a loaded channel, and cleared when a load starts or an ad is
     * shown. One flag serves all three types, so starting a load of one type clears readiness for
     * the others.
     */
    private boolean isLoadAd = false;
    /**
     * Gates every load and play call; becomes true only when the success message is handled while
     * a YtSdkItListener is set.
     */
    private boolean initSdk = false;
    private List<ChannelsBean> channels;
    List<YtVideoInfo.GamechannelsBean> gamechannels;
    int mediumid;
    int type;
    private YtSplashADListener ytSplashADListener;

    // 处理请求广告设置的消息
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {

                // The Handler was built without an explicit Looper, so messages run on the Looper
                // of the thread that constructed this object, and that thread must have one.
                switch (msg.what) {
                    // Message 1 builds the channels, opens the first game channel URL with the
                    // device id appended as both deviceId and muid, then marks init done.
                    case 1:
                        selectAd();
                        if (gamechannels != null && gamechannels.size() > 0) {
                            SdkUtils.openUrlInWebView(context, gamechannels.get(0).getUrl() + "&deviceId=" + SdkUtils.getDeviceId() + "&muid=" + SdkUtils.getDeviceId(), new WebViewOnLoad() {
                                        @Override
                                        public void onLoad(boolean isLoad) {

                                        }
                                    }
                            );
                        }
                        // Without a listener initSdk stays false, and every later load and play
                        // call returns at once.
                        if (ytSdkItListener != null) {
                            initSdk = true;
                            ytSdkItListener.onVideoAdItSuccess();
                        }
                        break;
                    case 2:
                        if (ytSdkItListener != null) {
                            initSdk = false;
                            ytSdkItListener.onVideoAdItFailure();
                            // result holds the raw configuration from the last successful parse,
                            // logged here for diagnosis.
                            AdLogger.logInfo("YtRewardedVideoAd.Api:", result);
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Returning false lets the Handler's own handleMessage run as well after this
            // callback.
            return false;
        }
    });


    /**
     * 传递activity
     */
    public LoadPayVideoUtils(Activity context, String developerid, String adid, String itemspaceid) {
        // The activity is kept and passed to every channel wrapper and to the game web view.
        this.context = context;
        this.developerid = developerid;
        this.adid = adid;
        this.itemspaceid = itemspaceid;
    }

    // 发送消息到handler设置数据
    public void sendHandler(int type, String data) {
        try {
            // With null data the message is sent with whatever channels were parsed earlier, so
            // message 2 can report failure without a payload.
            if (data == null) {
                handler.sendEmptyMessage(type);
                return;
            }
            // If parsing throws, no message is sent and the init listener hears nothing.
            YtVideoInfo ytVideoInfo = AdResponseParser.parseYtVideoInfo(data);
            result = data;
            channels = ytVideoInfo.getChannels();
            gamechannels = ytVideoInfo.getGamechannels();
            handler.sendEmptyMessage(type);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    boolean isGame = false;

    /**
     * The values are passed into each wrapper's constructor in selectAd, so this must be called
     * before the init message is handled.
     */
    public void setISGame(boolean isGame, int mediumid) {
        this.isGame = isGame;
        this.mediumid = mediumid;
    }

    private String userId = "";

    // 选择要加载的广告
    private void selectAd() {
        // 清空数据
        if (channelsMaps == null) {
            channelsMaps = new HashMap<>();
        } else {
            channelsMaps.clear();
        }
        // Readiness from a previous configuration does not apply to the new wrappers.
        isLoadAd = false;
        // 判断数据
        if (channels == null)
            return;
        for (int i = 0; i < channels.size(); i++) {
            // 类型
            int adType = channels.get(i).getAdtype();
            //判断类型是否存在，如果不存在，添加类型
            if (!channelsMaps.containsKey(adType)) {
                // The list is registered before the src switch, so an unknown src still leaves an
                // empty list for its adType; a load of that type then starts nothing but still
                // sends the pre-load notice.
                channelsMaps.put(adType, new ArrayList());
            }
            List channelsList = channelsMaps.get(adType);
            //判断平台
            switch (channels.get(i).getSrc()) {
                // src picks the wrapper class: 4 and 5 both build InteractiveAdChannel, and 999
                // gets both the interactive and the reward listener.
                case 0:
                    RewardedVideoChannel mRewardedVideoChannel = new RewardedVideoChannel(developerid, adid, itemspaceid, mediumid, isGame);
                    mRewardedVideoChannel.initSdk(channels.get(i), context);
                    mRewardedVideoChannel.setVideoLoader(LoadPayVideoUtils.this);
                    mRewardedVideoChannel.setRewardVideoListener(onYtRewardInitListener);
                    channelsList.add(mRewardedVideoChannel);
                    break;
                case 1:
                    YouDaoVideoChannel youDaoVideoChannel = new YouDaoVideoChannel(developerid, adid, itemspaceid, mediumid, isGame);
                    youDaoVideoChannel.initChannel(channels.get(i), context);
                    youDaoVideoChannel.setVideoLoader(LoadPayVideoUtils.this);
                    youDaoVideoChannel.setRewardVideoListener(onYtRewardInitListener);
                    channelsList.add(youDaoVideoChannel);
                    break;
                case 3:
                    VideoAdAdapter videoAdAdapter = new VideoAdAdapter(developerid, adid, itemspaceid, mediumid, isGame);
                    videoAdAdapter.init(channels.get(i), context);
                    videoAdAdapter.setVideoLoader(LoadPayVideoUtils.this);
                    videoAdAdapter.setRewardVideoListener(onYtRewardInitListener);
                    channelsList.add(videoAdAdapter);
                    break;
                case 4:
                    InteractiveAdChannel interactiveAdChannel = new InteractiveAdChannel(developerid, adid, itemspaceid, mediumid, isGame);
                    interactiveAdChannel.initChannel(channels.get(i), context);
                    interactiveAdChannel.setVideoLoader(LoadPayVideoUtils.this);
                    interactiveAdChannel.setInteractiveListener(ytInteractiveListener);
                    channelsList.add(interactiveAdChannel);
                    break;
                case 5:
                    InteractiveAdChannel interactiveAd = new InteractiveAdChannel(developerid, adid, itemspaceid, mediumid, isGame);
                    interactiveAd.initChannel(channels.get(i), context);
                    interactiveAd.setVideoLoader(LoadPayVideoUtils.this);
                    interactiveAd.setInteractiveListener(ytInteractiveListener);
                    channelsList.add(interactiveAd);
                    break;
                case 999:
                    TestVideoChannel testVideoChannel = new TestVideoChannel(developerid, adid, itemspaceid, mediumid, isGame);
                    testVideoChannel.initChannel(channels.get(i), context);
                    testVideoChannel.setVideoLoader(LoadPayVideoUtils.this);
                    testVideoChannel.setInteractiveListener(ytInteractiveListener);
                    testVideoChannel.setRewardVideoListener(onYtRewardInitListener);
                    channelsList.add(testVideoChannel);
                    break;

            }
            channelsMaps.put(adType, channelsList);
        }
    }

    /**
     * 闪屏广告加载
     */
    public void setSplashAd(boolean disableAutoHideAd, int fetchDelay, String appName, String appDesc, ViewGroup container, YtSplashADListener ytSplashADListener) {
        if (channelsMaps == null)
            return;
        // Splash ads use adType 1 channels; only src 0 and 999 can serve them, and the first such
        // channel in configuration order is used.
        List<BaseRewardAd> list = channelsMaps.get(1);
        if (list == null) {
            if (ytSplashADListener != null) {
                Log.d("YtRewardedVideoAd.Api:", "播放视频错误。请检测参数。");
                // The failure goes to the listener passed in, with the mapped code and this
                // object's adid.
                ytSplashADListener.onSplashAdFail(ErrorCodeMapper.mapErrorCode(200000), adid);
            }
            return;
        }
        // If no channel has src 0 or 999, the method returns without calling the listener.
        for (int i = 0; i < list.size(); i++) {
            ChannelsBean channelsBean = list.get(i).getChannel();
            switch (channelsBean.getSrc()) {
                case 0:
                    list.get(i).loadSplashAd(disableAutoHideAd, fetchDelay, appName, appDesc, container, ytSplashADListener, channelsBean.getAdid());
                    return;

                case 999:
                    list.get(i).loadSplashAd(disableAutoHideAd, fetchDelay, appName, appDesc, container, ytSplashADListener, channelsBean.getAdid());
                    return;
            }
        }
    }

    /******************************************************激励视频加载**********************************************/
    //加载视频广告
    public void adsRequest() {
        onLoadAdData(adsRequestArr, 0);
    }

    @Override
    public void requestAdCallBack(String placementId, int status, String adId) {
        // A channel wrapper calls this when its rewarded load finishes; placementId selects the
        // state entry and adId is passed on to the listener.
        setCallBackData(placementId, status, adsRequestArr, 0, adId, true);
    }

    //播放视频广告
    public void playAd() {
        onPlayVideoAd(adsRequestArr, 0);
    }
    /******************************************************全屏视频加载**********************************************/
    //加载全屏视频广告
    public void adsFullScreenRequest() {
        onLoadAdData(adsFullRequestArr, 2);
    }

    @Override
    public void requestFullAdCallBack(String placementId, int status, String adId) {
        setCallBackData(placementId, status, adsFullRequestArr, 2, adId, true);
    }

    //播放全屏视频广告
    public void playFullScreenAd() {
        onPlayVideoAd(adsFullRequestArr, 2);
    }
    /******************************************************信息流视频加载**********************************************/
    //加载信息流视频广告
    public void adsInteractiveRequest() {
        onLoadAdData(adsInteractiveRequestArr, 5);
    }

    @Override
    public void requestInteractiveCallBack(String placementId, int status, String adId) {
        // isVideo is false, so the outcome goes to the interactive listener rather than the reward
        // listener.
        setCallBackData(placementId, status, adsInteractiveRequestArr, 5, adId, false);
    }

    //播放信息流视频广告
    public void playInteractiveRequest() {
        onPlayVideoAd(adsInteractiveRequestArr, 5);
    }

    /***********************************加载数据************************************************/

    private void onLoadAdData(Map<String, Integer> requestArr, int type) {
        // Before init succeeds, nothing is loaded and no listener is called.
        if (!initSdk) {
            return;
        }
        if (onYtRewardInitListener != null)
            onYtRewardInitListener.onVideoAdPreLoadSuccess(adid);
        // Every channel is seeded as pending before any load starts. A callback that arrives
        // during a load can then find its adid, because callbacks for unknown adids are ignored.
        // Channels that share an adid share one state entry. A new load is reported again even
        // after an earlier load succeeded.
        requestArr.clear();
        isLoadAd = false;
        List list = channelsMaps.get(type);

        if (list == null) {
            Log.d("YtRewardedVideoAd.Api:", "播放视频错误。请检测参数。");
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ChannelsBean channelsBean = ((BaseRewardAd) list.get(i)).getChannel();
            requestArr.put(channelsBean.getAdid(), 0);
        }
        // Every channel of the type is started at once; results arrive in any order through the
        // callbacks.
        for (int i = 0; i < list.size(); i++) {
            switch (type) {
                case 0:
                    ((BaseRewardAd) list.get(i)).loadRewardVideo();
                    break;
                case 2:
                    ((BaseRewardAd) list.get(i)).loadFullScreenVideo();
                    break;
                case 5:
                    ((BaseRewardAd) list.get(i)).loadInteractiveAd();
                    break;
            }
        }
    }

    private void onPlayVideoAd(Map<String, Integer> requestArr, int type) {
        if (!initSdk) {
            return;
        }
        // Play needs a success reported since the last load started; the flag is shared across
        // types.
        if (!isLoadAd)
            return;
        List list = channelsMaps.get(type);
        if (list == null) {
            Log.d("YtRewardedVideoAd.Api:", "播放视频错误。请检测参数。");
            return;
        }
        // The first channel in configuration order whose state is 1 is shown, and the loop stops
        // there, so one play shows one ad.
        for (int i = 0; i < list.size(); i++) {
            // A type that was never loaded has no state for its channels.
            Integer state = requestArr.get(((BaseRewardAd) list.get(i)).getChannel().getAdid());
            if (state != null && state == 1) {
                switch (type) {
                    case 0:
                        ((BaseRewardAd) list.get(i)).showRewardVideo();
                        // Clearing the flag means another play needs another successful load.
                        isLoadAd = false;
                        break;
                    case 2:
                        ((BaseRewardAd) list.get(i)).showFullScreenVideo();
                        isLoadAd = false;
                        break;
                    case 5:
                        ((BaseRewardAd) list.get(i)).showInteractiveAd();
                        isLoadAd = false;
                        break;
                }
                break;
            }
        }
    }

    private void setCallBackData(String placementId, int status, Map<String, Integer> requestArr, int type, String adId, boolean isVideo) {
        if (!requestArr.containsKey(placementId)) return;
        Integer st = requestArr.get(placementId);
        // State 2 is final: once stored, further callbacks for that adid are ignored until the
        // next load clears the map.
        if (st != null && st == 2) {
            return;
        }
        requestArr.put(placementId, status);
        List list = channelsMaps.get(type);
        if (list == null) {
            Log.d("YtRewardedVideoAd.Api:", "播放视频错误。请检测参数。");
            return;
        }
        // Once a success has been reported, later callbacks only update the map.
        if (!isLoadAd) {
            int count = 0;
            // Scans channels in configuration order: a pending channel ends the check, a loaded
            // one reports success, and others count as failed. Example: list [A, B]; B reports 1
            // while A is 0, so the scan stops at A and nothing is reported. When A then reports 3,
            // A counts as failed, B is 1, and success is reported.
            for (int i = 0; i < list.size(); i++) {
                int state = requestArr.get(((BaseRewardAd) list.get(i)).getChannel().getAdid());
                switch (state) {
                    case 0:
                        return;
                    case 1:
                        isLoadAd = true;
                        // isVideo picks the reward listener for the video types and the interactive
                        // listener for type 5.
                        if (isVideo) {
                            if (onYtRewardInitListener != null) {
                                // The adId passed on comes from the callback that completed the
                                // check, which may not be the loaded channel.
                                onYtRewardInitListener.onVideoAdLoadSuccess(adId);
                            }
                        } else {
                            if (ytInteractiveListener != null) {
                                ytInteractiveListener.onInteractivePathGetSuccess(adId);
                            }
                        }
                        return;

                    default:
                        count++;
                        break;
                }
            }
            // Failure is reported only when no channel is pending or loaded; the adId sent is the
            // one from the callback that completed the scan.
            if (count == list.size()) {
                if (isVideo) {
                    if (onYtRewardInitListener != null) {
                        onYtRewardInitListener.onVideoAdPreLoadFail(adId);
                    }
                } else {
                    if (ytInteractiveListener != null) {
                        ytInteractiveListener.onInteractivePathGetFail(adId);
                    }
                }
            }
        }

    }


    public YtRewardVideoListener getOnYtRewardInitListener() {
        return onYtRewardInitListener;
    }

    /**
     * Wrappers get this listener only when selectAd next builds them, while the load and callback
     * paths here read the field directly.
     */
    public void setOnYtRewardInitListener(YtRewardVideoListener onYtRewardInitListener) {
        this.onYtRewardInitListener = onYtRewardInitListener;
    }

    public YtSdkItListener getYtSdkItListener() {
        return ytSdkItListener;
    }

    public void setYtSdkItListener(YtSdkItListener ytSdkItListener) {
        this.ytSdkItListener = ytSdkItListener;
    }

    public YtInteractiveListener getYtInteractiveListener() {
        return ytInteractiveListener;
    }

    public void setYtInteractiveListener(YtInteractiveListener ytInteractiveListener) {
        this.ytInteractiveListener = ytInteractiveListener;
    }
}
