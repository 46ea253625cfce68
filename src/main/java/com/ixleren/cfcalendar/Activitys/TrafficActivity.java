/*
 * Shows a date label, loads a list of cities and, for the chosen city, fetches a record and shows
 * its fields. The code only makes requests while MyApplication.netState is false. onCreate runs
 * init, which wires listeners, creates the adapter and writes the date, and then getData. getData
 * fills the shared data list and the adapter. Tapping the popup row opens a dropdown over that
 * list, and picking a city calls queryTraffic. The adapter's onTrafficClick callback also calls
 * queryTraffic. queryTraffic fills or hides the detail views according to the response code.
 */
package com.ixleren.cfcalendar.Activitys;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.TrafficAdapter;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.Traffic;
import com.ixleren.cfcalendar.Entitys.Traffics;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.CalendarUtils;
import com.ixleren.cfcalendar.Utils.Constant;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * Acts as its own listener for view clicks, grid item clicks and the adapter's city callback.
 */
public class TrafficActivity extends BaseActivity implements View.OnClickListener, TrafficAdapter.OnTrafficListener,  AdapterView.OnItemClickListener{

    @BindView(R.id.traffic_grid)
    GridView traffic_grid;
    @BindView(R.id.traffic_wh1)
    TextView traffic_wh1;
    @BindView(R.id.traffic_wh2)
    TextView traffic_wh2;
    @BindView(R.id.traffice_city)
    TextView traffice_city;
    @BindView(R.id.traffic_tx)
    TextView traffic_tx;
    @BindView(R.id.traffic_bxh)
    TextView traffic_bxh;
    @BindView(R.id.traffic_tx1)
    TextView traffic_tx1;
    @BindView(R.id.traffic_Lin_2)
    LinearLayout traffic_Lin_2;
    @BindView(R.id.traffic_rq)
    TextView traffic_rq;
    @BindView(R.id.popup)
    LinearLayout popup;
    @BindView(R.id.popip_text)
    TextView popip_text;
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;

    TrafficAdapter trafficAdapter;
    /**
     * Holds the most recently received record and is overwritten on each successful query with
     * code 0 or 2.
     */
    Traffic.DataBean trafficData;
    MovieLoader movieLoader;

