/*
 * Broadcast receiver that, on a connectivity-change broadcast, asks NetUtils whether a network is
 * connected and then calls setNets on the given MyNetFace if it is, or setDuankai if not.
 */
package com.ixleren.cfcalendar.Nets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.ixleren.cfcalendar.Interfaces.MyNetFace;

public class NetReceiver extends BroadcastReceiver {
    MyNetFace myNetFace;

    public NetReceiver(MyNetFace myNetFace) {
        this.myNetFace = myNetFace;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        // Other actions are ignored, so it must be registered for CONNECTIVITY_ACTION to have any
        // effect.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) { // 监听网络连接状态的变化
            boolean network = NetUtils.isNetworkConnected(context);
            // The printouts are for logging only; the callback depends only on the network value.
            System.out.println("网络状态：" + network);

            System.out.println("wifi状态：" + NetUtils.isWifiConnected(context));
            System.out.println("移动网络状态：" + NetUtils.isMobileConnected(context));
            System.out.println("网络连接类型：" + NetUtils.getConnectedType(context));
            if (network) {
                myNetFace.setNets();
            } else {
                myNetFace.setDuankai();
            }
        }

    }
}
