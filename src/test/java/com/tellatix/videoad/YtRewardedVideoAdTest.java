/*
 * Runs the public calls of YtRewardedVideoAd and LoadPayVideoUtils against the ad server named by
 * system properties, with SdkTestKit registered as every listener. init builds an ad for one ad id
 * and waits for its init callback. The tests then request, play or show ads, and check both the
 * callback strings in kit.events and the request lines the server logged. The ad id decides which
 * configuration the server returns, so each test picks ids that lead to one kind of channel. The
 * last test hands a configuration straight to sendHandler and drives the channel callbacks by
 * hand.
 */
package com.tellatix.videoad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.tellatix.videoad.Activity.InteractiveAdActivity;
import com.tellatix.videoad.Activity.VideoActivity;
import com.tellatix.videoad.mylibrary.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import unnamed.AdConstants;

/**
 * The SDK's public calls against the ad server stand-in (stubs/server, data/ad.json): the
 * configuration per ad id, the own-server video channel, splash, interactive ads and the order in
 * which LoadPayVideoUtils walks the channels.
 */
@RunWith(RobolectricTestRunner.class)
public class YtRewardedVideoAdTest {
    private Activity activity;
    private SdkTestKit kit;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        // A new kit per test moves the log offset to the current end.
        kit = new SdkTestKit();
    }

    private YtRewardedVideoAd init(String adId) throws Exception {
        // Cleared first, so waitForEvent("init") cannot match an init left over from an earlier
        // ad.
        kit.events.clear();
        YtRewardedVideoAd ad = new YtRewardedVideoAd(activity, "3", adId, "YOUR_YT_KEY");
        ad.setYtSdkItListener(kit);
        ad.setOnYtRewardInitListener(kit);
        ad.setYtInteractiveListener(kit);
        kit.waitForEvent("init");
        return ad;
    }

    @Test
    public void ownServerVideoIsDownloadedPlayedAndReported() throws Exception {
        YtRewardedVideoAd ad = init("YOUR_YT_APP_ID");
        ad.adsRequest();
        kit.waitForEvent("loaded YOUR_YT_APP_ID");
        File video = new File(activity.getCacheDir(), AdConstants.videoFilePrefix + ".mp4");
        // 24 bytes is the size of the video body the server sends for .mp4 paths.
        assertEquals(24, video.length());

        ad.playAd();
        // playAd starts VideoActivity with the cached file's path as the loadPath extra.
        Intent intent = SdkTestKit.started(activity, VideoActivity.class);
        assertEquals(video.getPath(), intent.getStringExtra("loadPath"));
        VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        ShadowVideoView video0 = shadowOf((VideoView) player.findViewById(R.id.yt_video));
        assertEquals(video.getPath(), video0.getVideoPath());
        video0.getOnPreparedListener().onPrepared(null);
        video0.getOnCompletionListener().onCompletion(null);
        player.findViewById(R.id.yt_detail).performClick();
        player.findViewById(R.id.yt_close).performClick();

        assertTrue(player.isFinishing());
        // indexOf cuts off everything up to the load, so only the playback callbacks are compared,
        // in the order start, end, click, reward.
        assertEquals(Arrays.asList("start YOUR_YT_APP_ID", "end YOUR_YT_APP_ID", "click YOUR_YT_APP_ID", "reward YOUR_YT_APP_ID"),
                kit.events.subList(kit.events.indexOf("loaded YOUR_YT_APP_ID") + 1, kit.events.size()));
        // Each part must appear in the log: the ad fetch and report on channel 11 and the trackers
        // for load, impression, halfway, end, click and close.
        kit.waitForServer("ad video/get channelid=11", "ad video/requests channelid=11", "track e=loaded",
                "track e=imp", "track e=p50", "track e=p100", "track e=click", "track e=close");
    }

    @Test
    public void preloadH5AsksForTheGameChannels() throws Exception {
        // Static call with the application context; it only has to reach the server with game=1
        // for this id.
        YtRewardedVideoAd.preLoadH5(RuntimeEnvironment.getApplication(), "3", "YOUR_YT_APP_ID", "YOUR_YT_KEY");
        kit.waitForServer("ad video/info channelid=-1&adid=YOUR_YT_APP_ID", "game=1");
    }

    @Test
    public void splashAnswersTheSplashListener() throws Exception {
        YtRewardedVideoAd ad = init("yt-splash");
        ad.splashAd(false, 3, "万年历", "每日宜忌", new FrameLayout(activity), kit);
        // the test channel shows the server's picture and counts down from 3
        kit.waitForEvent("splash");
        assertNotNull(((ImageView) activity.findViewById(R.id.path)).getDrawable());
        assertEquals("万年历", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        final TextView skip = activity.findViewById(R.id.time);
        // Counting down from 3, the skip label reads 跳过广告2 after the first tick.
        SdkTestKit.waitFor(() -> skip.getText().toString().equals("跳过广告2"));
        // Clicking skip closes the splash and fires splashClose at once, with no wait.
        skip.performClick();
        assertTrue(kit.events.contains("splashClose"));

        // a configuration without a splash channel fails at once
        ad = init("YOUR_YT_APP_ID");
        ad.splashAd(false, 3, "万年历", "每日宜忌", new FrameLayout(activity), kit);
        // The failure is checked right after the call, so it must be reported synchronously, as
        // error text followed by the ad id.
        assertTrue(kit.events.contains("splashFail 200000:未找到广告 YOUR_YT_APP_ID"));
    }

    @Test
    public void interactiveAdOpensItsPageAndFiresItsUrls() throws Exception {
        YtRewardedVideoAd ad = init("yt-interactive");
        ad.adsInteractiveRequest();
        kit.waitForEvent("interactive yt-interactive");
        // The exposure tracker fires on load, before the page is opened.
        kit.waitForServer("track e=exposure");

        ad.playInteractiveRequest();
        Intent intent = SdkTestKit.started(activity, InteractiveAdActivity.class);
        InteractiveAdActivity page = Robolectric.buildActivity(InteractiveAdActivity.class, intent).setup().get();
        String url = SdkTestKit.server() + "sdk/page/activity.html";
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.yt_web)).getLastLoadedUrl());
        // Opening the page fires the iclick tracker.
        kit.waitForServer("track e=iclick");

        // an ad without its page address cannot be read: the load fails instead of hanging
        File data = new File(System.getProperty("cfcalendar.serverData"), "ad.json");
        // The server reads ad.json anew on each request, so renaming activityUrl to pageUrl
        // changes the next answer; the saved bytes are written back in finally so later tests see
        // the original file.
        byte[] saved = Files.readAllBytes(data.toPath());
        Files.write(data.toPath(), new String(saved, StandardCharsets.UTF_8).replace("\"activityUrl\"", "\"pageUrl\"").getBytes(StandardCharsets.UTF_8));
        try {
            ad.adsInteractiveRequest();
            kit.waitForEvent("interactiveFail yt-interactive");
        } finally {
            Files.write(data.toPath(), saved);
        }
    }

    @Test
    public void failedVideoDownloadDoesNotBlockTheNextLoad() throws Exception {
        // the own server's channel and the test channel; a non-empty folder where the video goes fails the download
        String[] adIds = {"YOUR_YT_APP_ID", "yt-test"};
        // The own-server channel caches under the cache root; the test channel caches under
        // videoCacheDir as requestFull.mp4.
        File[] videos = {new File(activity.getCacheDir(), AdConstants.videoFilePrefix + ".mp4"),
                new File(activity.getCacheDir() + AdConstants.videoCacheDir, "requestFull.mp4")};
        for (int i = 0; i < adIds.length; i++) {
            YtRewardedVideoAd ad = init(adIds[i]);
            // A folder holding a file sits where the video should be written; mkdirs must succeed,
            // so nothing may already sit at that path.
            assertTrue(new File(videos[i], "x").mkdirs());
            ad.adsRequest();
            kit.waitForEvent("loadFail " + adIds[i]);
            // The inner file and the folder are removed before retrying; the second load must then
            // succeed, so the failed download leaves nothing that blocks it.
            assertTrue(new File(videos[i], "x").delete() && videos[i].delete());
            ad.adsRequest();
            kit.waitForEvent("loaded " + adIds[i]);
        }
    }

    @Test
    public void configurationWithoutChannelsFailsInit() throws Exception {
        for (String adId : new String[]{"yt-fail", "yt-empty"}) {
            // Cleared for each id, so the second id's initFail cannot be matched by the first
            // id's.
            kit.events.clear();
            YtRewardedVideoAd ad = new YtRewardedVideoAd(activity, "3", adId, "YOUR_YT_KEY");
            ad.setYtSdkItListener(kit);
            kit.waitForEvent("initFail");
            ad.adsRequest();
            // A request after a failed init must not report preload for that id.
            assertFalse(adId, kit.events.contains("preload " + adId));
        }
    }

    @Test
    public void channelsAreWalkedInConfigOrder() throws Exception {
        // One channel template on channel 16; only adid differs, and F becomes adtype 2 through
        // the replace.
        String wind = "{\"adid\":\"%s\",\"adtype\":0,\"appid\":\"w\",\"appkey\":\"k\",\"channelid\":16,\"src\":0}";
        // F is full screen; it comes first because the stand-in answers every load through the last channel's listener
        String config = "{\"code\":0,\"msg\":\"ok\",\"channels\":[" + String.format(wind, "F").replace("\"adtype\":0", "\"adtype\":2") + ","
                + String.format(wind, "A") + "," + String.format(wind, "B") + "," + String.format(wind, "C") + "]}";
        LoadPayVideoUtils utils = new LoadPayVideoUtils(activity, "3", "walk", "YOUR_YT_KEY");
        utils.setYtSdkItListener(kit);
        utils.setOnYtRewardInitListener(kit);
        // The configuration is handed straight to sendHandler; the test then waits for the init
        // callback it leads to.
        utils.sendHandler(1, config);
        kit.waitForEvent("init");

        utils.adsRequest();
        // C has loaded, but A and B come first
        utils.requestAdCallBack("C", 1, "fromC");
        utils.requestAdCallBack("A", 3, "fromA");
        // C answered first, but nothing may be reported while A, earlier in the configuration, is
        // still unresolved.
        assertFalse(kit.events.toString(), kit.events.contains("loaded fromC"));
        utils.requestAdCallBack("B", 3, "fromB");
        // Once A and B have both answered, B's name is the one reported, not C's.
        assertTrue(kit.events.contains("loaded fromB"));
        // full screen: playing before its own load does nothing; its load is reported after the rewarded one
        utils.playFullScreenAd();
        utils.adsFullScreenRequest();
        utils.requestFullAdCallBack("F", 1, "fromF");
        assertTrue(kit.events.contains("loaded fromF"));

        // a fresh load where every channel (the no-ad stand-in) fails reports one failure
        utils = new LoadPayVideoUtils(activity, "3", "walk", "YOUR_YT_KEY");
        utils.setYtSdkItListener(kit);
        utils.setOnYtRewardInitListener(kit);
        utils.sendHandler(1, config);
        kit.events.clear();
        // The list is cleared before idling, so the init posted by sendHandler lands in the
        // cleared list.
        shadowOf(Looper.getMainLooper()).idle();
        utils.adsRequest();
        kit.waitForEvent("loadFail walk");
        // The sleep and second idle give any late duplicate failure time to appear before the
        // exact comparison: init, preload walk, loadFail walk.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("init", "preload walk", "loadFail walk"), kit.events);
    }
}
