/*
 * Shows a list of apps from the Appshop endpoint that can be refreshed and extended by scrolling,
 * 15 rows per page. onCreate sets the layout, init wires the close button, the vertical list and
 * the adapter, and getData(true) loads the first page. Pull-to-refresh calls getData(true), which
 * starts again at page 1 and replaces the rows. Load-more calls getData(false), which moves to the
 * next page and appends its rows. The page counter and the data list are shared between these
 * callbacks and the response handler. Tapping a row opens AppDetailActivity for that package.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.IntegralWallAdapter;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.CalendarApp;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.Constant;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 积分墙
 */

public class IntegralWallActivity extends BaseActivity implements View.OnClickListener, IntegralWallAdapter.OnIntegralwallListener, XRecyclerView.LoadingListener {

    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;

    @BindView(R.id.integralwall_XR)
    XRecyclerView integralwall_XR;

    IntegralWallAdapter integralWallAdapter;

    MovieLoader movieLoader;

    /**
     * One-based number of the page last requested. Refresh sets it to 1 and load-more raises it by
     * one; a failed load-more lowers it again.
     */
    int page=1;

   /**
    * Rows gathered across all loaded pages. It stays null until the first successful response, and
    * after each change the whole list is passed to the adapter.
    */
   List<CalendarApp.DataBean> data=null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup or the first request is only printed, so the screen stays
        // open without rows.
        try {
            setContentView(R.layout.activity_integral_wall);
            init();
            getData(true);
        }catch (Exception e){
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
        title_Close.setOnClickListener(this);
        LinearLayoutManager manager= new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        integralwall_XR.setLayoutManager(manager);
        integralwall_XR.setLoadingListener(this);
        integralWallAdapter=new IntegralWallAdapter(this);
        integralwall_XR.setAdapter(integralWallAdapter);
        integralWallAdapter.setOnIntegralwallListener(this);
        title_name.setText(R.string.tx_jfq);
    }

    /**
     * 获取数据
     */
    private void getData(boolean state){
        if(state){
            page=1;
        }else {
            page++;
        }
        // A request is sent only while MyApplication.netState is false.
        if(!MyApplication.netState){
            MovieLoader.getInstance(Constant.Appshop).getCalendarAppList(page,15).subscribe(new SubscriberAdapter<CalendarApp>() {
                @Override
                public void onSuccess(CalendarApp calendarApp) {
                    // Code 0 fills the list, code 2 resets the page counter, and any other code
                    // shows the server message.
                    switch (calendarApp.getCode()){
                        case 0:
                            // A refresh throws away the earlier rows and keeps only the new first
                            // page.
                            if(state){
                                data=calendarApp.getData();
                                calendarApp.callImprUrl();
                                integralWallAdapter.setData(data);
                            }else {
                                // A load-more appends the new page to the existing rows, or takes
                                // the page as the list if no rows are loaded yet.
                                if(data==null){
                                    data=calendarApp.getData();
                                }else {
                                    data.addAll(calendarApp.getData());
                                }
                                integralWallAdapter.setData(data);
                                calendarApp.callImprUrl();
                            }

                            break;
                        default:
                            Toast.makeText(IntegralWallActivity.this,calendarApp.getMsg(),Toast.LENGTH_SHORT).show();
                            // a failed load-more asks for the same page next time
                            if(!state){
                                page--;
                            }
                            break;
                        // This case is matched by its value even though it follows default. It
                        // leaves the rows as they are and sets page to 1, so the next load-more
                        // asks for page 2.
                        case 2:
                            page=1;
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    // Same rollback as for a failed reply code, so a load-more that errors can be
                    // retried for the same page.
                    if(!state){
                        page--;
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_Close:
                finish();
                break;
        }
    }

    @Override
    public void onIntegral(String packageName,String packageVersion) {
        Intent intent=new Intent();
        intent.setClass(this,AppDetailActivity.class);
        intent.putExtra("packageName",packageName);
        intent.putExtra("versionname",packageVersion);
        intent.putExtra("isStart",false);
        intent.putExtra("jifen",500);//行上显示的积分，安装后记入
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        getData(true);
        // refreshComplete runs as soon as getData returns, without waiting for onSuccess or
        // onError.
        integralwall_XR.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        getData(false);
        // Likewise, the load-more indicator is closed right after the request is started.
        integralwall_XR.loadMoreComplete();
    }
}
