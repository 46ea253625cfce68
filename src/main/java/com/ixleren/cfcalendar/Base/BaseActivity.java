/*
 * Shared base for activities: before the parent onCreate it makes the status bar transparent on
 * Lollipop and later, then hands the contexts to AppConfig, fetches the DBManager singleton,
 * registers a connectivity receiver and tells the push agent the app started. The receiver
 * registered by setNetServer during onCreate is unregistered in onDestroy, so the two are paired
 * across the lifecycle. On Android releases below 5 the view with id title_bar is hidden on each
 * resume. showInDialog toggles one lazily built time-selection dialog, whose callbacks land on the
 * empty listener methods at the end, for subclasses to override.
 */
package com.ixleren.cfcalendar.Base;

import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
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

public class BaseActivity extends FragmentActivity implements MyTimeSelectDialog.onDialogClickListener{

    protected MyTimeSelectDialog mDialog = null;
    protected DBManager db;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window flags are set before super.onCreate; the translucent flags are cleared so
        // setStatusBarColor can take effect, and LAYOUT_FULLSCREEN lets the content draw under the
        // now transparent status bar.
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
        PushAgent.getInstance(BaseActivity.this).onAppStart();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The major version comes from the release string, e.g. "4.4.2" splits into "4", "4", "2"
        // and gives 4, which is below 5 and hides the title bar.
        String[] versionStr = Build.VERSION.RELEASE.toString().split("\\.");
        int firVersion = Integer.valueOf(versionStr[0]);
        if (firVersion < 5) {
            ViewGroup vp = (ViewGroup) getWindow().findViewById(android.R.id.content);
            // The search is limited to android.R.id.content, the frame holding the layout set by
            // setContentView; a null result means the layout has no title bar and nothing changes.
            TextView titleBar = (TextView) vp.findViewById(R.id.title_bar);
            if (titleBar != null){
                titleBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Runs the same check as onResume, but from the first child of the content frame, so a
     * subclass can hide the bar right after setContentView; before a content view is set
     * getChildAt(0) returns null.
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
        // Pairs with the registerReceiver call made through setNetServer in onCreate.
        unregisterReceiver(mReceiver);
    }

    /**
     * 网络监听相关
     * */

    NetReceiver mReceiver;//用于检查网络环境

    //设置监听
    public void setNetServer(){
        // The callback only writes the shared static MyApplication.netState, false from setNets
        // and true from setDuankai; which network events call each one is decided inside
        // NetReceiver.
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

        // Only CONNECTIVITY_ACTION broadcasts reach the receiver; each call builds a new receiver
        // and mReceiver keeps only the latest.
        IntentFilter mFilter = new IntentFilter();
        mReceiver = new NetReceiver(net);
        mFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(mReceiver, mFilter);
    }

    /**
     * 子类实现这个方法，加载数据等操作
     */
    protected void init() {
        // ButterKnife.bind looks up views in the current layout, so a subclass overriding init
        // should call super.init() after setContentView.
        ButterKnife.bind(this);
    }

    /**
     * 显示萤日历view
     * @param tag
     */
    public void showInDialog(boolean tag) {
        // The dialog is built once with the first tag given; later calls reuse it and a different
        // tag has no effect.
        if (mDialog == null) {
            mDialog = new MyTimeSelectDialog(this, tag);
            mDialog.setOnDialogClickListener(this);
        }
        // Calling again while the dialog is visible closes it, so one method both opens and closes
        // it.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        } else {
            mDialog.setCancelable(true);
            mDialog.setCanceledOnTouchOutside(true);
            mDialog.show();
            // initCalendar and setTime run after show(); setTime gets the selected date from
            // MyApplication, whose fields stay -1 until a page sets them.
            mDialog.initCalendar();
            mDialog.setTime(MyApplication.SELECT_YEAR, MyApplication.SELECT_MONTH, MyApplication.SELECT_DAY);
        }
    }

    /**
     * Empty defaults for the dialog listener; subclasses override the ones they react to.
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
