/*
 * Runs the launch screen, which either shows a splash ad or waits out a short countdown, and in
 * both cases ends by opening MainActivity and finishing. init calls checkAndRequestPermission:
 * below Android M, or when phone-state, storage and fine-location permissions are all granted, it
 * creates a SplashAD whose callbacks on this activity drive the screen. Otherwise a 3-second
 * CountDownTimer does the hand-over. The ad callbacks reveal the ad layout when the ad appears,
 * update the skip label on each tick, and leave for MainActivity when the ad is dismissed or none
 * arrives.
 */
package com.ixleren.cfcalendar.Activitys;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.R;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏页
 */

public class StartSplashActivity extends BaseActivity implements SplashADListener {
    @BindView(R.id.start_Rel)
    RelativeLayout start_Rel;
    @BindView(R.id.start_gdt_view)
    ViewGroup start_gdt_view;
    @BindView(R.id.skipView)
    TextView skipView;
    @BindView(R.id.lin)
    LinearLayout lin;

    private SplashAD splashAD;
    /**
     * Set only when the permission check falls back to the timer and null otherwise, which
     * onDestroy checks before cancelling.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled in by onADTick with the remaining whole seconds.
     */
    private static final String SKIP_TEXT = "跳过 %d";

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
    protected void onDestroy() {
        super.onDestroy();
        // a re-created screen starts its own countdown, so this one must not open MainActivity
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The status bar color can only be set from Lollipop on; clearing the translucent
            // flags and setting the fullscreen layout flag let the layout draw under a transparent
            // status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
            setContentView(R.layout.activity_start_splash);
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void init() {
        super.init();
        checkAndRequestPermission();
    }

    private void startCountDownTime(long seconds) {
        // Runs for seconds × 1000 ms with a 1-second interval; onTick does nothing, so only
        // onFinish matters. With 3, the app moves on after about 3000 ms.
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Intent intent = new Intent(StartSplashActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        };
        countDownTimer.start();
    }

    @TargetApi(Build.VERSION_CODES.M)
    public void checkAndRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> lackedPermission = new ArrayList<String>();
            if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
            }

            if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            if (!(checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // 权限都已经有了，那么直接调用SDK
            if (lackedPermission.size() == 0) {
                fetchSplashAD(this, start_gdt_view, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", StartSplashActivity.this, 0);
            } else {
                // Lacking any of the three permissions skips the ad entirely and falls back to the
                // timer.
                startCountDownTime(3);
            }
        } else {
            fetchSplashAD(this, start_gdt_view, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", StartSplashActivity.this, 0);
        }
    }
    /**
     * 拉取开屏广告
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void fetchSplashAD(Activity activity, ViewGroup adContainer, View skipContainer,
                               String appId, String posId, SplashADListener adListener, int fetchDelay) {
        // Constructing the SplashAD is the only call made here; its progress comes back through
        // this activity's SplashADListener methods.
        splashAD = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    @Override
    public void onADDismissed() {
        // Both dismissal and no-ad lead to MainActivity, and finish removes the splash screen from
        // the back stack.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onNoAD(AdError error) {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onADPresent() {
        // INVISIBLE rather than GONE keeps start_Rel's layout space while the ad layout lin is
        // shown.
        lin.setVisibility(View.VISIBLE);
        start_Rel.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long millisUntilFinished) {
        skipView.setVisibility(View.VISIBLE);
        // Example: 2600 ms left gives 2.6, which rounds to 3, so the label reads 跳过 3.
        skipView.setText(String.format(SKIP_TEXT, Math.round(millisUntilFinished / 1000f)));
    }

    @Override
    public void onADExposure() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes back and home key events here instead of passing them on to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
