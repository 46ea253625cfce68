/*
 * Settings screen: init wires the rows, shows the current cache size from AppConfig and, while
 * MyApplication.netState is false, requests a version string for the update row. Row clicks either
 * start another activity, open a confirm dialog for clearing the cache, or start an update check
 * through SoftUpdate. Confirming runs clearAppCache on a worker thread, which reports back through
 * the handler on the main thread. dialogManager is shared by the click handler, the dialog
 * callbacks and the handler, so it must be created by the cache-row tap before any of these use
 * it.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.AppCode;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SoftUpdate;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.umeng.analytics.MobclickAgent;

public class UserSetUpActivity extends BaseActivity implements View.OnClickListener, DialogManager.OnDialogListener {

    @BindView(R.id.user_tqsz_Rel)
    RelativeLayout user_tqsz_Rel;
    @BindView(R.id.user_qxhc_Rel)
    RelativeLayout user_qxhc_Rel;
    @BindView(R.id.user_yjfk_Rel)
    RelativeLayout user_yjfk_Rel;
    @BindView(R.id.user_jcgx_Rel)
    RelativeLayout user_jcgx_Rel;
    @BindView(R.id.user_gywm_Rel)
    RelativeLayout user_gywm_Rel;
    @BindView(R.id.user_hcsize)
    TextView user_hcsize;
    @BindView(R.id.user_jcgx_tx)
    TextView user_jcgx_tx;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;

    /**
     * Null until the cache row is tapped; each tap replaces it with a new instance.
     */
    DialogManager dialogManager;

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
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exceptions from the layout or init are only printed, leaving the screen partly set up.
        try {
            setContentView(R.layout.activity_user_set_up);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    protected void init() {
        super.init();
        user_tqsz_Rel.setOnClickListener(this);
        user_qxhc_Rel.setOnClickListener(this);
        user_yjfk_Rel.setOnClickListener(this);
        user_jcgx_Rel.setOnClickListener(this);
        user_gywm_Rel.setOnClickListener(this);
        title_Close.setOnClickListener(this);
        // The size text comes from AppConfig and is read again after each clearing attempt.
        user_hcsize.setText(AppConfig.caculateCacheSize());
        if (!MyApplication.netState){
            MovieLoader.getInstance(Constant.shangxian).getAppCode().subscribe(new SubscriberAdapter<AppCode>() {
                @Override
                public void onSuccess(AppCode appCode) {
                    // A nonzero code leaves the version label unchanged.
                    if (appCode.getCode() == 0){
                        user_jcgx_tx.setText(appCode.getVersion());
                    }
                }
            });
        }
        title_name.setText("设置");
    }


    @Override
    public void onClick(View v) {
        // Created on every click but used only by the cases that start an activity.
        Intent intent = new Intent();
        switch (v.getId()){
            case R.id.user_setup:
                intent.setClass(this, UserSetUpActivity.class);
                startActivity(intent);
                break;
            case R.id.title_Close:
                finish();
                break;
            case R.id.user_tqsz_Rel:
                intent.setClass(this, WeatherSetActivity.class);
                startActivity(intent);
                break;
            case R.id.user_qxhc_Rel:
                // The listener is set before setShow, so the dialog's buttons reach onConfirm or
                // onCancel on this activity.
                dialogManager = new DialogManager(this);
                dialogManager.delete_User_Cache("清理内存?");
                dialogManager.setOnDialogListener(this);
                dialogManager.setShow();
                break;
            case R.id.user_yjfk_Rel:
                intent.setClass(this, FeedBackActivity.class);
                startActivity(intent);
                break;
            case R.id.user_jcgx_Rel:
                SoftUpdate softUpdate = new SoftUpdate(this, false);
                softUpdate.CheckSoftUpdate(true);
                break;
            case R.id.user_gywm_Rel:
                intent.setClass(this, WebActivity.class);
                // The page address is Constant.doMain plus the page name and a softversion query
                // value taken from AppConfig.getSoftVersion; the address and the title go to
                // WebActivity as extras.
                intent.putExtra("URL", Constant.doMain+"aboutus.html?softversion="+ AppConfig.getSoftVersion());
                intent.putExtra("title", "关于我们");
                startActivity(intent);
                break;
        }
    }
    @Override
    public void onConfirm() {
        // clearAppCache only starts the thread, and the handler runs on the main thread, which is
        // busy with this method. Its message is therefore handled only after setDismiss and
        // initdownLoading below have both run.
        clearAppCache();
        dialogManager.setDismiss();
        dialogManager.initdownLoading();
    }

    @Override
    public void onCancel() {
        dialogManager.setDismiss();
    }

    /**
     * Deletes the cache off the main thread. Message 10 is sent if deleteCacheSize returns
     * without throwing, 11 if it throws.
     */
    public void clearAppCache() {
        new Thread(){
            @Override
            public void run() {
                try {
                    AppConfig.deleteCacheSize();
                    handler.sendEmptyMessage(10);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(11);
                }
            }
        }.start();
    }


    /**
     * Created during construction without a Looper argument, so it runs on the main thread and can
     * update views. 10 reports the cleared cache; 11 (a failed clearing) closes the dialog and shows
     * the size that is left.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Both results read the size again, so the label shows what is left on disk after the
            // attempt, whether it succeeded or not.
            if (msg.what == 10) {
                dialogManager.setDismiss();
                Toast.makeText(UserSetUpActivity.this, R.string.tx_qlcg, Toast.LENGTH_SHORT).show();
                user_hcsize.setText(AppConfig.caculateCacheSize());
            } else if (msg.what == 11) {
                dialogManager.setDismiss();
                user_hcsize.setText(AppConfig.caculateCacheSize());
            }
            // Returning false lets the Handler's own handleMessage run as well.
            return false;
        }
    });
}
