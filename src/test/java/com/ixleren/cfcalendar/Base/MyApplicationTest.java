/*
 * Robolectric test of the application's start-up. It first looks among the broadcasts the app has
 * sent for one whose action ends in ACTION_HANDLE_APP_REGISTER. It then saves a logged-in user id
 * and runs onCreate again. Finally it waits until the stored push token shows up in the server
 * log, which sits in the directory named by the cfcalendar.serverData property, as an
 * updateRemindToken request for that id.
 */
package com.ixleren.cfcalendar.Base;

import android.content.Intent;

import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    /** onCreate registers with WeChat, and the push token is stored and sent for the saved user. */
    @Test
    public void startRegistersWithWeChatAndSendsThePushTokenForTheSavedUser() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Any one of the sent broadcasts may carry the action, so each result is OR-ed into the
        // flag rather than checking a single intent.
        boolean registered = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            registered |= sent.getAction().endsWith("ACTION_HANDLE_APP_REGISTER");
        }
        assertTrue(registered);

        // The id and login flag must be saved before onCreate runs again because the token is sent
        // for the saved user; with id 7 the expected log text is
        // updateRemindToken?id=7&remindToken= followed by the token.
        AppConfig.setIntConfig(Constant.USERID, 7);
        AppConfig.setBooleanConfig(Constant.USERLOGINFALG, true);
        app.onCreate();
        // Idling the main looper runs the posted start-up work so the token is stored before it is
        // read.
        shadowOf(getMainLooper()).idle();
        String token = AppConfig.getStringConfig(Constant.REMINDTOKEN, "");
        assertFalse(token.isEmpty());

        File log = new File(System.getProperty("cfcalendar.serverData"), "server.log");
        String expected = "updateRemindToken?id=7&remindToken=" + token;
        // The request is made off the test thread, so the log is polled up to 50 times at 100 ms,
        // about five seconds; if the line never appears, the assert after the loop fails.
        for (int i = 0; i < 50 && !new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains(expected); i++) {
            Thread.sleep(100);
        }
        assertTrue(new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8).contains(expected));
    }
}
