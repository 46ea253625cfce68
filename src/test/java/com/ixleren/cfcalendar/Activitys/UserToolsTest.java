/*
 * Exercises the screens under the user tab (settings, feedback, weather, city choice, traffic
 * restriction, parcel tracking and Wi-Fi) under Robolectric. Most tests run against the server at
 * Constant.shangxian. The weather-band and restriction tests instead call answer to start a local
 * HttpServer and point Constant.shangxian at it. keepServer and restoreServer save and put back
 * that address around every test and stop the local server if one was started. Wi-Fi state,
 * location and permissions are set through Robolectric shadows.
 */
package com.ixleren.cfcalendar.Activitys;

import static com.ixleren.cfcalendar.Fragments.UserLoginTest.waitForToast;
import static com.tellatix.videoad.SdkTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BiFunction;

/**
 * The screens under the user tab: settings, feedback, weather, city choice, traffic restriction,
 * parcel tracking and Wi-Fi, against the server stand-in; the branches the weather and restriction
 * screens rest on against answers made here.
 */
@RunWith(RobolectricTestRunner.class)
public class UserToolsTest {

    /**
     * The address in force before the test, restored afterwards because tests here overwrite the
     * static field.
     */
    private String server;
    /**
     * Stays null unless the test called answer.
     */
    private HttpServer fake;

    @Before
    public void keepServer() {
        server = Constant.shangxian;
    }

    @After
    public void restoreServer() {
        // Runs even when the test fails, so a local address never leaks into the next test.
        Constant.shangxian = server;
        if (fake != null) {
            fake.stop(0);
        }
    }

