/*
 * Serves a rewarded video from an ad server reply. loadRewardVideo sends the request through
 * AdReporter with this class's handler. Case 100 parses the reply; for a code-0 reply with an ad
 * it starts one download of the ad's video into the cache folder and reports the request. The
 * download result arrives as case 3 or 4, and only a saved file sets downloaded and sends status
 * 1. showRewardVideo opens VideoActivity with the file path and the parsed entity. When nothing
 * was downloaded or the file is gone, it posts the no-fill message instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tellatix.videoad.Activity.VideoActivity;
import com.tellatix.videoad.Entitys.ChannelsBean;
import com.tellatix.videoad.Entitys.YouDaoEntity;

public class YouDaoVideoChannel extends BaseRewardAd {
    Activity activity;
    String localPath;
    YouDaoEntity youDaoEntity;
    /**
     * Blocks a second download while one is running; cases 3 and 4 set it back to true.
     */
    boolean canDownload = true;
    private String appId;
    private String developerId;
    private String adId;
    private boolean isGame;
    private int index;
    String reportParams;
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 3:
                        // video download finished
                        canDownload = true;
                        localPath = (String) msg.obj;
                        // An empty path leaves downloaded false and sends no status, so that load
                        // ends with no callback at all.
                        if (!localPath.equals("")) {
                            downloaded = true;
                            // The loaded-video tracking URL is hit only after the file has been
                            // saved.
                            AdReporter.reportUrl(youDaoEntity.getAd().getVideoloaded());
                            dispatchCallback(channel.getAdid(), 1, adId, channel.getAdtype());
                        }
                        break;
                    case 4:
                        // a failed download lets the next load start a new one
                        canDownload = true;
                        dispatchCallback(channel.getAdid(), 2, adId, channel.getAdtype());
                        break;
                    case 100:
                        String response = (String) msg.obj;
                        youDaoEntity = AdResponseParser.parseYouDaoInfo(response);
                        // loaded is set for any code-0 reply, even one without an ad; only
                        // downloaded decides whether the video can be shown.
                        if (youDaoEntity.getCode() == 0) {
                            loaded = true;
                            if (youDaoEntity.getAd() != null) {
                                String videoUrl = youDaoEntity.getAd().getVideourl();
                                // While a download is running, a newer reply still sends the
                                // request report but starts no second download; the success status
                                // then comes from the first download.
                                if (canDownload) {
                                    canDownload = false;
                                    // The file name keeps the extension of the video URL. The last
                                    // two numbers are the codes of the cases above: 3 with the
                                    // saved path and 4 on failure.
                                    String videoFileName = AdConstants.videoFilePrefix + SdkUtils.getFileExtension(videoUrl);
                                    new DownloadTask(videoUrl, activity.getCacheDir().getPath(), videoFileName, 4, handler, 3, 4).download();
                                }
                                AdReporter.reportWithCallback(AdConstants.baseUrl
                                        + AdConstants.videoRequestsPath, channel.getChannelid(),
                                        adId, appId, developerId, index, isGame, false, null);
                            } else {
                                dispatchCallback(channel.getAdid(), 2, adId, channel.getAdtype());
                                messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(200000) + " 广告无填充"));
                            }
                        } else {
                            dispatchCallback(channel.getAdid(), 2, adId, channel.getAdtype());
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // a reply that cannot be read counts as a failed load
                if (msg.what == 100) {
                    // Only an exception in case 100 is turned into case 4; exceptions in cases 3
                    // and 4 are printed and dropped.
                    handler.sendEmptyMessage(4);
                }
            }


            return false;
        }
    });
    boolean downloaded = false;
    boolean loaded = false;

    public YouDaoVideoChannel(String developerId, String adId, String appId, int index,
                              boolean isGame) {
        this.developerId = developerId;
        this.adId = adId;
        this.appId = appId;
        this.index = index;
        this.isGame = isGame;
    }

    public void initChannel(ChannelsBean channelsBean, Activity activity) {
        this.channel = channelsBean;
        this.activity = activity;
        // Built from channel, so initChannel must run before any load; the string is sent only
        // with the missing-placement log.
        reportParams = "developerid=" + developerId + "|adid=" + adId + "|appid=" + appId + "|placementId=" + channel.getAdid() + "|channelid=" + channel
                .getChannelid();
    }

    @Override
    public void loadRewardVideo() {
        if (channel.getAdid() != null && !channel.getAdid().isEmpty()) {
            AdReporter.reportWithCallback(AdConstants.baseUrl + AdConstants.videoGetPath, channel
                    .getChannelid(), adId, appId, developerId, index, isGame, false, handler);


        } else {
            dispatchCallback("", 2, adId, channel.getAdtype());
            AdReporter.reportLog(AdConstants.baseUrl + AdConstants.phoneLogSavePath, channel.getChannelid(), adId, appId, developerId, -1, false, false
                    , "", reportParams, "");
        }
    }

    @Override
    public void showRewardVideo() {
        try {

            if (downloaded) {
                if (SdkUtils.fileExists(localPath)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, VideoActivity.class);
                    intent.putExtra("loadPath", localPath);
                    intent.putExtra("adid", adId);
                    // youDaoEntity travels inside the Intent, so its class must be Serializable or
                    // Parcelable for putExtra to accept it.
                    intent.putExtra("youDaoEntity", youDaoEntity);
                    activity.startActivity(intent);
                } else {
                    messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(200000) + " 广告无填充"));
                }
            } else {
                messageHandler.sendMessage(messageHandler.obtainMessage(0, ErrorCodeMapper.mapErrorCode(200000) + " 广告无填充"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
