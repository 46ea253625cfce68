/*
 * Shows a web page inside the app. onCreate sets the layout and calls init. init fills the title
 * bar from the "title" extra, turns on JavaScript and loads the "URL" extra into the WebView. The
 * close button finishes the screen. Any exception from setting the layout or from init is caught
 * and only printed, so the screen stays open even if setup stops part way.
 */
package com.ixleren.cfcalendar.Activitys;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 网页：打开 extra "URL" 的地址，标题栏显示 extra "title"
 */
public class WebActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_Close)
    RelativeLayout title_Close;
    @BindView(R.id.title_name)
    TextView title_name;
    @BindView(R.id.web_view)
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_web);
            // init uses the title and web views from the layout, so it has to run after
            // setContentView.
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the analytics library sees when this
        // page starts and stops being visible.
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
        title_name.setText(getIntent().getStringExtra("title"));
        web_view.getSettings().setJavaScriptEnabled(true);
        // 页面内的链接留在本页打开
        web_view.setWebViewClient(new WebViewClient());
        web_view.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_Close:
                finish();
                break;
        }
    }
}
