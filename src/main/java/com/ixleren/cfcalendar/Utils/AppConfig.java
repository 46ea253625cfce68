package com.ixleren.cfcalendar.Utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.webkit.WebSettings;
import android.widget.ImageView;

import com.ixleren.cfcalendar.Entitys.UserInfo;
import com.ixleren.cfcalendar.Nets.RetrofitManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App-wide helpers: the preferences file Constant.Config, user and screen values kept there,
 * device information for the server requests, image loading, APK download and install, cache
 * size, and date strings. setContext must have run first (MyApplication.onCreate does it).
 */
public class AppConfig {

    private static Context context;
    private static WeakReference<Activity> activity;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService imageExecutor = Executors.newFixedThreadPool(3);

    /** 提醒时间的格式，例如 "2024-1-5 9:3:00" */
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static void setContext(Context c) {
        context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    /**
     * The base activities pass the application context and themselves; only a weak reference to
     * the activity is kept.
     */
    public static void setContext(Context c, Activity a) {
        setContext(c);
        activity = new WeakReference<>(a);
    }

    private static SharedPreferences sp() {
        return context.getSharedPreferences(Constant.Config, Context.MODE_PRIVATE);
    }

    /*------------------------- SharedPreferences -------------------------*/

    public static boolean getBooleanConfig(String key, boolean def) {
        return sp().getBoolean(key, def);
    }

    public static void setBooleanConfig(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getIntConfig(String key, int def) {
        return sp().getInt(key, def);
    }

    public static void setIntConfig(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public static String getStringConfig(String key, String def) {
        return sp().getString(key, def);
    }

    public static void setStringConfig(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Saves the logged-in user and sets the login flag.
     */
    public static void setUserInfo(UserInfo userInfo) {
        UserInfo.DataBean data = userInfo.getData();
        SharedPreferences.Editor editor = sp().edit();
        if (data != null) {
            editor.putInt(Constant.USERID, data.getId());
            editor.putString(Constant.USERNAME, data.getUsername());
            editor.putString(Constant.USERPHONE, data.getTelephone());
            editor.putString(Constant.USEROPENID, data.getOpenid());
            editor.putString(Constant.USERIMG, data.getPhoto());
        }
        editor.putBoolean(Constant.USERLOGINFALG, true);
        editor.apply();
    }

    /*------------------------- 屏幕 -------------------------*/

    /**
     * Stores the screen size in pixels.
     */
    public static void getPhone_info(Activity a) {
        DisplayMetrics dm = new DisplayMetrics();
        a.getWindowManager().getDefaultDisplay().getMetrics(dm);
        sp().edit().putInt(Constant.PHONE_WIDTH, dm.widthPixels)
                .putInt(Constant.PHONE_HEIGHT, dm.heightPixels)
                .apply();
    }

    /**
     * Status bar height in pixels from the system dimension, or 25dp when it is not defined.
     */
    public static int getStatusBarHeight(Activity a) {
        int id = a.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (id > 0) {
            return a.getResources().getDimensionPixelSize(id);
        }
        return dip2px(a, 25f);
    }

    public static int dip2px(Context c, float dpValue) {
        float scale = c.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static String getResourcesStr(int id) {
        return context.getResources().getString(id);
    }

    /*------------------------- 图片 -------------------------*/

    /**
     * Shows a local image resource; the placeholder is set first (0 means none).
     */
    public static void GlideLoad(int resId, ImageView imageView, int placeholder, int error) {
        imageView.setTag(null);
        if (resId != 0) {
            imageView.setImageResource(resId);
        } else if (error != 0) {
            imageView.setImageResource(error);
        } else if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
    }

    /**
     * Shows the placeholder at once, then fetches the URL on a background thread and sets the
     * decoded bitmap on the main thread, or the error image when it fails. The view's tag holds
     * the URL, so a recycled row that was rebound meanwhile keeps its newer image.
     */
    public static void GlideLoad(final String url, final ImageView imageView, int placeholder, final int error) {
        if (placeholder != 0) {
            imageView.setImageResource(placeholder);
        }
        if (url == null || url.trim().length() == 0) {
            imageView.setTag(null);
            if (error != 0) {
                imageView.setImageResource(error);
            }
            return;
        }
        imageView.setTag(url);
        imageExecutor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    Request request = new Request.Builder().url(url.trim()).build();
                    Response response = RetrofitManager.getClient().newCall(request).execute();
                    try {
                        ResponseBody body = response.body();
                        if (response.isSuccessful() && body != null) {
                            bitmap = BitmapFactory.decodeStream(body.byteStream());
                        }
                    } finally {
                        response.close();
                    }
                } catch (Exception e) {
                    bitmap = null;
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(imageView.getTag())) {
                            return;
                        }
                        if (result != null) {
                            imageView.setImageBitmap(result);
                        } else if (error != 0) {
                            imageView.setImageResource(error);
                        }
                    }
                });
            }
        });
    }

    /*------------------------- 设备信息 -------------------------*/

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    /**
     * Wi-Fi MAC address; newer systems hide it and give a fixed value or nothing.
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getMac() {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String mac = wm.getConnectionInfo().getMacAddress();
            return mac == null ? "" : mac;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 网络类型: "wifi", "2g", "3g", "4g", "5g", or "" when there is no connection or the kind is
     * unknown.
     */
    @SuppressLint("MissingPermission")
    public static String getAPNType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
                return "";
            }
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return "2g";
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return "4g";
                case TelephonyManager.NETWORK_TYPE_NR:
                    return "5g";
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    return "";
                default:
                    return "3g";
            }
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * versionName of the app, or "" when it cannot be read.
     */
    public static String getSoftVersion() {
        try {
            String v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return v == null ? "" : v;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMEI() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getDeviceId();
            return id == null ? "" : id;
        } catch (Exception e) {
            // Refused from Android 10 on, or without READ_PHONE_STATE.
            return "";
        }
    }

    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static String getIMSI() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm.getSubscriberId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * First IPv4 address of an interface that is up and not the loopback, or "".
     */
    public static String getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!ni.isUp() || ni.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            return "";
        }
        return "";
    }

    /**
     * The WebView's default user agent, or the system http.agent when no WebView is available.
     */
    public static String getUserAgent() {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Throwable e) {
            String agent = System.getProperty("http.agent");
            return agent == null ? "" : agent;
        }
    }

    /**
     * A random id made on first use and kept in the preferences, so it stays the same per install.
     */
    public static String getUUID() {
        String uuid = getStringConfig("UUID", "");
        if (uuid.length() == 0) {
            uuid = UUID.randomUUID().toString();
            setStringConfig("UUID", uuid);
        }
        return uuid;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes; null gives "".
     */
    public static String md5(String s) {
        if (s == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /*------------------------- 下载与安装 -------------------------*/

    /**
     * Opens the system installer for the APK. From Android 7 on the file is shared through the
     * app's FileProvider (authority: package name + ".fileprovider").
     */
    public static void install(Context c, File file) {
        if (file == null || !file.exists()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(c, c.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        c.startActivity(intent);
    }

    /**
     * Downloads an app's APK to getExternalFilesDir(Constant.Caches)/pkg.apk. Blocking: call it
     * off the main thread. Returns true when the whole body was written; a failed download
     * leaves no file.
     */
    public static boolean DownFile(Context c, String url, String pkg) {
        if (url == null || pkg == null || url.trim().length() == 0) {
            return false;
        }
        File dir = c.getExternalFilesDir(Constant.Caches);
        if (dir == null) {
            return false;
        }
        File file = new File(dir, pkg + ".apk");
        try {
            Request request = new Request.Builder().url(url.trim()).build();
            Response response = RetrofitManager.getClient().newCall(request).execute();
            try {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    return false;
                }
                InputStream is = body.byteStream();
                OutputStream os = new FileOutputStream(file);
                try {
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = is.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    os.close();
                }
                return true;
            } finally {
                response.close();
            }
        } catch (Exception e) {
            file.delete();
            return false;
        }
    }

    /**
     * Installs the APK that DownFile saved for this package.
     */
    public static void UpdateSoft(String pkg) {
        Context c = activity != null && activity.get() != null ? activity.get() : context;
        install(c, new File(context.getExternalFilesDir(Constant.Caches), pkg + ".apk"));
    }

    /*------------------------- 缓存 -------------------------*/

    private static File[] cacheDirs() {
        return new File[]{context.getCacheDir(), MethodsCompat.getExternalCacheDir(context),
                context.getExternalFilesDir(Constant.Caches)};
    }

    /**
     * Size of the internal and external cache folders and the downloaded APKs, e.g. "1.50KB".
     */
    public static String caculateCacheSize() {
        long size = 0;
        for (File dir : cacheDirs()) {
            size += FileUtil.getDirSize(dir);
        }
        return size == 0 ? "0KB" : FileUtil.formatFileSize(size);
    }

    /**
     * Deletes everything inside the folders that caculateCacheSize counts.
     */
    public static void deleteCacheSize() {
        for (File dir : cacheDirs()) {
            deleteContents(dir);
        }
    }

    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteContents(f);
            }
            f.delete();
        }
    }

    /*------------------------- 时间 -------------------------*/

    /**
     * Parses a date string with the pattern into milliseconds, or 0 when it does not parse.
     */
    public static long getStringToDate(String time, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getDateToString(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * Compares two "yyyy-M-d H:m:s" times: true when the start is not after the end, false when it
     * is after it or either time does not parse.
     */
    public static boolean getTimeCompareSize(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN);
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            return !start.after(end);
        } catch (ParseException e) {
            return false;
        }
    }

    /*------------------------- 其他 -------------------------*/

    /**
     * Removes every space, tab and line break; null gives "".
     */
    public static String replaceBlank(String str) {
        return str == null ? "" : str.replaceAll("\\s", "");
    }

    /**
     * Fills set up to n different random numbers from min (inclusive) to max (exclusive) and
     * returns it; with (set, 3, 7, 1) three of 1..6. n is capped at the size of the range.
     */
    public static HashSet<Integer> getRandomsum(HashSet<Integer> set, int n, int max, int min) {
        Random random = new Random();
        int target = Math.min(n, Math.max(0, max - min));
        while (set.size() < target) {
            set.add(min + random.nextInt(max - min));
        }
        return set;
    }
}
