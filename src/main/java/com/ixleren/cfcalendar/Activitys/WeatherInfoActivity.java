/*
 * Shows the weather for the city stored under Constant.LOCATION_PROVINCE. Each onResume puts that
 * city in the header and requests its weather through MovieLoader. The success callback then fills
 * the text views, the background image and the forecast list. The select-city row opens
 * WeatherLocationSetActivity for a result, with request code 2 and state 0; if that screen answers
 * with result code 1, this activity finishes too. getKqzl and getWeatherId turn the response's
 * index and condition text into a label and an image.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.WeatherInfoAdapter;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Entitys.WeatherInfo;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Views.ListViewForScrollView;
import com.umeng.analytics.MobclickAgent;

public class WeatherInfoActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.weather_bg_img)
    ImageView weather_bg_img;
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.weather_location)
    TextView weather_location;
    @BindView(R.id.weather_wd)
    TextView weather_wd;
    @BindView(R.id.weather_list)
    ListViewForScrollView weather_list;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.weather_tqqk)
    TextView weather_tqqk;
    @BindView(R.id.weather_time)
    TextView weather_time;
    @BindView(R.id.weather_kqzl)
    TextView weather_kqzl;
    @BindView(R.id.weather_kqsd)
    TextView weather_kqsd;
    @BindView(R.id.weather_fx)
    TextView weather_fx;
    @BindView(R.id.weather_fl)
    TextView weather_fl;
    @BindView(R.id.weather_seletc_City)
    RelativeLayout weather_seletc_City;
    @BindView(R.id.weather_Rel)
    RelativeLayout weather_Rel;
    WeatherInfoAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // setContentView runs before init so the layout's views exist when init wires them; an
        // exception from either is printed rather than rethrown.
        try {
            setContentView(R.layout.activity_weather_info);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reading the city here instead of in onCreate means a city changed on another screen is
        // shown and fetched again each time this activity returns to the front; an unset city
        // gives the empty string.
        weather_location.setText(AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, ""));
        getWeatherInfo(AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, ""));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        super.init();

        title_name.setText("");
        adapter = new WeatherInfoAdapter(getApplicationContext());
        weather_list.setAdapter(adapter);
        weather_seletc_City.setOnClickListener(this);
        title_Close.setOnClickListener(this);
    }

    /**
     * The request completes asynchronously, and the views change only when the response code is 0,
     * so any other code leaves the earlier content on screen.
     */
    private void getWeatherInfo(String cityname) {
        MovieLoader.getInstance(Constant.shangxian).getWeatherInfo(cityname).
                subscribe(new SubscriberAdapter<WeatherInfo>() {
                    @Override
                    public void onSuccess(WeatherInfo result) {
                        if (result.getCode() == 0) {
                            // The first realtime entry feeds the condition fields, while the first
                            // future entry gives the temperature line and the whole future list
                            // goes to the adapter.
                            WeatherInfo.DataBean.RealtimeBean realtimeBean = result.getData().getRealtime().get(0);
                            WeatherInfo.DataBean.FutureBean futureBean = result.getData().getFuture().get(0);
                            weather_kqzl.setText("空气:" + getKqzl(realtimeBean.getAqi()));
                            weather_kqsd.setText("湿度:" + realtimeBean.getHumidity());
                            weather_fx.setText("风向: " + realtimeBean.getDirect());
                            weather_tqqk.setText(realtimeBean.getInfo());
                            weather_fl.setText("风力:" + realtimeBean.getPower());
                            weather_wd.setText(futureBean.getTemperatures());
                            // The creation date is parsed with the yyyy-MM-dd pattern into
                            // milliseconds, then formatted back with the month-and-day pattern for
                            // display.
                            long stringToDate = AppConfig.getStringToDate(realtimeBean.getCreatedate(), "yyyy-MM-dd");
                            weather_time.setText(AppConfig.getDateToString(stringToDate, "MM月dd"));
                            weather_bg_img.setImageResource(getWeatherId(realtimeBean.getInfo()));
                            adapter.setData(result.getData().getFuture());
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            case R.id.weather_seletc_City:
                intent.setClass(this, WeatherLocationSetActivity.class);
                // State 0 makes a tap on the chosen city in WeatherLocationSetActivity finish with
                // result code 1 instead of opening another weather screen.
                intent.putExtra("state", 0);
                startActivityForResult(intent, 2);
                break;
        }
    }

    /**
     * Buckets the index by the upper bounds 50, 100, 150, 200 and 300, each range open below and
     * closed above; 120, for example, fails the first two tests and gets the third label. Values
     * of 0 or less fall to the final else, the same as values above 300.
     */
    private String getKqzl(int aiq) {
        String kqzl_info = "";
        if (aiq > 0 && aiq <= 50) {
            kqzl_info = "优";
        } else if (aiq > 50 && aiq <= 100) {
            kqzl_info = "良";
        } else if (aiq > 100 && aiq <= 150) {
            kqzl_info = "轻度";
        } else if (aiq > 150 && aiq <= 200) {
            kqzl_info = "中度";
        } else if (aiq > 200 && aiq <= 300) {
            kqzl_info = "重度";
        } else {
            kqzl_info = "严重";
        }
        return kqzl_info;
    }


    /**
     * Tests run in order and the first match wins, so text with both 雨 and 雪 gets weather_yu_bg
     * before the 雪-only test is reached, and text with 晴 gets weather_bg even if it also holds a
     * later keyword; text matching nothing also gets weather_bg.
     */
    private int getWeatherId(String info) {
        int weather_id = 0;
        if (info.contains("雨") && info.contains("雪")) {
            weather_id = R.mipmap.weather_yu_bg;
        } else if (info.contains("晴")) {
            weather_id = R.mipmap.weather_bg;
        } else if (info.contains("阴")) {
            weather_id = R.mipmap.weather_yin_bg;
        } else if (info.contains("雪")) {
            weather_id = R.mipmap.weather_xue_bg;
        } else if (info.contains("沙")) {
            weather_id = R.mipmap.weather_shachen_bg;
        } else if (info.contains("雨")) {
            weather_id = R.mipmap.weather_yu_bg;
        } else if (info.contains("雾霾")) {
            weather_id = R.mipmap.weather_wumai_bg;
        } else {
            weather_id = R.mipmap.weather_bg;
        }
        return weather_id;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 is handled. Result code 1 comes from a tap on the current city in
        // the location screen, while a back press returns RESULT_CANCELED and keeps this screen,
        // whose onResume then reloads.
        switch (requestCode) {
            case 2:
                if (resultCode == 1) {
                    finish();
                }
                break;
        }
    }


}
