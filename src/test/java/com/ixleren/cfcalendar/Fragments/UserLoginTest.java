/*
 * Runs the user tab and its login screens under Robolectric, with the app talking to the test
 * server whose address and data folder the run listener puts in system properties. The user tab is
 * attached to a bare FragmentActivity. For SMS login the test reads the code the server logged for
 * the phone, types it into LoginActivity, and passes that activity's result back to the host so
 * the tab re-reads the saved user. The WeChat test builds an SDK response, routes it to
 * WXEntryActivity, and checks what AppConfig then holds before resuming LoginActivity. The
 * remaining tests cover a refused code, empty input, logging out and the entry rows.
 */
package com.ixleren.cfcalendar.Fragments;

import static com.tellatix.videoad.SdkTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixleren.cfcalendar.Activitys.CourierActivity;
import com.ixleren.cfcalendar.Activitys.IntegralWallActivity;
import com.ixleren.cfcalendar.Activitys.JFActivity;
import com.ixleren.cfcalendar.Activitys.LoginActivity;
import com.ixleren.cfcalendar.Activitys.RemindListActivity;
import com.ixleren.cfcalendar.Activitys.TrafficActivity;
import com.ixleren.cfcalendar.Activitys.UserSetUpActivity;
import com.ixleren.cfcalendar.Activitys.WiFiActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.UserInfo;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * The user tab (UserContentFragment) and its login: SMS code and WeChat against the server
 * stand-in, log out, the entries.
 */
@RunWith(RobolectricTestRunner.class)
public class UserLoginTest {

