/*
 * Test helpers shared by the SDK and app tests. waitFor polls a condition while draining
 * Robolectric's main looper. started picks a started activity intent by class. waitForServer
 * searches only the part of the server log written after the kit was created. The kit also
 * implements every SDK listener and appends one string per callback to events, so tests check the
 * order of calls by comparing that list.
 */
package com.tellatix.videoad;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Waiting for network answers (waitFor, which the app's tests use too) and the ad server stand-in's log. Records the SDK's
 * listener calls as "callback argument" strings.
 */
public class SdkTestKit implements YtRewardVideoListener, YtSdkItListener, YtInteractiveListener, YtSplashADListener {
    /**
     * Tests clear this list between loads and compare sublists of it, so its order is the order of
     * the SDK's callbacks.
     */
    public final List<String> events = new ArrayList<>();
    /**
     * Byte length of the log when the kit is built; bytes up to here belong to earlier tests and
     * are skipped.
     */
    private final long logStart = serverLog().length();

    /** Idles the main looper until the condition holds (10 s at most). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 1000 rounds with a 10 ms sleep give about 10 s. The idle before each check runs
        // callbacks posted to the main thread, so the condition sees their effects.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call())
                return;
            Thread.sleep(10);
        }
        fail("timed out");
    }

    public void waitForEvent(final String event) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return events.contains(event);
            }
        });
    }

    /** Waits until the server has logged a line containing each part, since this kit was made. */
    public void waitForServer(final String... parts) throws Exception {
        waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                byte[] all = Files.readAllBytes(serverLog().toPath());
                // Only the bytes after logStart are decoded: a 500-byte log with logStart 300
                // searches its last 200 bytes.
                String log = new String(all, (int) logStart, all.length - (int) logStart, StandardCharsets.UTF_8);
                // Each part must occur somewhere in that tail, in any order; they need not share a
                // line.
                for (String p : parts) {
                    if (!log.contains(p))
                        return false;
                }
                return true;
            }
        });
    }

    /** The next intent the activity started for the class, skipping others (null when none). */
    public static Intent started(Activity activity, Class<?> cls) {
        // getNextStartedActivity removes each intent it returns, so intents for other classes
        // skipped here are gone for later calls.
        for (Intent i = shadowOf(activity).getNextStartedActivity(); i != null; i = shadowOf(activity).getNextStartedActivity()) {
            // Implicit intents such as ACTION_VIEW have no component and are skipped.
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
                return i;
        }
        return null;
    }

    private static File serverLog() {
        // The cfcalendar.serverData property names the server's data folder, which holds
        // server.log.
        return new File(System.getProperty("cfcalendar.serverData"), "server.log");
    }

    public static String server() {
        // Callers append paths such as sdk/game/... directly, so the property value ends with a
        // slash.
        return System.getProperty("cfcalendar.server");
    }

    /**
     * Each callback records a word and, where given, the ad id; onVideoAdCp with id a records
     * "reward a".
     */
    public void onVideoAdLoadSuccess(String adId) { events.add("loaded " + adId); }
    public void onVideoAdPreLoadFail(String adId) { events.add("loadFail " + adId); }
    public void onVideoAdPlayStart(String adId) { events.add("start " + adId); }
    public void onVideoAdPlayEnd(String adId) { events.add("end " + adId); }
    public void onVideoAdClick(String adId) { events.add("click " + adId); }
    public void onVideoAdCp(String adId) { events.add("reward " + adId); }
    public void onVideoAdClose(String adId) { events.add("close " + adId); }
    public void onVideoAdPreLoadSuccess(String adId) { events.add("preload " + adId); }
    public void onVideoAdItSuccess() { events.add("init"); }
    public void onVideoAdItFailure() { events.add("initFail"); }
    public void onInteractivePathGetSuccess(String adId) { events.add("interactive " + adId); }
    public void onInteractivePathGetFail(String adId) { events.add("interactiveFail " + adId); }
    public void onSplashAdSuccessInTm() { events.add("splash"); }
    public void onSplashAdFail(String error, String adId) { events.add("splashFail " + error + " " + adId); }
    public void onSplashAdClick() { events.add("splashClick"); }
    public void onSplashClose() { events.add("splashClose"); }
}
