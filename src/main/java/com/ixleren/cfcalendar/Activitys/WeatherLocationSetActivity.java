/*
 * Lets the user choose the weather city. onCreate loads a city list, and the search button reloads
 * it using the typed text; both results replace data and the adapter's contents. Tapping a grid
 * item stores that city under Constant.LOCATION_PROVINCE and shows it in the current-location row.
 * What a tap on that row does depends on the "state" extra: 1 opens WeatherInfoActivity, and any
 * other value sets result code 1 and finishes, which WeatherInfoActivity answers by finishing as
 * well.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.WeatherLocationSetAdapter;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Entitys.WeatherLocationInfo;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class WeatherLocationSetActivity extends BaseActivity implements
        WeatherLocationSetAdapter.onItemClickListener, View.OnClickListener {
    @BindView(R.id.info_search)
    ImageView info_search;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.info_search_ed)
    EditText info_search_ed;
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.info_loca_tx)
    TextView info_loca_tx;
    @BindView(R.id.info_Lin)
    LinearLayout info_Lin;
    @BindView(R.id.info_rec)
    RecyclerView info_rec;
    WeatherLocationSetAdapter adapter;
    /**
     * Holds the list the adapter last received; grid positions index into it, so it is replaced
     * together with the adapter data.
     */
    List<WeatherLocationInfo.DataBean> data;
    /**
     * Read once in init from the "state" extra, defaulting to 0; WeatherSetActivity sends 1 and
     * WeatherInfoActivity sends 0.
     */
    int state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_weather_location_set);
            init();
            getWeatherLocationList();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        super.init();
        state = getIntent().getIntExtra("state", 0);
        title_name.setText(getString(R.string.tx_wzgl));
        info_loca_tx.setText(AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, ""));
        // The current-location row is hidden when no city is stored; picking a city shows it.
        if (info_loca_tx.getText().toString().equals("")) {
            info_Lin.setVisibility(View.GONE);
        }
        // Three columns per row, so positions 0 to 2 form the first row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        info_rec.setLayoutManager(manager);
        adapter = new WeatherLocationSetAdapter();
        adapter.setOnItemClickListener(this);
        info_rec.setAdapter(adapter);
        title_Close.setOnClickListener(this);
        info_search.setOnClickListener(this);
        info_loca_tx.setOnClickListener(this);
    }

    @Override
    public void onClick(int position) {
        // The city is written to config first and then read back for display, so the row shows
        // exactly what the other screens will read.
        AppConfig.setStringConfig(Constant.LOCATION_PROVINCE, data.get(position).getCity());
        info_loca_tx.setText(AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, ""));
        info_Lin.setVisibility(View.VISIBLE);
    }

    /**
     * Same request as searchWeatherLocationInfo but with an empty name, run once from onCreate. On
     * code 0, data and the adapter both get the returned list; otherwise the response message is
     * toasted and the old list stays.
     */
    private void getWeatherLocationList() {
        MovieLoader.getInstance(Constant.shangxian).searchWeatherLocationInfo("").
                subscribe(new SubscriberAdapter<WeatherLocationInfo>() {
                    @Override
                    public void onSuccess(WeatherLocationInfo result) {
                        if (result.getCode() == 0) {
                            data = result.getData();
                            adapter.setData(data);
                        } else {
                            Toast.makeText(WeatherLocationSetActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * 搜索数据
     */
    private void searchWeatherLocationInfo(String cityName) {
        MovieLoader.getInstance(Constant.shangxian).searchWeatherLocationInfo(cityName).
                subscribe(new SubscriberAdapter<WeatherLocationInfo>() {
                    @Override
                    public void onSuccess(WeatherLocationInfo result) {
                        if (result.getCode() == 0) {
                            data = result.getData();
                            adapter.setData(data);
                        } else {
                            Toast.makeText(WeatherLocationSetActivity.this, result.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            case R.id.info_search:
                // The typed text is trimmed, so an entry of only spaces sends an empty name, the
                // same request as the initial load.
                searchWeatherLocationInfo(info_search_ed.getText().toString().trim());
                break;
            case R.id.info_loca_tx:
                // With state 1, which WeatherSetActivity sets, a weather screen is started on top;
                // otherwise result code 1 goes back to WeatherInfoActivity, whose onActivityResult
                // then finishes it too.
                if (state == 1) {
                    Intent intent = new Intent();
                    intent.setClass(this, WeatherInfoActivity.class);
                    startActivity(intent);
                } else {
                    setResult(1);
                    finish();
                }
                break;
        }
    }

}
