/*
 * Lets the user pick a courier company from a grid and look up a tracking number. getData loads
 * the company list into CourierAdapter and selects the first entry; each selection, by grid tap or
 * by setIndex, comes back through onClick(String, String), which stores courierCode and shows the
 * name. The query button checks that a company and a number are both present, then queryCourier
 * shows a loading dialog and swaps it for a result dialog. Both network calls are made only while
 * MyApplication.netState is false.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.CourierAdapter;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.Courier;
import com.ixleren.cfcalendar.Entitys.Couriers;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.umeng.analytics.MobclickAgent;

/**
 * 快递查询：选一家快递公司，输入单号，查询结果在对话框中列出
 */
public class CourierActivity extends BaseActivity implements View.OnClickListener, CourierAdapter.OnCourierListener, AdapterView.OnItemClickListener {

    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.courier_com)
    TextView courier_com;
    @BindView(R.id.courier_number)
    EditText courier_number;
    @BindView(R.id.courier_query)
    TextView courier_query;
    @BindView(R.id.courier_grid)
    GridView courier_grid;

    /**
     * The grid's data source; selecting an index in it triggers the company callback below.
     */
    CourierAdapter courierAdapter;
    /**
     * Holds whichever dialog is showing: first the loading dialog, then the result dialog that
     * replaces it.
     */
    DialogManager dialogManager;

    /**
     * 选中公司的查询编码（Couriers.DataBean.getNo），公司表到达前为 null
     */
    String courierCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_courier);
            // init must set up the adapter before getData, because the reply writes into it.
            init();
            getData();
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
        title_name.setText(R.string.user_kdcx);
        title_Close.setOnClickListener(this);
        courier_query.setOnClickListener(this);
        courierAdapter = new CourierAdapter(this);
        courierAdapter.setOnCourierListener(this);
        courier_grid.setAdapter(courierAdapter);
        courier_grid.setOnItemClickListener(this);
    }

    /**
     * 取可查的快递公司；成功后选中第一家
     */
    private void getData() {
        if (!MyApplication.netState) {
            // A list with code 0 and at least one entry replaces the adapter data; anything else
            // only shows the server message, and the adapter stays as it was.
            MovieLoader.getInstance(Constant.shangxian).getCourierData().subscribe(new SubscriberAdapter<Couriers>() {
                @Override
                public void onSuccess(Couriers couriers) {
                    if (couriers.getCode() == 0 && couriers.getData() != null && couriers.getData().size() > 0) {
                        courierAdapter.setData(couriers.getData());
                        // Selecting index 0 sets the first company at once through the adapter
                        // callback, so the user can query without tapping the grid.
                        courierAdapter.setIndex(0);
                    } else {
                        Toast.makeText(CourierActivity.this, couriers.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    }

    /**
     * 查询一个单号：code 0 时在对话框中显示物流记录，否则显示服务器的 msg
     */
    private void queryCourier(String code, String number) {
        if (!MyApplication.netState) {
            dialogManager = new DialogManager(this);
            dialogManager.initdownLoading();
            MovieLoader.getInstance(Constant.shangxian).getCourierData(code, number).subscribe(new SubscriberAdapter<Courier>() {
                @Override
                public void onSuccess(Courier courier) {
                    // The loading dialog is closed before either outcome, and a new DialogManager
                    // is created for the result, so the two dialogs are never shared.
                    dialogManager.setDismiss();
                    if (courier.getCode() == 0 && courier.getData() != null) {
                        dialogManager = new DialogManager(CourierActivity.this);
                        dialogManager.courierResult(courier.getData());
                        dialogManager.setShow();
                    } else {
                        Toast.makeText(CourierActivity.this, courier.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Without this, a failed request would leave the loading dialog open.
                    dialogManager.setDismiss();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
            case R.id.courier_query:
                String number = courier_number.getText().toString().trim();
                // The company is checked before the number, so with no companies loaded the user
                // is told to pick one even if the number is empty.
                if (courierCode == null) {
                    Toast.makeText(this, R.string.user_qxzgs, Toast.LENGTH_SHORT).show();
                } else if (number.equals("")) {
                    Toast.makeText(this, R.string.user_qsrdh, Toast.LENGTH_SHORT).show();
                } else {
                    queryCourier(courierCode, number);
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Grid taps do not set courierCode directly; they go through the adapter, which calls back
        // onClick(String, String).
        courierAdapter.setIndex(position);
    }

    /**
     * CourierAdapter.setIndex 选中公司后回调：companyCode 为公司编码，companyName 为公司名称
     */
    @Override
    public void onClick(String companyCode, String companyName) {
        courierCode = companyCode;
        // The company name fills the format argument of the user_kdgs string.
        courier_com.setText(getString(R.string.user_kdgs, companyName));
    }
}
