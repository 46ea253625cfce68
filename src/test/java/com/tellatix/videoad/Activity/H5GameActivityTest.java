/*
 * Exercises H5GameActivity under Robolectric through its WebView. game builds the screen from an
 * intent carrying the URL and ad ids. page calls the Java object registered as _dsbridge with the
 * same argument shape the game page uses. The tests read back the last loaded URL and the last
 * evaluated JavaScript to see what the screen answered. The first test reaches the game through
 * MainActivity's clicks; the others check how a displayAD request ends in an adresult call to the
 * page. SdkTestKit supplies the waits on the main looper and on the server log.
 */
package com.tellatix.videoad.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.VideoView;

import com.ixleren.cfcalendar.Activitys.MainActivity;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.tellatix.videoad.SdkTestKit;
import com.tellatix.videoad.YtRewardedVideoAd;
import com.tellatix.videoad.mylibrary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import unnamed.SdkUtils;

/**
 * The H5 game screen as the almanac opens it, with the game page's bridge calls made the way the
 * stand-in's game page (stubs/server/data/ad-game.html) makes them.
 */
@RunWith(RobolectricTestRunner.class)
public class H5GameActivityTest {
    /**
     * A new kit is built per test instance, so waitForServer only sees log lines written after
     * that test began.
     */
    private final SdkTestKit kit = new SdkTestKit();
    /**
     * The server base comes from a system property; the gameid query must survive into the loaded
     * URL, which gets more parameters appended with &.
     */
    private final String gameUrl = SdkTestKit.server() + "sdk/game/index.html?gameid=7";

    private static ShadowWebView web(Activity a) {
        return shadowOf((WebView) a.findViewById(R.id.webview));
    }

    /** What the page does: _dsbridge.call(method, JSON.stringify({data: data})). */
    private static String page(H5GameActivity a, String method, String data) throws Exception {
        Object bridge = web(a).getJavascriptInterface("_dsbridge");
        // The bridge object's class is only known at runtime, so its call(String, String) method
        // is reached through reflection.
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        String ret = (String) call.invoke(bridge, method, "{\"data\":" + data + "}");
        // Idling the main looper lets work the call posted to the UI thread run before the test
        // inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
        return ret;
    }

    private static String displayAd(String subType) {
        // One video entry whose sub_type selects the ad kind; the tests use C_INSPIRE and
        // C_FULLVIDEO.
        return "{\"name\":\"小游戏\",\"adconfig\":[{\"type\":\"video\",\"sub_type\":\"" + subType + "\",\"code\":\"g7\"}]}";
    }

    private H5GameActivity game(String requestAdId) {
        // The SDK is initialised with the application context before the activity is built.
        YtRewardedVideoAd.initAPI(RuntimeEnvironment.getApplication());
        Intent intent = new Intent().putExtra("url", gameUrl).putExtra("developerid", "3")
                .putExtra("adid", requestAdId).putExtra("itemspaceid", "YOUR_YT_KEY").putExtra("mediumid", 7)
                .putExtra("requestAdid", requestAdId).putExtra("requestFullAdid", "YOUR_YT_SECRET");
        // The class name is set directly in the app's package, so no resolution through
        // MainActivity is needed.
        intent.setClassName("com.ixleren.cfcalendar", H5GameActivity.class.getName());
        return Robolectric.buildActivity(H5GameActivity.class, intent).setup().get();
    }

