/*
 * Answers questions about the current connection from the ConnectivityManager's active network.
 * Each public method looks that network up fresh through activeInfo and reports false, or -1, when
 * there is none or it is not connected.
 */
package com.ixleren.cfcalendar.Nets;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络状态查询，NetReceiver在网络变化时调用
 */
public class NetUtils {

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated as no network, so callers get false or -1
        // instead of an exception.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * 当前连接是否为wifi
     */
    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        // A connected mobile network gives false here but true in isMobileConnected. Other types,
        // such as Ethernet, give false in both.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * 当前连接是否为移动网络
     */
    public static boolean isMobileConnected(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * ConnectivityManager.TYPE_* of the connected network, or -1 when there is none.
     */
    public static int getConnectedType(Context context) {
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected() ? info.getType() : -1;
    }
}
