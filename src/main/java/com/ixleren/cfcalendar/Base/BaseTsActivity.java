/*
 * Base for activities that extend UmengNotifyClickActivity: before the parent onCreate it makes
 * the status bar transparent on Lollipop and later, then hands the contexts to AppConfig, fetches
 * the DBManager singleton, registers a connectivity receiver and tells the push agent the app
 * started. setNetServer registers the receiver during onCreate and onDestroy unregisters it,
 * pairing the two across the lifecycle. On Android releases below 5 the view with id title_bar is
 * hidden on each resume. showInDialog toggles one lazily built time-selection dialog whose
 * callbacks reach the empty listener methods at the end, for subclasses to override.
 */
package com.ixleren.cfcalendar.Base;

import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixleren.cfcalendar.DB.DBManager;
import com.ixleren.cfcalendar.Interfaces.MyNetFace;
import com.ixleren.cfcalendar.Nets.NetReceiver;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.MyTimeSelectDialog;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotifyClickActivity;

public class BaseTsActivity extends UmengNotifyClickActivity implements MyTimeSelectDialog.onDialogClickListener{

    protected MyTimeSelectDialog mDialog = null;
    protected DBManager db;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // These flags are set before super.onCreate; clearing the translucent flags lets
        // setStatusBarColor apply, and LAYOUT_FULLSCREEN lets the content draw beneath the
        // transparent status bar.
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        super.onCreate(savedInstanceState);
        AppConfig.setContext(getApplicationContext(),this);
        db = DBManager.getInstance(getApplicationContext());
        setNetServer();
        PushAgent.getInstance(BaseTsActivity.this).onAppStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The major version is read from the release string, e.g. "4.4.2" becomes "4", "4", "2",
        // giving 4, which is below 5, so the title bar is hidden.
        String[] versionStr = Build.VERSION.RELEASE.toString().split("\\.");
        int firVersion = Integer.valueOf(versionStr[0]);
        if (firVersion < 5) {
            ViewGroup vp = (ViewGroup) getWindow().findViewById(android.R.id.content);
            // Searching under android.R.id.content covers only the layout set by setContentView;
            // when no title_bar is found the result is null and nothing changes.
            TextView titleBar = (TextView) vp.findViewById(R.id.title_bar);
            if (titleBar != null){
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Same check as onResume, starting from the content frame's first child so a subclass can hide
     * the bar right after setContentView; without a content view getChildAt(0) returns null.
     */
    protected void setTitleBarVis(){
        String[] versionStr = Build.VERSION.RELEASE.toString().split("\\.");
        int firVersion = Integer.valueOf(versionStr[0]);
        if (firVersion < 5) {
            ViewGroup vp = (ViewGroup) getWindow().findViewById(android.R.id.content);
            View mainView = vp.getChildAt(0);
            TextView titleBar = (TextView) mainView.findViewById(R.id.title_bar);
            if (titleBar != null){
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registerReceiver done by setNetServer, which onCreate calls.
        unregisterReceiver(mReceiver);
    }

    /**
     * 网络监听相关
     * */

    NetReceiver mReceiver;//用于检查网络环境

    //设置监听
    public void setNetServer(){
        // The callback only writes the shared static MyApplication.netState, false in setNets and
        // true in setDuankai; NetReceiver decides which network events call each.
        MyNetFace net = new MyNetFace() {
            @Override
            public void setNets() {
                MyApplication.netState = false;
            }

            @Override
            public void setDuankai() {
                MyApplication.netState = true;
            }
        };

        // The filter admits only CONNECTIVITY_ACTION broadcasts; every call makes a new receiver
        // and mReceiver holds only the most recent.
        IntentFilter mFilter = new IntentFilter();
        mReceiver = new NetReceiver(net);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);
    }

    /**
     * 子类实现这个方法，加载数据等操作
     */
    protected void init() {
        // ButterKnife.bind finds views in the current layout, so an overriding subclass should
        // call super.init() after setContentView.
        ButterKnife.bind(this);
    }

    /**
     * 显示萤日历view
     * @param tag
     */
    public void showInDialog(boolean tag) {
        // Built once using the first tag; later calls reuse this dialog, so a different tag is
        // ignored.
        if (mDialog == null) {
            mDialog = new MyTimeSelectDialog(this, tag);
            mDialog.setOnDialogClickListener(this);
        }
        // A second call while the dialog is showing dismisses it, making this a toggle.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            // initCalendar and setTime follow show(); the date passed in comes from MyApplication
            // and is -1 in each field until a page sets it.
            mDialog.initCalendar();
            mDialog.setTime(MyApplication.SELECT_YEAR, MyApplication.SELECT_MONTH, MyApplication.SELECT_DAY);
        }
    }

    /**
     * Empty listener defaults; subclasses override whichever callbacks they need.
     */
    @Override
    public void onClick(int year,int lunarYear,int month,int lunarMonth,int day,int lunarDay,int hours, int minutes) {

    }

    @Override
    public void onClickToDay() {
    }

    /**
     * 弹出或者取消弹出
     * @param b
     */
    @Override
    public void onStat(boolean b) {

    }
}
