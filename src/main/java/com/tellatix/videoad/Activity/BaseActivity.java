/*
 * Base screen for the SDK's activities. Before the framework's onCreate runs, it paints the status
 * bar white with dark icons, then registers the application context and the activity with
 * SdkUtils. On resume it reads the major number of the Android release and, below 5, hides the
 * title_bar view if the layout has one. Status-bar styling sets the color through the window on
 * Lollipop and up, then picks a dark-icon method by the ROM type code that StatusBarUtils reports.
 */
package com.tellatix.videoad.Activity;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tellatix.videoad.mylibrary.R;

import unnamed.SdkUtils;
import unnamed.StatusBarUtils;

public class BaseActivity extends FragmentActivity {
    /**
     * Subclasses can post here; what 0 logs the text of msg.obj. Returning false lets the
     * Handler's own handleMessage run as well.
     */
    protected Handler errorHandler = new Handler(new Handler.Callback() {
        public boolean handleMessage(Message msg) {
            if (msg.what == 0)
                Log.d("YtRewardedVideoAd.Api:", "errorCode:"+msg.obj.toString());
            return false;
        }
    });


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Done before super.onCreate, so the window is styled before any content a subclass sets
        // afterwards.
        applyStatusBar(getResources().getColor(R.color.colorWhite), true);
        super.onCreate(savedInstanceState);
        SdkUtils.setContextAndActivity(getApplicationContext(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Takes the text before the first dot of the release name, so "4.4.2" gives 4 and "10"
        // gives 10.
        int version = Integer.valueOf(Build.VERSION.RELEASE.split("\\.")[0]);//5.0以下隐藏
        if (version < 5) {
            ViewGroup viewGroup = (ViewGroup) getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            TextView textView = (TextView) viewGroup.findViewById(R.id.title_bar);
            if (textView != null)
                textView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    public void applyStatusBar(int backgroundColor, boolean darkMode) {
        // Clearing the translucent flags lets the color set on the window show, and the layout may
        // extend under the status bar; the icon mode is applied on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(backgroundColor);
        }

        applyStatusBarMode(darkMode);
    }

    private void applyStatusBarMode(boolean darkMode) {
        // Codes 1, 2 and 3 select the MIUI, Flyme and Android M methods; any other code leaves the
        // icon colors as they are.
        switch (StatusBarUtils.getRomType()) {
            case 1:
                StatusBarUtils.setMiuiStatusBarDarkMode(this, darkMode);
                break;
            case 2:
                StatusBarUtils.setFlymeStatusBarDarkMode(this, darkMode);
                break;
            case 3:
                StatusBarUtils.setAndroidMStatusBarDarkMode(this, darkMode);
                break;
            default:
                break;
        }
    }
}
