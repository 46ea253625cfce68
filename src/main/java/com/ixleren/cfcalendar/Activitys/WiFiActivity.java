/*
 * Each onResume calls scan. On Android 6.0 and later, scan first checks the fine-location
 * permission and the location service. It then shows the cached results and asks WifiManager for a
 * new scan. The receiver registered in onCreate rebuilds the list when
 * SCAN_RESULTS_AVAILABLE_ACTION arrives. showScanResults removes duplicate SSIDs, turns signal
 * strength into the 1..4 scale, marks the connected network, sorts the rows and passes them to
 * WiFiAdapter. Two flags limit the permission request and the location dialog to one showing each
 * per activity instance, and a granted permission calls scan again.
 */
package com.ixleren.cfcalendar.Activitys;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.WiFiAdapter;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Entitys.WifiBean;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 附近的Wi-Fi：列出系统扫描到的网络（名称、是否已连接、信号强弱）。
 * 6.0 起扫描结果需要定位权限和打开的定位服务，缺少时先申请权限或提示去开启定位。
 */
public class WiFiActivity extends BaseActivity implements View.OnClickListener, DialogManager.OnDialogListener {

    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.wifi_list)
    ListView wifi_list;

    /**
     * Request code that onRequestPermissionsResult checks to pick out the answer to the location
     * permission request.
     */
    private static final int REQUEST_LOCATION = 1;

    WiFiAdapter wiFiAdapter;
    WifiManager wifiManager;
    DialogManager dialogManager;

    /**
     * 权限申请和开启定位的提示每次打开本页各只出现一次（权限对话框关闭后会再次 onResume）
     */
    private boolean isPermissionAsked = false;
    private boolean isSmShown = false;

    /**
     * 系统扫描完成后刷新列表
     */
    private BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A receiver registered without a Handler runs onReceive on the main thread, so the
            // adapter can be updated here directly.
            showScanResults();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        init();
        // The receiver is registered here and removed only in onDestroy, so results that arrive
        // while the screen is paused still rebuild the list.
        registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    }

    @Override
    protected void init() {
        super.init();
        title_name.setText(R.string.user_wifi);
        title_Close.setOnClickListener(this);
        // scan and showScanResults both use wifiManager; init runs in onCreate, before the first
        // onResume, so it is set in time.
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // The adapter is attached before any scan, because showScanResults ends by calling setData
        // on it.
        wiFiAdapter = new WiFiAdapter(this);
        wifi_list.setAdapter(wiFiAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // 从定位设置或权限对话框回来时也会刷新
        scan();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(scanReceiver);
    }

    private void scan() {
        // Below API 23 there is no runtime permission or location check, and the code goes
        // straight to showing results and starting a scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Without the permission nothing is shown or scanned. The request is made only the
            // first time; if it is refused, later calls from onResume return here without asking
            // again, and the list keeps whatever it held.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (!isPermissionAsked) {
                    isPermissionAsked = true;
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
                }
                return;
            }
            // The dialog does not stop the scan: results are still shown and a scan is still
            // started below, even while location is off.
            if (!isLocationEnabled() && !isSmShown) {
                isSmShown = true;
                // The listener is set so that onConfirm and onCancel get the taps; both use the
                // dialogManager field, which is only assigned here.
                dialogManager = new DialogManager(this);
                dialogManager.wifiSm();
                dialogManager.setOnDialogListener(this);
                dialogManager.setShow();
            }
        }
        // Cached results fill the list at once; the new scan answers later through scanReceiver.
        // The return value of startScan is ignored, so if no scan runs, the list keeps the cached
        // results.
        showScanResults();
        wifiManager.startScan();
    }

    private boolean isLocationEnabled() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // LocationManager.isLocationEnabled exists from API 28. Earlier versions count location as
        // on when either the GPS provider or the network provider is enabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return lm.isLocationEnabled();
        }
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * 同名网络只留信号最强的一个；已连接的排在最前，其余按信号由强到弱
     */
    private void showScanResults() {
        List<ScanResult> results = wifiManager.getScanResults();
        String connected = null;
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null && info.getSSID() != null) {
            // getSSID wraps a readable name in double quotes, for example "\"Home\"", while
            // ScanResult.SSID has none; removing the quotes makes the two comparable.
            connected = info.getSSID().replace("\"", "");
        }
        // Keeps one entry per SSID, the one with the highest RSSI. Example: "Home" at -70 dBm and
        // then at -50 dBm keeps -50. When levels are equal the strict > keeps the first one seen.
        Map<String, ScanResult> best = new LinkedHashMap<>();
        if (results != null) {
            for (ScanResult r : results) {
                // Networks with a null or empty SSID, such as hidden ones, get no row.
                if (r.SSID == null || r.SSID.length() == 0) {
                    continue;
                }
                ScanResult old = best.get(r.SSID);
                if (old == null || r.level > old.level) {
                    best.put(r.SSID, r);
                }
            }
        }
        List<WifiBean> list = new ArrayList<>();
        for (ScanResult r : best.values()) {
            WifiBean bean = new WifiBean();
            bean.setWifiName(r.SSID);
            // WifiBean 的 level 1..4 为由强到弱，系统的 0..3 为由弱到强
            bean.setLevel(4 - WifiManager.calculateSignalLevel(r.level, 4));
            // If nothing is connected, connected stays null, equals returns false, and every row
            // is marked as not connected.
            bean.setState(getString(r.SSID.equals(connected) ? R.string.user_ylj : R.string.user_wlj));
            list.add(bean);
        }
        final String connectedName = connected;
        Collections.sort(list, new Comparator<WifiBean>() {
            @Override
            public int compare(WifiBean a, WifiBean b) {
                // With connectedName null both flags are false, so the order rests only on level.
                boolean ca = a.getWifiName().equals(connectedName);
                boolean cb = b.getWifiName().equals(connectedName);
                if (ca != cb) {
                    return ca ? -1 : 1;
                }
                // Sorts by ascending level, so the strongest signal comes first; the subtraction
                // cannot overflow because levels are 1..4. Collections.sort is stable, so equal
                // levels keep the map's first-seen order. Example: connected "Home" at level 3
                // comes before "Cafe" at level 1.
                return a.getLevel() - b.getLevel();
            }
        });
        wiFiAdapter.setData(list);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal, or an empty grantResults from a cancelled request, does nothing here. The
        // next onResume calls scan, which returns without asking again.
        if (requestCode == REQUEST_LOCATION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            scan();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
        }
    }

    /**
     * wifiSm 的确认：去系统设置开启定位
     */
    @Override
    public void onConfirm() {
        // The dialog is closed before leaving. Coming back from location settings triggers
        // onResume and scan, and isSmShown keeps the dialog from showing again.
        dialogManager.setDismiss();
        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }

    @Override
    public void onCancel() {
        // Cancel only closes the dialog. The list keeps what scan already showed, and the dialog
        // does not come back for this instance.
        dialogManager.setDismiss();
    }
}
