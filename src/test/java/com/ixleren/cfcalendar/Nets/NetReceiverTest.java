/*
 * Fakes connectivity changes by setting the active NetworkInfo on the shadow ConnectivityManager
 * and broadcasting CONNECTIVITY_ACTION. The main looper is then idled so the receiver of a live
 * WeatherSetActivity runs. The test reads the static MyApplication.netState after each change,
 * then destroys the activity and checks that a later change no longer reaches it.
 */
package com.ixleren.cfcalendar.Nets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ixleren.cfcalendar.Activitys.WeatherSetActivity;
import com.ixleren.cfcalendar.Base.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * A screen on the base activity follows connectivity changes in MyApplication.netState (true while
 * offline) and stops listening once destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class NetReceiverTest {

    private static void network(Context context, boolean connected) {
        // A WiFi network marked as available. Both the detailed state and the state follow the
        // connected flag, so the two always agree.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered on the main looper; without idling, the assertion would still
        // see the old value.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void connectivityChangeSetsNetState() {
        ActivityController<WeatherSetActivity> controller = Robolectric.buildActivity(WeatherSetActivity.class).setup();
        // The broadcast is sent from the application context, the same context the caller uses for
        // every change.
        Context app = controller.get().getApplicationContext();

        network(app, false);
        assertTrue(MyApplication.netState);
        network(app, true);
        assertFalse(MyApplication.netState);

        controller.pause().stop().destroy();
        network(app, false);
        // netState stays false from the last connected step even though an offline change was just
        // sent, which shows the destroyed screen stopped listening.
        assertFalse(MyApplication.netState);
    }
}
