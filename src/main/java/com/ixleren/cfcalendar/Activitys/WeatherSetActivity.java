/*
 * Lets the user refresh the weather location or pick it by hand. One row starts a new
 * BDLocationUtils lookup and shows the returned location text. Another row opens
 * WeatherLocationSetActivity with state 1. weather_uptx is filled from the stored city in init and
 * in each onResume, so a city chosen on the other screen shows on return. onConfirm and onCancel
 * both dismiss dialogManager, and onConfirm also stores the label picked from arr.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.BDLocationUtils;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.umeng.analytics.MobclickAgent;

public class WeatherSetActivity extends BaseActivity implements View.OnClickListener, DialogManager.OnDialogSelectListener, BDLocationUtils.OnLoadLocation {
    @BindView(R.id.user_tqgx_Rel)
    RelativeLayout user_tqgx_Rel;
    @BindView(R.id.user_wzsz_Rel)
    RelativeLayout user_wzsz_Rel;
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.weather_uptx)
    TextView weather_uptx;
    DialogManager dialogManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_weather_set);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        weather_uptx.setText(AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        super.init();
        title_Close.setOnClickListener(this);
        user_tqgx_Rel.setOnClickListener(this);
        user_wzsz_Rel.setOnClickListener(this);
        weather_uptx.setText(AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, ""));
        title_name.setText(R.string.tx_tqsz);
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            // Sets MyApplication.isWeatherFirst before starting the location client; each tap
            // creates a new BDLocationUtils, with this activity as its listener, whose location()
            // later receives the result.
            case R.id.user_tqgx_Rel:
                MyApplication.isWeatherFirst = true;
                BDLocationUtils bdLocationUtils = new BDLocationUtils(this);
                bdLocationUtils.doLocation();
                bdLocationUtils.mLocationClient.start();
                bdLocationUtils.setOnLoadLocation(this);
                break;
            case R.id.user_wzsz_Rel:
                intent.setClass(this, WeatherLocationSetActivity.class);
                intent.putExtra("state", 1);
                startActivity(intent);
                break;
        }
    }

    /**
     * Five labels, indexed 0 to 4 by the dialog's confirm index; onConfirm stores the chosen one
     * under the "weather_uptx" key.
     */
    String[] arr = new String[]{"每1小时", "每3小时", "每6小时", "每12小时", "每24小时"};

    @Override
    public void onConfirm(int index) {
        dialogManager.setDismiss();
        AppConfig.setStringConfig("weather_uptx", arr[index]);
        // Reading the value back with arr[index] as the default shows the label just stored.
        weather_uptx.setText(AppConfig.getStringConfig("weather_uptx", arr[index]));
    }

    @Override
    public void onCancel() {
        dialogManager.setDismiss();
    }

    @Override
    public void location(String location) {
        // The callback's text replaces the stored city in this view until the next onResume writes
        // the stored value again.
        weather_uptx.setText(location);
    }
}