    /** Points the app at a server here that answers (path, city) with the given JSON. */
    private void answer(BiFunction<String, String, String> json) throws Exception {
        // Port 0 lets the system choose a free port; the chosen port is read back when the address
        // is built below.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", ex -> {
            String q = ex.getRequestURI().getQuery(), body;
            try {
                // The regex keeps only the city parameter's value. For "a=1&city=c&b=2" it yields
                // "c"; a query without "city=" is returned whole, since replaceAll changes nothing
                // when there is no match.
                body = json.apply(ex.getRequestURI().getPath(), q == null ? "" : q.replaceAll(".*city=([^&]*).*", "$1"));
            } catch (RuntimeException e) {
                // A json function that throws, for example a split without a comma, is answered
                // with code 1 instead of failing the exchange.
                body = "{\"code\":1}"; // other requests (the push token update)
            }
            byte[] b = body.getBytes(StandardCharsets.UTF_8);
            // The response length is sent up front and the connection is closed after each answer,
            // so every request is answered on its own.
            ex.getResponseHeaders().add("Connection", "close");
            ex.sendResponseHeaders(200, b.length);
            ex.getResponseBody().write(b);
            ex.close();
        });
        fake.start();
        // The trailing slash matters because the app joins request paths onto this base.
        Constant.shangxian = "http://127.0.0.1:" + fake.getAddress().getPort() + "/";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    private static Dialog shownDialogWith(int id) throws Exception {
        // Waits until the latest dialog is showing and contains the view, so an earlier or
        // dismissed dialog is not taken.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsShowServerVersionAndOpenTheirScreens() throws Exception {
        UserSetUpActivity set = open(UserSetUpActivity.class);
        // "1.1" is the newest version reported by the server.
        waitFor(() -> text(set, R.id.user_jcgx_tx).equals("1.1"));
        set.findViewById(R.id.user_gywm_Rel).performClick();
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), about.getComponent().getClassName());
        // The about page URL is built from Constant.doMain and the app's own soft version.
        assertEquals(Constant.doMain + "aboutus.html?softversion=" + AppConfig.getSoftVersion(), about.getStringExtra("URL"));
        assertEquals("关于我们", about.getStringExtra("title"));
        set.findViewById(R.id.user_tqsz_Rel).performClick();
        assertEquals(WeatherSetActivity.class.getName(), started(set));
        set.findViewById(R.id.user_yjfk_Rel).performClick();
        assertEquals(FeedBackActivity.class.getName(), started(set));
    }

    @Test
    public void clearCacheEmptiesIt() throws Exception {
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "page.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3000 bytes is enough for the cache size not to read "0KB" before clearing.
            out.write(new byte[3000]);
        }
        UserSetUpActivity set = open(UserSetUpActivity.class);
        assertFalse(text(set, R.id.user_hcsize).equals("0KB"));
        set.findViewById(R.id.user_qxhc_Rel).performClick();
        shownDialogWith(R.id.dialog_confirm).findViewById(R.id.dialog_confirm).performClick();
        waitForToast("清理成功");
        assertEquals("0KB", text(set, R.id.user_hcsize));
        assertFalse(cached.exists());
    }

    @Test
    public void feedbackIsSent() throws Exception {
        FeedBackActivity fb = open(FeedBackActivity.class);
        ((EditText) fb.findViewById(R.id.feedback_phone)).setText("13900000005");
        fb.findViewById(R.id.feedback_send).performClick();
        // A phone number alone is refused; the content field is also required.
        waitForToast("请完善信息");
        ((EditText) fb.findViewById(R.id.feedback_content)).setText("希望增加节气提醒");
        fb.findViewById(R.id.feedback_send).performClick();
        waitForToast("感谢您的反馈");
        assertTrue(fb.isFinishing());
        // The server writes received feedback to feedback.json in the directory named by the
        // cfcalendar.serverData property; both fields must appear there.
        String saved = new String(Files.readAllBytes(new File(System.getProperty("cfcalendar.serverData"), "feedback.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(saved.contains("希望增加节气提醒") && saved.contains("13900000005"));
    }

    @Test
    public void weatherSetShowsCityRelocatesAndOpensPicker() throws Exception {
        AppConfig.setStringConfig(Constant.LOCATION_PROVINCE, "上海");
        WeatherSetActivity set = open(WeatherSetActivity.class);
        assertEquals("上海", text(set, R.id.weather_uptx));
        set.findViewById(R.id.user_tqgx_Rel).performClick();
        // The relocate row replaces the stored "上海" with "北京市".
        waitFor(() -> text(set, R.id.weather_uptx).equals("北京市"));
        set.findViewById(R.id.user_wzsz_Rel).performClick();
        Intent picker = shadowOf(set).getNextStartedActivity();
        assertEquals(WeatherLocationSetActivity.class.getName(), picker.getComponent().getClassName());
        // The city picker opens with state 1.
        assertEquals(1, picker.getIntExtra("state", 0));
    }

    @Test
    public void weatherInfoShowsStoredCity() throws Exception {
        AppConfig.setStringConfig(Constant.LOCATION_PROVINCE, "北京");
        WeatherInfoActivity w = open(WeatherInfoActivity.class);
        waitFor(() -> text(w, R.id.weather_tqqk).equals("晴"));
        assertEquals("8~21℃", text(w, R.id.weather_wd));
        assertEquals("空气:优", text(w, R.id.weather_kqzl));
        assertEquals("湿度:32%", text(w, R.id.weather_kqsd));
        assertEquals("风向: 北风", text(w, R.id.weather_fx));
        assertEquals("风力:3级", text(w, R.id.weather_fl));
        // The date shows today's day, not a date from the server.
        assertEquals(new SimpleDateFormat("MM月dd").format(new Date()), text(w, R.id.weather_time));
        assertEquals(5, ((ListView) w.findViewById(R.id.weather_list)).getAdapter().getCount());
    }

    @Test
    public void chooseCityStoresItAndReturns() throws Exception {
        AppConfig.setStringConfig(Constant.LOCATION_PROVINCE, "北京");
        WeatherInfoActivity w = open(WeatherInfoActivity.class);
        w.findViewById(R.id.weather_seletc_City).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(w).getNextStartedActivityForResult();
        WeatherLocationSetActivity set = Robolectric.buildActivity(WeatherLocationSetActivity.class, pick.intent).setup().get();
        RecyclerView cities = set.findViewById(R.id.info_rec);
        // Waits for both rows to be bound as children, because findViewHolderForAdapterPosition
        // only finds rows that exist.
        waitFor(() -> cities.getAdapter().getItemCount() == 2 && cities.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            TextView city = cities.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_tx);
            if (city.getText().toString().equals("上海")) {
                city.performClick();
            }
        }
        // A tap on a city row both stores it as the province and shows it at the top.
        assertEquals("上海", AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, ""));
        assertEquals("上海", text(set, R.id.info_loca_tx));
        ((EditText) set.findViewById(R.id.info_search_ed)).setText("北");
        set.findViewById(R.id.info_search).performClick();
        // Searching "北" narrows the two cities down to one.
        waitFor(() -> cities.getAdapter().getItemCount() == 1);

        set.findViewById(R.id.info_loca_tx).performClick();
        assertTrue(set.isFinishing());
        // Feeding the picker's result code back to the weather screen makes it finish as well.
        shadowOf(w).receiveResult(pick.intent, shadowOf(set).getResultCode(), null);
        assertTrue(w.isFinishing());

        // 还没存城市时定位行先不显示，选了城市就出现
        AppConfig.setStringConfig(Constant.LOCATION_PROVINCE, "");
        WeatherLocationSetActivity fresh = Robolectric.buildActivity(WeatherLocationSetActivity.class, pick.intent).setup().get();
        // Nothing stored yet, so the location row starts hidden.
        assertEquals(View.GONE, fresh.findViewById(R.id.info_Lin).getVisibility());
        RecyclerView all = fresh.findViewById(R.id.info_rec);
        waitFor(() -> all.getChildCount() == 2);
        all.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tx).performClick();
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.info_Lin).getVisibility());
    }

    /** Opens the city drop-down as a user does and picks row i; returns the drop-down's list. */
    private static ListView pickCity(TrafficActivity t, int i) {
        t.findViewById(R.id.popup).performClick();
        ListView cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.item_list);
        // Clicking by position with a null view goes through the list's item click listener, as a
        // user tap would.
        cities.performItemClick(null, i, 0);
        return cities;
    }

    @Test
    public void trafficShowsCitiesRestrictions() throws Exception {
        TrafficActivity t = open(TrafficActivity.class);
        waitFor(() -> text(t, R.id.traffice_city).equals("北京"));
        assertEquals("北京", text(t, R.id.popip_text));
        // one pick only: each pick queries twice (the row click and setIndex), and a late answer for an earlier pick may land last
        assertEquals(3, pickCity(t, 2).getAdapter().getCount());
        waitFor(() -> text(t, R.id.traffice_city).equals("上海"));
        assertEquals("上海", text(t, R.id.popip_text));
        assertEquals(View.VISIBLE, t.findViewById(R.id.traffic_bxh).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.traffic_Lin_2).getVisibility());
        // A city without number restrictions shows the traffic_bxh view and hides the two-number
        // row.
        assertTrue(text(t, R.id.traffic_tx).contains("上海不实行尾号限行"));
    }

    @Test
    public void parcelTrackingFindsKnownNumberOnly() throws Exception {
        CourierActivity c = open(CourierActivity.class);
        // Waits for the first company to be shown before typing a number.
        waitFor(() -> text(c, R.id.courier_com).equals("快递公司：顺丰速运"));
        ((EditText) c.findViewById(R.id.courier_number)).setText("SF1234567890");
        c.findViewById(R.id.courier_query).performClick();
        ListView track = shownDialogWith(R.id.dialog_list).findViewById(R.id.dialog_list);
        // The known number returns four tracking rows.
        assertEquals(4, track.getAdapter().getCount());

        ((GridView) c.findViewById(R.id.courier_grid)).performItemClick(null, 1, 0);
        // Grid position 1 switches the company, and the same number is then not found for that
        // company.
        assertEquals("快递公司：中通快递", text(c, R.id.courier_com));
        c.findViewById(R.id.courier_query).performClick();
        waitForToast("没有查到该单号的物流信息");
    }

    private static ScanResult scan(String ssid, int rssi) {
        // Only SSID and level are set; every other ScanResult field keeps its default.
        ScanResult r = new ScanResult();
        r.SSID = ssid;
        r.level = rssi;
        return r;
    }

    private static String row(ListView list, int i, int id) {
        // Binds a fresh row view for position i, so the check does not depend on layout.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void wifiListShowsScanResults() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Five scan results: "office" twice (at -80 and -55) and one with an empty SSID. The
        // expected list has three rows, so the empty name is dropped and "office" is shown once.
        shadowOf(wifi).setScanResults(Arrays.asList(scan("office", -80), scan("cafe", -70), scan("home", -75), scan("office", -55), scan("", -40)));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(wifi).setConnectionInfo(info);

        ListView list = open(WiFiActivity.class).findViewById(R.id.wifi_list);
        assertEquals(3, list.getAdapter().getCount());
        // The connected network "home" comes first, ahead of "office" and "cafe".
        String[][] rows = {{"home", "已连接"}, {"office", "未连接"}, {"cafe", "未连接"}};
        for (int i = 0; i < rows.length; i++) {
            assertEquals(rows[i][0], row(list, i, R.id.tv_item_wifi_name));
            assertEquals(rows[i][1], row(list, i, R.id.tv_item_wifi_status));
        }
        // the system's signal level (0..3, here 1 for every network) picks the icon: level 1 is the second weakest
        ShadowWifiManager.setSignalLevelInPercent(0.5f);
        try {
            ListView weak = open(WiFiActivity.class).findViewById(R.id.wifi_list);
            ImageView icon = weak.getAdapter().getView(0, null, weak).findViewById(R.id.tx_xh_img);
            assertEquals(R.mipmap.wifi2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        } finally {
            // The signal level setting is static, so it is reset even if an assertion fails.
            ShadowWifiManager.setSignalLevelInPercent(1f);
        }
    }

    @Test
    public void wifiAsksForPermissionThenLocation() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
        WiFiActivity w = open(WiFiActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(w).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        // Before permission is granted, the screen only asks for it and shows no dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The permission callback is called by hand because Robolectric does not answer permission
        // requests.
        w.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog sm = shownDialogWith(R.id.dialog_con);
        // With location turned off, the granted permission leads to a dialog mentioning GPS;
        // confirming it opens the system location settings.
        assertTrue(((TextView) sm.findViewById(R.id.dialog_con)).getText().toString().contains("GPS"));
        sm.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(w).getNextStartedActivity().getAction());
    }

    @Test
    public void weatherBandsAndBackgrounds() throws Exception {
        // The city parameter carries "aqi,info". For example, "151,小雪" returns aqi 151 with
        // weather "小雪", which the case table expects to show "中度" with the snow background.
        answer((path, city) -> "{\"code\":0,\"data\":{\"realtime\":[{\"aqi\":" + city.split(",")[0] + ",\"info\":\"" + city.split(",")[1]
                + "\",\"createdate\":\"2025-05-01\"}],\"future\":[{\"weather\":\"晴\",\"temperatures\":\"1~9℃\",\"wDate\":\"2025-05-01\"}]}}");
        // The cases probe the edges of each band (50 and 51, 300 and 301) and pair each weather
        // text with a background. 雨夹雪 and 小雨 both map to the rain background, and 多云 to the
        // default one.
        Object[][] cases = {{"50,晴", "优", R.mipmap.weather_bg}, {"51,阴", "良", R.mipmap.weather_yin_bg},
                {"101,雨夹雪", "轻度", R.mipmap.weather_yu_bg}, {"151,小雪", "中度", R.mipmap.weather_xue_bg},
                {"201,扬沙", "重度", R.mipmap.weather_shachen_bg}, {"301,雾霾", "严重", R.mipmap.weather_wumai_bg},
                {"300,小雨", "重度", R.mipmap.weather_yu_bg}, {"0,多云", "严重", R.mipmap.weather_bg}};
        for (Object[] c : cases) {
            AppConfig.setStringConfig(Constant.LOCATION_PROVINCE, (String) c[0]);
            WeatherInfoActivity w = open(WeatherInfoActivity.class);
            waitFor(() -> text(w, R.id.weather_kqzl).length() > 0);
            // The case key is the assertion message, so a failure names the case that broke.
            assertEquals((String) c[0], "空气:" + c[1], text(w, R.id.weather_kqzl));
            assertEquals((String) c[0], c[2], shadowOf(((ImageView) w.findViewById(R.id.weather_bg_img)).getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void restrictionCodes() throws Exception {
        // getCity returns three cities a, b and c. Every other request gets restriction numbers 3
        // and 8, except for city c, which gets code 1 with a message.
        answer((path, city) -> path.endsWith("getCity")
                ? "{\"code\":0,\"data\":[{\"city\":\"a\",\"cityName\":\"甲\"},{\"city\":\"b\",\"cityName\":\"乙\"},{\"city\":\"c\",\"cityName\":\"丙\"}]}"
                : city.equals("c") ? "{\"code\":1,\"msg\":\"暂不支持该城市\"}"
                : "{\"code\":0,\"data\":{\"cityname\":\"" + city + "\",\"xxweihao\":[3,8],"
                + "\"remarks\":\"R\",\"fine\":\"F\",\"des\":[{\"time\":\"T\",\"place\":\"P\",\"info\":\"I\"}]}}");
        TrafficActivity t = open(TrafficActivity.class);
        waitFor(() -> text(t, R.id.traffice_city).equals("a"));
        assertEquals("3", text(t, R.id.traffic_wh1));
        assertEquals("8", text(t, R.id.traffic_wh2));
        assertEquals(View.VISIBLE, t.findViewById(R.id.traffic_Lin_2).getVisibility());
        assertEquals(View.GONE, t.findViewById(R.id.traffic_bxh).getVisibility());
        // Two full-width spaces lead the text, followed by remarks, fine, time, place and info
        // joined without separators.
        assertEquals("　　RFTPI", text(t, R.id.traffic_tx));

        pickCity(t, 2);
        waitForToast("暂不支持该城市");
        // After the refusal, the screen keeps showing the previous city.
        assertEquals("a", text(t, R.id.traffice_city));
    }
}
