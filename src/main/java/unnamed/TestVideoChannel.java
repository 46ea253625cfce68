/*
 * Serves fixed test content through the BaseRewardAd methods. Every load, and the splash
 * countdown, becomes a message for one Handler. What 100 and 101 start a download of the test
 * video for the rewarded and full-screen paths, and 3, 4 and 10 carry the download result. What
 * 102 makes an interactive load succeed at once, and 103 is one second of the splash countdown.
 * The show methods open TestVideoActivity or InteractiveAdActivity with whatever path or URL the
 * handler stored. The splash is a layout added over the activity; it loads a test image and counts
 * down on a background thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellatix.videoad.Activity.InteractiveAdActivity;
import com.tellatix.videoad.Activity.TestVideoActivity;
import com.tellatix.videoad.Entitys.ChannelsBean;
import com.tellatix.videoad.ImageLoadListener;
import com.tellatix.videoad.Views.MyImageView;
import com.tellatix.videoad.YtSplashADListener;
import com.tellatix.videoad.mylibrary.R;

import java.io.IOException;

public class TestVideoChannel extends BaseRewardAd {
    Activity activity;
    /**
     * Local file paths set by the download results. They stay null until a download succeeds, and
     * until then the show methods pass null as loadPath.
     */
    String rewardVideoPath, fullScreenVideoPath;
    int countdown;
    boolean hasPath = false;
    boolean loaded = false;
    /**
     * Each flag blocks a second download of its kind while one is running; a result or a failure
     * sets it back to true.
     */
    boolean canDownloadReward = true;
    boolean canDownloadFullScreen = true;
    TextView skipText;
    YtSplashADListener splashListener;
    String interactiveUrl;
    private String appId;
    private String developerId;
    private String adId;
    private boolean isGame;
    private int index;
    /**
     * The handler is created at construction, so it binds to that thread's Looper, and every case
     * below, including the countdown ticks, runs there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    case 3:
                        canDownloadReward = true;
                        rewardVideoPath = (String) msg.obj;
                        // An empty path neither sets hasPath nor sends a callback, so that load
                        // ends with no status at all.
                        if (!rewardVideoPath.equals("")) {
                            hasPath = true;
                            dispatchCallback(channel.getAdid(), 1, adId, channel.getAdtype());
                        }
                        break;
                    case 4:
                        canDownloadFullScreen = true;
                        fullScreenVideoPath = (String) msg.obj;
                        if (!fullScreenVideoPath.equals("")) {
                            hasPath = true;
                            dispatchCallback(channel.getAdid(), 1, adId, channel.getAdtype());
                        }
                        break;
                    case 10:
                        // a failed download lets the next load start a new one
                        canDownloadReward = true;
                        canDownloadFullScreen = true;
                        dispatchCallback(channel.getAdid(), 2, adId, channel.getAdtype());
                        break;
                    case 100:
                        if (canDownloadReward) {
                            canDownloadReward = false;
                            try {
                                String url = AdConstants.testVideoUrl;
                                String videoFileName = "requestFull.mp4";
                                // The last two numbers are the codes of the cases above: 3 stores
                                // the file path as rewardVideoPath and 10 handles a failure.
                                new DownloadTask(url, activity.getCacheDir().getPath() + AdConstants.videoCacheDir, videoFileName, 4,
                                        handler, 3, 10).download();
                            } catch (IOException e) {
                                e.printStackTrace();
                                // An exception before the download starts is handled like a failed
                                // download: both flags are reset and status 2 is sent.
                                handler.sendEmptyMessage(10);
                            }
                        }
                        break;
                    case 101:
                        if (canDownloadFullScreen) {
                            canDownloadFullScreen = false;
                            try {
                                String url = AdConstants.testVideoUrl;
                                String videoFileName = "requestFull.mp4";
                                // Uses the same URL, folder and file name as the rewarded
                                // download; only the success code, 4, differs, so the path lands
                                // in fullScreenVideoPath.
                                new DownloadTask(url,activity.getCacheDir().getPath() +
                                        AdConstants.videoCacheDir, videoFileName, 4, handler, 4, 10).download();
                            } catch (IOException e) {
                                e.printStackTrace();
                                handler.sendEmptyMessage(10);
                            }
                        }
                        break;
                    case 102:
                        // loadInteractiveAd reports success at once with an empty URL, and showInteractiveAd later opens
                        // InteractiveAdActivity with that URL.
                        interactiveUrl = "";
                        dispatchCallback(channel.getAdid(), 1, adId, channel.getAdtype());
                        break;
                    case 103:
                        // one tick of the splash countdown
                        countdown--;
                        skipText.setText("跳过广告" + countdown);
                        // The check is for exactly 0, so only the tick that reaches 0 closes the
                        // splash. Example: fetchDelay 3 shows 2, 1 and 0 one second apart and
                        // closes on the third tick.
                        if (countdown == 0 && splashListener != null) {
                            splashListener.onSplashClose();
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }
    });

    public TestVideoChannel(String developerId, String adId, String appId, int index,
                            boolean isGame) {
        this.developerId = developerId;
        this.adId = adId;
        this.appId = appId;
        this.index = index;
        this.isGame = isGame;

    }

    /**
     * Only stores the channel and the activity. Nothing in this class reports to the server, so no
     * report string is built.
     */
    public void initChannel(ChannelsBean channelsBean, Activity activity) {
        this.channel = channelsBean;
        this.activity = activity;
    }

    @Override
    public void loadRewardVideo() {
        handler.sendEmptyMessage(100);
    }

    @Override
    public void loadFullScreenVideo() {
        handler.sendEmptyMessage(101);
    }

    @Override
    public void loadInteractiveAd() {
        handler.sendEmptyMessage(102);
    }

    @Override
    public void showRewardVideo() {
        Intent intent = new Intent();
        intent.setClass(activity, TestVideoActivity.class);
        intent.putExtra("loadPath", rewardVideoPath);
        intent.putExtra("adid", adId);
        activity.startActivity(intent);
    }

    @Override
    public void showFullScreenVideo() {
        Intent intent = new Intent();
        intent.setClass(activity, TestVideoActivity.class);
        intent.putExtra("loadPath", fullScreenVideoPath);
        intent.putExtra("adid", adId);
        activity.startActivity(intent);
    }

    @Override
    public void showInteractiveAd() {
        Intent intent = new Intent();
        intent.setClass(activity, InteractiveAdActivity.class);
        intent.putExtra("url", interactiveUrl);
        activity.startActivity(intent);
    }

    @Override
    public void loadSplashAd(boolean disableAutoHideAd, int fetchDelay, String appName,
                             String appDesc, ViewGroup splashContainer, YtSplashADListener ytSplashADListener,
                             String sdkCodeId) {
        // The view is always added over the activity's content with addContentView.
        // splashContainer is never used as its parent; it only decides whether the bar with the
        // app icon, title and description is shown.
        final View view = View.inflate(activity, R.layout.test_splash, null);
        MyImageView iv = view.findViewById(R.id.path);
        skipText = view.findViewById(R.id.time);
        final LinearLayout timeLayout = view.findViewById(R.id.time_Lin);
        splashListener = ytSplashADListener;
        countdown = fetchDelay;
        if (splashContainer != null) {
            TextView tt = view.findViewById(R.id.title);
            ImageView ic = view.findViewById(R.id.icon);
            TextView content = view.findViewById(R.id.content);
            LinearLayout btmLin = view.findViewById(R.id.btm_lin);
            ApplicationInfo info = activity.getApplicationInfo();
            // The icon is looked up by the name ic_launcher among the app's own drawables, using
            // the app's package name.
            ic.setImageResource(activity.getResources().getIdentifier("ic_launcher",
                    "drawable", info.packageName));
            tt.setText(appName);
            content.setText(appDesc);
            btmLin.setVisibility(View.VISIBLE);
        }

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        activity.addContentView(view, lp);

        // Skipping closes the splash at once and sets countdown to 0, which stops the countdown
        // loop at its next check.
        skipText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ytSplashADListener != null) {
                    ytSplashADListener.onSplashClose();
                }
                countdown = 0;
            }
        });

        // The countdown starts only when the image loads; a failed image reports the mapped error
        // with this adId, and no countdown runs.
        iv.loadImage(AdConstants.testSplashUrl, new ImageLoadListener() {
            @Override
            public void loadImgSuccess() {
                if (ytSplashADListener != null) {
                    ytSplashADListener.onSplashAdSuccessInTm();
                }
                timeLayout.setVisibility(View.VISIBLE);
                startCountdown();
            }

            @Override
            public void loadImgFail() {
                if (ytSplashADListener != null) {
                    ytSplashADListener.onSplashAdFail(ErrorCodeMapper.mapErrorCode(200000), adId);
                }
            }
        });
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ytSplashADListener != null) {
                    ytSplashADListener.onSplashAdClick();
                }
            }
        });
    }

    private void startCountdown() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // With fetchDelay 0 or less the loop never sends a tick, so onSplashClose then
                // comes only from the skip button.
                while (countdown > 0) {
                    handler.sendEmptyMessage(103);
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }
}
