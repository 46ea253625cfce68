/*
 * Base for ad channel adapters: it holds the channel, the loader and the listeners, turns load
 * results into per-type loader callbacks, and offers empty load and show methods for subclasses to
 * override.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;

import com.tellatix.videoad.Entitys.ChannelsBean;
import com.tellatix.videoad.LoadVideos;
import com.tellatix.videoad.YtInteractiveListener;
import com.tellatix.videoad.YtRewardVideoListener;
import com.tellatix.videoad.YtSplashADListener;

public class BaseRewardAd {
    /**
     * Static, so one listener is shared by every adapter instance; setting it on any adapter
     * replaces it for all of them.
     */
    public static YtRewardVideoListener rewardVideoListener;

    public YtInteractiveListener interactiveListener;

    public ChannelsBean channel;

    //广告加载管理类，用于处理加载结果的回调
    protected LoadVideos videoLoader;
    //异常消息处理类
    protected Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0)
                Log.d("YtRewardedVideoAd.Api:", "errorCode:" + msg.obj.toString());
            return false;
        }
    });

    public ChannelsBean getChannel() {
        return channel;
    }

    //设置 广告加载管理类
    public void setVideoLoader(LoadVideos loader) {
        videoLoader = loader;
    }

    //设置 激励视频广告事件 回调接口
    public void setRewardVideoListener(YtRewardVideoListener listener) {
        rewardVideoListener = listener;
    }

    //设置 互动广告事件 回调接口
    public void setInteractiveListener(YtInteractiveListener listener) {
        interactiveListener = listener;
    }

    //广告加载结果 按广告类型统一回调
    protected void dispatchCallback(String placementId, int status, String adId, int adType) {
        // setVideoLoader must be called first. Only ad types 0, 2 and 5 are routed; any other type
        // drops the result without a callback.
        switch (adType) {
            case 5:
                //互动广告
                videoLoader.requestInteractiveCallBack(placementId, status, adId);
                break;
            case 2:
                //全屏广告
                videoLoader.requestFullAdCallBack(placementId, status, adId);
                break;
            case 0:
                //激励视频广告
                videoLoader.requestAdCallBack(placementId, status, adId);
                break;
        }
    }

    //开屏广告加载 回调接口
    public void loadSplashAd(boolean disableAutoHideAd, int fetchDelay, String appName, String appDesc, ViewGroup splashContainer, YtSplashADListener ytSplashADListener, String sdkCodeId) {
    }


    //激励视频 广告加载 回调接口
    public void loadRewardVideo() {
    }

    //全屏广告 广告加载 回调接口
    public void loadFullScreenVideo() {
    }


    //加载互动广告
    public void loadInteractiveAd() {
    }

    //设置 展示激励视频广告 回调接口
    public void showRewardVideo() {
    }

    //设置 展示全屏广告 的回调接口
    public void showFullScreenVideo() {

    }

    //展示互动广告
    public void showInteractiveAd() {

    }

}
