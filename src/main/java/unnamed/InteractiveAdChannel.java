/*
 * Loads and shows one interactive ad for a channel. initChannel stores the channel, the activity
 * and a pipe-separated report string. loadInteractiveAd either logs a missing placement and fails
 * at once, or sends the request through AdReporter with this class's handler. The handler parses
 * the reply in case 100, keeps the ad in adBean, sends the request and exposure reports, and tells
 * the listener and dispatchCallback whether it succeeded. showInteractiveAd then reports a click
 * and opens InteractiveAdActivity on the ad's page URL, so it depends on a load that has set
 * adBean.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tellatix.videoad.Activity.InteractiveAdActivity;
import com.tellatix.videoad.Entitys.ChannelsBean;
import com.tellatix.videoad.Entitys.InteractiveInfo;

public class InteractiveAdChannel extends BaseRewardAd {
    Activity activity;
    InteractiveInfo interactiveInfo;
    InteractiveInfo.AdBean adBean;
    private String channelAdId;
    private int channelId;
    private String developerId;
    private String adId;
    private String appId;
    private int index;
    String reportParams;
    private boolean isGame;

    public InteractiveAdChannel(String developerId, String adId, String appId, int index,
                                boolean isGame) {
        this.developerId = developerId;
        this.adId = adId;
        this.appId = appId;
        this.index = index;
        this.isGame = isGame;
    }

    /**
     * Must run before loadInteractiveAd or showInteractiveAd, which read channel, activity and reportParams.
     */
    public void initChannel(ChannelsBean channelsBean, Activity activity) {
        this.activity = activity;
        channelAdId = channelsBean.getAdid();
        channelId = channelsBean.getChannelid();
        this.channel = channelsBean;
        // Example: developerId "d1", adId "a1", appId "p1", channel adid "x9" and channelid 7 give
        // "developerid=d1|adid=a1|appid=p1|placementId=x9|channelid=7". The string is sent only
        // with the missing-placement log.
        reportParams = "developerid=" + developerId + "|adid=" + adId + "|appid=" + appId + "|placementId=" + channelAdId + "|channelid=" + channelId;
    }

    @Override
    public void loadInteractiveAd() {
        super.loadInteractiveAd();
        // A null or empty placement id stops the load before any request is made: status 2 goes
        // out with an empty placement, and the failure is logged with -1 where the index goes.
        if (channel.getAdid() != null && !channel.getAdid().isEmpty()) {
            // The handler passed here is the one that parses the reply, so success or failure is
            // signalled later on the handler's thread, not when this call returns.
            AdReporter.reportWithCallback(AdConstants.baseUrl + AdConstants.videoGetPath, channelId, adId,
                    appId, developerId, index, isGame, false, handler);
        } else {
            dispatchCallback("", 2, adId, channel.getAdtype());
            AdReporter.reportLog(AdConstants.baseUrl + AdConstants.phoneLogSavePath, channel.getChannelid(), adId, appId, developerId, -1, false, false,
                    "", reportParams, "");
        }
    }

    @Override
    public void showInteractiveAd() {
        super.showInteractiveAd();
        // adBean stays null until a reply with code 0 and an ad has been handled, so this method
        // must follow a successful load.
        AdReporter.reportUrl(adBean.getReportClickUrl());

        Intent intent = new Intent();
        intent.setClass(activity, InteractiveAdActivity.class);
        intent.putExtra("url", adBean.getActivityUrl());
        activity.startActivity(intent);
    }

    /**
     * Handler(Callback) binds to the Looper of the thread that constructs this object, so the
     * channel must be built on a thread that has one, and every case below runs on that thread.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 100:
                        String response = (String) msg.obj;
                        interactiveInfo = AdResponseParser.parseInteractiveInfo(response);
                        // A code other than 0, or code 0 with no ad, ends in the fail listener and
                        // status 2; only a reply that carries an ad gives status 1.
                        if (interactiveInfo.getCode() == 0) {
                            adBean = interactiveInfo.getAd();
                            if (adBean != null) {
                                AdReporter.reportWithCallback(AdConstants.baseUrl
                                        + AdConstants.videoRequestsPath, channel.getChannelid(),
                                        adId, appId, developerId, index, isGame, false, null);
                                AdReporter.reportUrl(adBean.getReportExposureUrl());
                                if (interactiveListener != null) {
                                    interactiveListener.onInteractivePathGetSuccess(adId);
                                }
                                dispatchCallback(channel.getAdid(), 1, adId, channel.getAdtype());
                            } else {
                                if (interactiveListener != null) {
                                    interactiveListener.onInteractivePathGetFail(adId);
                                }
                                dispatchCallback(channel.getAdid(), 2, adId, channel.getAdtype());
                            }
                        } else {
                            if (interactiveListener != null) {
                                interactiveListener.onInteractivePathGetFail(adId);
                            }
                            dispatchCallback(channel.getAdid(), 2, adId, channel.getAdtype());
                        }
                        break;

                    case 3:
                        break;
                }
            } catch (Exception e) {
                // A reply that cannot be read fails the load like one without an ad.
                e.printStackTrace();
                if (interactiveListener != null) {
                    interactiveListener.onInteractivePathGetFail(adId);
                }
                dispatchCallback(channel.getAdid(), 2, adId, channel.getAdtype());
            }

            // Returning false lets the Handler's own handleMessage run as well, which does nothing
            // for a plain Handler.
            return false;
        }
    });
}
