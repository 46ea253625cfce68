/*
 * Holds the SDK's process-wide Context and Activity in static fields and builds on them:
 * preference storage in one private file, device and app info, permission requests, and a hidden
 * WebView preloader. setContext or setContextAndActivity must run first, because only getPref
 * checks for a missing context and the other preference and device methods dereference it.
 * openUrlInWebView works on the main looper and keeps each WebView in a list until its first page
 * finish, when the caller's callback fires once.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.tellatix.videoad.WebViewOnLoad;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SDK 的公共方法：上下文、本地存储、设备信息、文件与网页预加载
 */
public class SdkUtils {
    public static final String userAgentKey = "user_agent";
    private static final String PREF_NAME = "yt_video_sdk";
    private static final String deviceIdKey = "device_id";

    /**
     * Whatever Context or Activity is set stays referenced until another set call replaces it; the
     * Activity is needed only for permission requests.
     */
    private static Context context;
    private static Activity activity;
    //预加载中的网页，加载完成前保持引用
    private static final List<WebView> preloading = new ArrayList<>();

    public static void setContext(Context ctx) {
        context = ctx;
    }

    public static void setContextAndActivity(Context ctx, Activity act) {
        context = ctx;
        activity = act;
    }

    public static boolean isStringEmpty(String s) {
        // Whitespace-only strings count as empty: "  " is empty, while "a" is not.
        return s == null || s.trim().length() == 0;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void savePref(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getPref(String key) {
        // Returns null rather than throwing when no context is set; AdReporter reads the user
        // agent through this and skips the header when the result is empty.
        return context == null ? null : prefs().getString(key, null);
    }

    public static int getIntPref(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    /**
     * 保存屏幕宽高（像素）
     */
    public static void saveScreenSize() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // These are raw pixels from the current display metrics, so they reflect the orientation
        // at the time of the call.
        prefs().edit().putInt(AdConstants.phoneWidthKey, dm.widthPixels)
                .putInt(AdConstants.phoneHeightKey, dm.heightPixels).apply();
    }

    /**
     * 6.0 及以上申请电话与存储权限
     */
    public static void requestPhoneAndStoragePermissions() {
        // Runtime permission checks exist only from API 23; below that, or without an Activity,
        // nothing is requested.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        String[] perms = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        List<String> missing = new ArrayList<>();
        for (String p : perms) {
            if (activity.checkSelfPermission(p) != PackageManager.PERMISSION_GRANTED)
                missing.add(p);
        }
        // Only permissions not yet granted are requested, with request code 100; the answer
        // arrives in the Activity's onRequestPermissionsResult, not here.
        if (!missing.isEmpty())
            activity.requestPermissions(missing.toArray(new String[0]), 100);
    }

    public static String getUserAgent() {
        try {
            // getDefaultUserAgent can throw, for example when no WebView is available; the
            // fallback is the http.agent property or an empty string.
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            return System.getProperty("http.agent", "");
        }
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用首次生成并保存的 UUID
     */
    public static String getDeviceId() {
        // A non-blank ANDROID_ID is returned directly. Otherwise a random UUID with its hyphens
        // removed (32 hex characters) is created once, saved, and returned on later calls.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!isStringEmpty(id))
            return id;
        id = prefs().getString(deviceIdKey, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs().edit().putString(deviceIdKey, id).apply();
        }
        return id;
    }

    public static String getAppName() {
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }

    public static boolean fileExists(String path) {
        return path != null && new File(path).isFile();
    }

    /**
     * 链接中文件的扩展名（含"."），没有时为空串
     */
    public static String getFileExtension(String url) {
        // The query and fragment are cut off first, then only the last path segment is searched.
        // For example, "/v/clip.mp4?t=1" gives ".mp4", "/a.b/file" gives "" and "x.tar.gz" gives
        // ".gz".
        String path = url.split("[?#]")[0];
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * 在不显示的 WebView 中预先加载网页（游戏资源进入缓存）
     */
    public static void openUrlInWebView(final Context ctx, final String url, final WebViewOnLoad onLoad) {
        // WebView must be created and used on the main thread, so the work is posted to the main
        // looper and this method returns before loading starts. The preloading list is touched
        // only from this main-thread code, so it is never accessed concurrently.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                final WebView webView = new WebView(ctx);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.getSettings().setDomStorageEnabled(true);
                webView.setWebViewClient(new WebViewClient() {
                    // Set by the error callback before the page finishes; its inverse is reported
                    // as the success flag.
                    boolean failed = false;

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                        failed = true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // onPageFinished can fire more than once for one load. remove returns true
                        // only the first time, so onLoad runs once, and the list drops its
                        // reference to the WebView at that point.
                        if (preloading.remove(webView))
                            onLoad.onLoad(!failed);
                    }
                });
                // Added before loadUrl so the entry is present when the first finish callback
                // arrives.
                preloading.add(webView);
                webView.loadUrl(url);
            }
        });
    }
}