    /**
     * Uses text.equals(...) rather than comparing the other way round, so a null latest toast just
     * keeps waiting instead of throwing.
     */
    public static void waitForToast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * commitNow attaches the fragment and its views synchronously, so callers can use findViewById
     * on the host as soon as this returns.
     */
    private static FragmentActivity userTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserContentFragment()).commitNow();
        return host;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, so a layout change shows up as a test
     * error.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(android.app.Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The code that the SMS stand-in sent to the phone, from the server's log. */
    private static String smsCode(String phone) throws Exception {
        // Reads the whole log on every call, so a code logged after an earlier read is still
        // found; the folder comes from the cfcalendar.serverData property.
        List<String> log = Files.readAllLines(new File(System.getProperty("cfcalendar.serverData"), "server.log").toPath(), StandardCharsets.UTF_8);
        String code = null;
        for (String line : log) {
            // The trailing space in the prefix keeps one phone number from matching a longer
            // number that starts with it.
            if (line.startsWith("SMS " + phone + " ")) {
                // The code is whatever follows the last space on the line.
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        // Returns the last match, so a resent code wins, or null if the phone never got one; the
        // empty-input test depends on the null.
        return code;
    }

    @Test
    public void smsLoginSavesUserAndUserTabShowsName() throws Exception {
        FragmentActivity host = userTab();
        // With nobody logged in, the header shows the login prompt and the log-out row is hidden.
        assertEquals("点击登录", text(host, R.id.user_yhp));
        assertEquals(View.GONE, host.findViewById(R.id.user_tcdl).getVisibility());
        host.findViewById(R.id.user_Rel).performClick();
        // The started intent is kept because it is needed twice: to build LoginActivity and to
        // route that activity's result back through receiveResult.
        ShadowActivity.IntentForResult open = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), open.intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open.intent).setup().get();
        String phone = "13900000001";
        type(login, R.id.login_phone, phone);
        TextView getYzm = login.findViewById(R.id.login_getYzm);
        getYzm.performClick();
        // The countdown text ending in "秒" shows that the request went out; the button is then not
        // clickable until the countdown ends.
        waitFor(() -> getYzm.getText().toString().endsWith("秒"));
        assertFalse(getYzm.isClickable());
        // smsCode is read only after the wait, so the server has already written the code to its
        // log.
        type(login, R.id.login_yzm, smsCode(phone));
        login.findViewById(R.id.login_dl).performClick();
        waitFor(login::isFinishing);
        // The same result code is then handed to the host unchanged.
        assertEquals(1001, shadowOf(login).getResultCode());

        // Robolectric does not deliver activity results by itself. Here the result is passed to
        // the host, and the tab then shows the phone number as the user name.
        shadowOf(host).receiveResult(open.intent, 1001, null);
        assertEquals(phone, text(host, R.id.user_yhp));
        assertEquals(View.VISIBLE, host.findViewById(R.id.user_tcdl).getVisibility());
    }

    @Test
    public void loginRefusedShowsServerMessage() throws Exception {
        // Built with no intent, because this test only needs the login form.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_phone, "13900000002");
        type(login, R.id.login_yzm, "000000");
        login.findViewById(R.id.login_dl).performClick();
        // The toast text comes from the server's refusal, not from a string in the app.
        waitForToast("验证码错误");
        assertFalse(login.isFinishing());
        // The login flag stays false after a refused attempt.
        assertFalse(AppConfig.getBooleanConfig(Constant.USERLOGINFALG, false));
    }

    @Test
    public void emptyPhoneOrCodeShowsOwnMessageAndSendsNothing() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A phone made only of spaces counts as empty and gets the phone prompt.
        type(login, R.id.login_phone, "  ");
        login.findViewById(R.id.login_getYzm).performClick();
        assertEquals(login.getString(R.string.tx_qsrsjh), ShadowToast.getTextOfLatestToast());
        type(login, R.id.login_phone, "13900000003");
        // The phone is filled in but the code is not, so a different message appears.
        login.findViewById(R.id.login_dl).performClick();
        assertEquals(login.getString(R.string.tx_xxwws), ShadowToast.getTextOfLatestToast());
        // no request: no loading dialog and no code sent
        assertNull(ShadowDialog.getLatestDialog());
        // Idling the main looper first lets any queued request run, so finding nothing in the log
        // really means nothing was sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(smsCode("13900000003"));
    }

    @Test
    public void wechatMissingShowsInstallError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Robolectric has no WeChat app installed, so tapping the WeChat button only shows the
        // install error.
        login.findViewById(R.id.login_wx).performClick();
        assertEquals(login.getString(R.string.WXInstallError), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatAnswerLogsUserIn() throws Exception {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        // The screen is paused as if the user had left for WeChat; the later resume is where it
        // must notice the saved login.
        login.pause();
        // WeChat answers LoginActivity's SendAuth request through the SDK's channel, marked with its token
        Application app = RuntimeEnvironment.getApplication();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-code-1";
        // state must match the value LoginActivity's request carries, which is built from the same
        // soft version.
        resp.state = "cfcanelder" + AppConfig.getSoftVersion();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXEntryActivity.class.getName();
        args.content = "weixin://sendresp?appid=" + MyApplication.APP_ID;
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        MMessageActV2.send(app, args);
        // Robolectric records the intent that send() starts instead of running it, so the test
        // takes it from the application and adds the token extra itself.
        Intent answer = shadowOf(app).getNextStartedActivity().putExtra("wx_token_key", "com.tencent.mm.openapi.token");

        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, answer).setup().get();
        // WXEntryActivity finishes only after it has handled the code, so waiting on isFinishing
        // orders the checks below after the login is saved.
        waitFor(entry::isFinishing);
        assertTrue(AppConfig.getBooleanConfig(Constant.USERLOGINFALG, false));
        assertTrue(AppConfig.getStringConfig(Constant.USERNAME, "").startsWith("微信用户"));

        login.resume();
        assertTrue(login.get().isFinishing());
        assertEquals(1001, shadowOf(login.get()).getResultCode());
    }

    @Test
    public void logOutClearsSavedUser() {
        // Gson reads this loosely written JSON with single quotes and unquoted keys, which puts a
        // logged-in user in place without calling the server.
        AppConfig.setUserInfo(new Gson().fromJson("{code:0,data:{id:7,username:'张三',telephone:'13900000009'}}", UserInfo.class));
        FragmentActivity host = userTab();
        assertEquals("张三", text(host, R.id.user_yhp));
        // logged in: the header opens nothing
        host.findViewById(R.id.user_Rel).performClick();
        // A null next intent means tapping the header started no activity.
        assertNull(shadowOf(host).getNextStartedActivity());

        host.findViewById(R.id.user_tcdl).performClick();
        assertEquals("点击登录", text(host, R.id.user_yhp));
        assertEquals(View.GONE, host.findViewById(R.id.user_tcdl).getVisibility());
        // The default passed is true, so this passes only if false is actually stored and not just
        // when the key is missing.
        assertFalse(AppConfig.getBooleanConfig(Constant.USERLOGINFALG, true));
        assertEquals(0, AppConfig.getIntConfig(Constant.USERID, 0));
        assertEquals("", AppConfig.getStringConfig(Constant.USERNAME, ""));
    }

    @Test
    public void entriesOpenTheirScreens() {
        FragmentActivity host = userTab();
        // Each pair is an entry row id and the activity class that tapping it must start.
        Object[][] entries = {{R.id.user_wdrc_Lin, RemindListActivity.class}, {R.id.user_jf_Lin, JFActivity.class},
                {R.id.user_jfq_Lin, IntegralWallActivity.class}, {R.id.user_jrxx_Lin, TrafficActivity.class},
                {R.id.user_kdcx_Lin, CourierActivity.class}, {R.id.user_wifi_Lin, WiFiActivity.class},
                {R.id.user_setup, UserSetUpActivity.class}};
        for (Object[] e : entries) {
            host.findViewById((Integer) e[0]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // intent from its own click; a row that starts nothing makes this throw
            // NullPointerException.
            assertEquals(((Class<?>) e[1]).getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
