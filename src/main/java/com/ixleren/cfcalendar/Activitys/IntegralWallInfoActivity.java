/*
 * Shows a details screen with a fixed title and a close button, and loads no data. onResume and
 * onPause report the session to Umeng analytics.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.R;
import com.umeng.analytics.MobclickAgent;

public class IntegralWallInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is only printed, leaving the screen open.
        try {
            setContentView(R.layout.activity_integral_wall_info);
            init();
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
        // The title is a literal string here rather than a string resource, unlike the other
        // screens.
        title_name.setText("应用详情");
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
