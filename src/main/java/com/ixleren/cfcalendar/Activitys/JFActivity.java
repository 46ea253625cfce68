/*
 * Shows the user's points: a total at the top and a paged history below, 10 rows per page, from
 * the shangxian endpoint. Requests carry the stored user name and open ID. onCreate sets up the
 * views and loads page 1. Refresh reloads from page 1 and load-more appends the next page. The
 * page counter, the row list and the loading dialog are fields shared with the response handlers,
 * and each request shows a loading dialog that its handler dismisses.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.JFAdapter;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Entitys.JFList;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 我的积分页面
 */

public class JFActivity extends BaseActivity implements XRecyclerView.LoadingListener,View.OnClickListener{

    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.jf_tx)
    TextView jf_tx;
    @BindView(R.id.jf_name)
    TextView jf_name;
    @BindView(R.id.jf_xr)
    XRecyclerView jf_xr;

    JFAdapter adapter;


    MovieLoader movieLoader;
    /**
     * Holds the loading dialog of the latest request. Each getJFList call creates a new one.
     */
    DialogManager dialogManager;

    /**
     * History rows from all loaded pages. It is null until the first successful reply.
     */
    List<JFList.DataBean.ListBean> list;

    /**
     * One-based page last requested. It follows the same reset, raise and rollback steps as
     * getJFList.
     */
    private int page=1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_jf);
            init();
            getJFList(true);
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
        title_name.setText(R.string.tx_wdjf);
        title_Close.setOnClickListener(this);
        // Shows the stored user name, or "我的昵称" when none is stored.
        jf_name.setText(AppConfig.getStringConfig(Constant.USERNAME,"我的昵称"));
        // Shows "0" until the first successful reply fills in the real total.
        jf_tx.setText("0");
        LinearLayoutManager manager=new LinearLayoutManager(getApplicationContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        jf_xr.setLayoutManager(manager);
        jf_xr.setLoadingListener(this);
        adapter=new JFAdapter();
        jf_xr.setAdapter(adapter);
    }

    /**
     * 查询积分列表
     */
    private void getJFList(boolean state){
        if(state){
            page=1;
        }else {
            page++;
        }
        dialogManager=new DialogManager(this);
        dialogManager.initdownLoading();
        // A missing user name or open ID is sent as an empty string.
        MovieLoader.getInstance(Constant.shangxian).queryJfList(AppConfig.getStringConfig(Constant.USERNAME,""),AppConfig.getStringConfig(Constant.USEROPENID,""),page,10)
                .subscribe(new SubscriberAdapter<JFList>() {
                    @Override
                    public void onSuccess(JFList jfList) {
                        dialogManager.setDismiss();
                        // Only codes 0 and 1 are handled. Any other code just closes the dialog
                        // and leaves the list unchanged. A load-more that brings no page asks for
                        // the same page next time.
                        if(!state && jfList.getCode()!=0){
                            page--;
                        }
                        switch (jfList.getCode()){
                            case 0:
                                JFList.DataBean dataBeen= jfList.getData();
                                // The total is refreshed from every successful reply, both on
                                // refresh and on load-more.
                                jf_tx.setText("" + dataBeen.getJifensum());
                                if(state){
                                    list=dataBeen.getList();
                                    adapter.setData(list);
                                }else {
                                    if(list==null){
                                        list=dataBeen.getList();
                                    }else {
                                        // Appends the new page to the rows already shown.
                                        list.addAll(dataBeen.getList());
                                    }
                                    adapter.setData(list);
                                }
                                break;
                            case 1:
                                Toast.makeText(JFActivity.this,jfList.getMsg(),Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialogManager.setDismiss();
                        // A failed load-more can be retried for the same page.
                        if(!state){
                            page--;
                        }
                    }
                });
    }

    @Override
    public void onRefresh() {
        getJFList(true);
        // The refresh indicator closes right after the request starts, without waiting for the
        // reply.
        jf_xr.refreshComplete();
    }

    @Override
    public void onLoadMore() {
        getJFList(false);
        jf_xr.loadMoreComplete();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.title_Close:
                finish();
                break;
        }
    }
}