    /**
     * Stays null until the first successful city list response; the popup guard and the dropdown's
     * item clicks both depend on it.
     */
    List<Traffics.DataBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, so the activity stays open with whatever
        // part of the screen was already set up.
        try {
            setContentView(R.layout.activity_traffic);
            init();
            // Must run after init, because its success callback writes to trafficAdapter, which
            // init creates.
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        super.init();
        title_Close.setOnClickListener(this);
        traffic_grid.setOnItemClickListener(this);
        popup.setOnClickListener(this);
        popup.setVisibility(View.VISIBLE);
        title_name.setText(R.string.tx_jrxx);
        // The adapter is attached to a ListView only when the dropdown is opened; until then it
        // just holds the data and the selected index.
        trafficAdapter = new TrafficAdapter(this);
        trafficAdapter.setOnTrafficListener(this);

        CalendarUtils cu = new CalendarUtils();
        // Adds 1 to getSystemMonth, so the month is treated as zero-based; for example, a return
        // of 2 and a day of 15 give the weekday text followed by ",3月15日".
        traffic_rq.setText(cu.getDayOfMonthTv(cu.getDayIsWeek())+","+(cu.getSystemMonth()+1)+"月"+cu.getSystemDay()+"日");

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            case R.id.popup:
                // Shows a toast instead of opening an empty dropdown, both before the list arrives
                // and when the list is empty.
                if (data == null || data.size() <= 0){
                    Toast.makeText(TrafficActivity.this, "城市数据获取中，请稍候", Toast.LENGTH_SHORT).show();
                }else {
                    initPop(popup);
                }
                break;
        }
    }

    /**
     * Builds a new PopupWindow on each call; it shares the one trafficAdapter, so the selection
     * mark persists between openings.
     */
    private void initPop(LinearLayout popup) {
        try {
            popup.setVisibility(View.VISIBLE);
            View contentview = LayoutInflater.from(this).inflate(R.layout.item_popup_traffic, null, false);
            ListView item_list = (ListView) contentview.findViewById(R.id.item_list);
            item_list.setAdapter(trafficAdapter);
            // The width of 200 is in pixels, not dp. The final true makes the window focusable so
            // it receives touches.
            final PopupWindow window = new PopupWindow(contentview, 200, WindowManager.LayoutParams.WRAP_CONTENT, true);
            // A background drawable is set so that setOutsideTouchable can dismiss the window on a
            // touch outside it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setOutsideTouchable(true);
            window.setTouchable(true);
            window.showAsDropDown(popup, 0, 0);
            item_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes data directly; it matches the adapter rows because both
                    // were filled from the same list in getData.
                    popip_text.setText(data.get(position).getCityName());
                    queryTraffic(data.get(position).getCity());
                    trafficAdapter.setIndex(position);
                    window.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrafficClick(String city) {
        queryTraffic(city);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        trafficAdapter.setIndex(position);
    }

    private void getData(){
        try {
            // When MyApplication.netState is true, no request is made and data stays null, so the
            // popup keeps showing the waiting toast.
            if (!MyApplication.netState){
                MovieLoader.getInstance(Constant.shangxian).getTrafficData().subscribe(new SubscriberAdapter<Traffics>() {
                    @Override
                    public void onSuccess(Traffics trafficData) {
                        // A nonzero code only shows the server message; data and the adapter keep
                        // their previous contents.
                        if (trafficData.getCode() != 0){
                            Toast.makeText(TrafficActivity.this, trafficData.getMsg(), Toast.LENGTH_SHORT).show();
                        }else {
                            data = trafficData.getData();
                            trafficAdapter.setData(trafficData.getData());
                            // Marks the first city as selected and shows its name; no query for
                            // that city is made here.
                            trafficAdapter.setIndex(0);
                            popip_text.setText(data.get(0).getCityName());

                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MobclickAgent is called on both onResume and onPause, so each visible period is reported
        // as one session.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Requests the record for the given city code and updates the views on the UI callback;
     * failures inside the try are only printed.
     */
    private void queryTraffic(String city){
        try {
            if (!MyApplication.netState){
                MovieLoader.getInstance(Constant.shangxian).queryTraffic(city).subscribe(new SubscriberAdapter<Traffic>() {
                    @Override
                    public void onSuccess(Traffic traffic) {
                        switch (traffic.getCode()) {
                            case 0:
                                traffic_bxh.setVisibility(View.GONE);
                                traffic_tx1.setVisibility(View.VISIBLE);
                                traffic_Lin_2.setVisibility(View.VISIBLE);
                                trafficData = traffic.getData();
                                // The two number fields are written only when at least two entries
                                // exist; otherwise they keep the values from an earlier city.
                                if (trafficData.getXxweihao().size() >= 2){
                                    // String.valueOf makes setText receive text; passing an int
                                    // would select the resource-ID overload instead.
                                    traffic_wh1.setText(""+String.valueOf(trafficData.getXxweihao().get(0)));
                                    traffic_wh2.setText(""+String.valueOf(trafficData.getXxweihao().get(1)));
                                }
                                traffice_city.setText(trafficData.getCityname());
                                // Starts with two full-width spaces as indentation, then the
                                // remarks and the fine joined with no separator.
                                traffic_tx.setText("　　" + trafficData.getRemarks() + trafficData.getFine());
                                String s = "";
                                // Appends time, place and info of each entry with no separators;
                                // for example, entries (7:00, A, x) and (9:00, B, y) add
                                // "7:00Ax9:00By".
                                for (int i = 0; i < trafficData.getDes().size(); i++) {
                                    s = s + trafficData.getDes().get(i).getTime() + trafficData.getDes().get(i).getPlace() + trafficData.getDes().get(i).getInfo();
                                }
                                traffic_tx.setText(traffic_tx.getText().toString()+s);
                                break;
                            // Code 2 shows traffic_bxh and hides the number rows; the text is
                            // built the same way, and the number list is not read.
                            case 2:
                                traffic_bxh.setVisibility(View.VISIBLE);
                                traffic_tx1.setVisibility(View.GONE);
                                traffic_Lin_2.setVisibility(View.GONE);
                                trafficData = traffic.getData();
                                traffice_city.setText(trafficData.getCityname());
                                traffic_tx.setText("　　" + trafficData.getRemarks() + trafficData.getFine());
                                String s1 = "";
                                for (int i = 0; i < trafficData.getDes().size(); i++) {
                                    s1 = s1 + trafficData.getDes().get(i).getTime() + trafficData.getDes().get(i).getPlace() + trafficData.getDes().get(i).getInfo();
                                }
                                traffic_tx.setText(traffic_tx.getText().toString()+s1);
                                break;
                            // Any other code only shows the message, so the views still show the
                            // previous city's record.
                            default:
                                Toast.makeText(TrafficActivity.this, traffic.getMsg(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