    private void waitForJs(final H5GameActivity a, final String part) throws Exception {
        SdkTestKit.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // Only the most recent evaluation is visible, so a later evaluation can replace a
                // matching one before the poll sees it.
                String js = web(a).getLastEvaluatedJavascript();
                return js != null && js.contains(part);
            }
        });
    }

    @Test
    public void almanacOpensTheGameAndThePageDrivesTheScreen() throws Exception {
        // Set before MainActivity is built, so its setup reads the value.
        AppConfig.setBooleanConfig(Constant.isFirst, false);
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(com.ixleren.cfcalendar.R.id.main_luncalendar).performClick();
        // Idling lets the tab switch finish before the H5Game view is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(com.ixleren.cfcalendar.R.id.H5Game).performClick();
        // A one-element array lets the anonymous Callable hand out the intent it found; started
        // consumes intents, so the matched one must be kept here.
        final Intent[] started = new Intent[1];
        SdkTestKit.waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return (started[0] = SdkTestKit.started(main, H5GameActivity.class)) != null;
            }
        });
        assertEquals(gameUrl, started[0].getStringExtra("url"));
        assertEquals(7, started[0].getIntExtra("mediumid", 0));
        // Opening the game also requests the configuration with game=1, which is what returns the
        // game channels.
        kit.waitForServer("ad video/info channelid=-1&adid=YOUR_YT_APP_ID", "game=1");

        // The activity is built from the very intent MainActivity started, so it receives the
        // extras MainActivity put in.
        H5GameActivity a = Robolectric.buildActivity(H5GameActivity.class, started[0]).setup().get();
        String device = SdkUtils.getDeviceId();
        // deviceId and muid both take SdkUtils.getDeviceId and are joined with & because gameUrl
        // already carries a query.
        assertEquals(gameUrl + "&deviceId=" + device + "&muid=" + device, web(a).getLastLoadedUrl());

        // back is the page's while backState is set
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(web(a).getLastEvaluatedJavascript().contains("\"method\":\"onBack\""));
        assertFalse(a.isFinishing());

        page(a, "openNewWebView", "{\"title\":\"说明\",\"url\":\"http://help.example/\"}");
        // openNewWebView opens the address outside the app with an ACTION_VIEW intent, not with a
        // new screen of this app.
        Intent outside = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outside.getAction());
        assertEquals("http://help.example/", outside.getDataString());

        // closeWebView answers synchronously with code 0 and null data, then finishes the
        // activity.
        assertEquals("{\"code\":0,\"data\":null}", page(a, "closeWebView", "{}"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void inspireVideoAnswersAdresultAfterRewardOrClose() throws Exception {
        final H5GameActivity a = game("YOUR_YT_APP_ID");
        // The same activity serves two rounds: the first watches the video to the end, the second
        // closes it before completion.
        for (boolean watch : new boolean[]{true, false}) {
            SdkTestKit.waitFor(new Callable<Boolean>() {
                public Boolean call() {
                    // Each round waits until the rewarded video reports loaded before asking for
                    // it.
                    return a.inspireLoaded;
                }
            });
            page(a, "displayAD", displayAd("C_INSPIRE"));
            Intent intent = SdkTestKit.started(a, VideoActivity.class);
            VideoActivity player = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
            ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.yt_video));
            video.getOnPreparedListener().onPrepared(null);
            // onCompletion fires only in the watched round; onPrepared alone does not end the
            // video.
            if (watch)
                video.getOnCompletionListener().onCompletion(null);
            player.findViewById(R.id.yt_close).performClick();
            String js = web(a).getLastEvaluatedJavascript();
            // noad is the negation of watch: false after a full view, true after closing early.
            assertTrue(js, js.contains("\"method\":\"adresult\"") && js.contains("\"noad\":" + !watch));
        }
    }

    @Test
    public void noAdAnswersAdresultNoad() throws Exception {
        // the own-server channel answers "no ad" for this id
        H5GameActivity a = game("yt-noad");
        // The first adresult evaluated for this id must already carry noad true, with no displayAD
        // call from the page.
        waitForJs(a, "\"noad\":true");
        kit.waitForServer("ad video/get channelid=13");
    }

    @Test
    public void fullScreenVideoPlaysAfterTheNoAdNetwork() throws Exception {
        final H5GameActivity a = game("YOUR_YT_APP_ID");
        // The rewarded load must finish first; the full-screen request is made only afterwards.
        SdkTestKit.waitFor(() -> a.inspireLoaded);
        page(a, "displayAD", displayAd("C_FULLVIDEO"));
        final Intent[] intent = new Intent[1];
        SdkTestKit.waitFor(() -> (intent[0] = SdkTestKit.started(a, TestVideoActivity.class)) != null);
        // Before the player is built, the log must show the config request for the requestFullAdid
        // value, a video/get on channel 12 and the sample download.
        kit.waitForServer("ad video/info channelid=-1&adid=YOUR_YT_SECRET", "ad video/get channelid=12", "ad sample.mp4");
        TestVideoActivity player = Robolectric.buildActivity(TestVideoActivity.class, intent[0]).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.yt_video));
        // The player gets a path to a downloaded file on disk, not a URL.
        assertTrue(new java.io.File(video.getVideoPath()).isFile());
        video.getOnPreparedListener().onPrepared(null);
        video.getOnCompletionListener().onCompletion(null);
        player.findViewById(R.id.yt_close).performClick();
        String js = web(a).getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"method\":\"adresult\"") && js.contains("\"noad\":false"));
    }
}
