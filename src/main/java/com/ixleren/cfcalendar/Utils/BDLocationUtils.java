/*
 * Wraps a Baidu LocationClient that asks for address data and reports only the city name.
 * doLocation builds and registers the client; the caller then starts it and sets OnLoadLocation.
 * The inner listener skips any fix without a city, so the client keeps running until one arrives,
 * then stops it and hands over the city.
 */
package com.ixleren.cfcalendar.Utils;

import android.content.Context;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位：doLocation() 准备好 mLocationClient，调用方自己 start()；
 * 定到的城市交给 OnLoadLocation，交付后即停止定位。
 */
public class BDLocationUtils {

    private Context context;
    public LocationClient mLocationClient;
    private OnLoadLocation onLoadLocation;

    public BDLocationUtils(Context context) {
        this.context = context;
    }

    /**
     * 创建定位客户端并注册监听，需要地址（城市）信息
     */
    public void doLocation() {
        // The client is built on the application context rather than on the context passed to the
        // constructor.
        mLocationClient = new LocationClient(context.getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.registerLocationListener(new MyLocationListener());
    }

    public void setOnLoadLocation(OnLoadLocation onLoadLocation) {
        this.onLoadLocation = onLoadLocation;
    }

    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // 调用方在 start() 之后才设置监听，结果在主线程上稍后到达，此时已设置好
            if (location == null || location.getCity() == null) {
                return;
            }
            // Stopping before the callback means one city is delivered per start().
            mLocationClient.stop();
            if (onLoadLocation != null) {
                onLoadLocation.location(location.getCity());
            }
        }
    }

    public interface OnLoadLocation {
        void location(String location);
    }
}
