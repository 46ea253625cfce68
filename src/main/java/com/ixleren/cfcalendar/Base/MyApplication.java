/*
 * Application subclass that holds app-wide static state read and written by the activities, such
 * as the selected date, the network flag and ad and account identifiers. onCreate runs once per
 * process in a fixed order: AppConfig setup, main-thread Handler and thread id, the WeChat API,
 * the static context, Umeng setup, vendor push channels, and finally push registration. When
 * registration succeeds the device token is saved and, for a logged-in user, sent to the server
 * through MovieLoader. getResources forces the default configuration whenever the system font
 * scale is not 1.
 */
package com.ixleren.cfcalendar.Base;

import android.app.Application;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;

import com.ixleren.cfcalendar.Entitys.State;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.MySystem;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.mezu.MeizuRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

public class MyApplication extends Application {

    public static int YSER_FOR_YESR;//使用年数
    /**
     * START_DATE and ARRIVE_DATE bound the years the calendar can be queried for, 1901 and 2049.
     */
    public static int START_DATE=1901;//可查询起始time
    public static int ARRIVE_DATE=2049;//可查询最近time
    /**
     * -1 in these three fields means no date is selected yet; showInDialog passes them straight to
     * the dialog.
     */
    public static int SELECT_DAY=-1;//页面选中的天
    public static int SELECT_MONTH=-1;//页面选中的月
    public static int SELECT_YEAR=-1;//页面选中的年

    public static int ALMANAC_INDEX=0;//控制运势和二十八宿

    public static int DEFAUIT=75;//默认显示的

    public static String STYLE_BG_COLOR="#e81123";//默认样式颜色
    public static int VIEWPAGER_HEIGHT=0;//动态设置ViewPager高度，提升用户体验
    /**
     * Written by the connectivity callbacks in the base activities; false until the first call.
     */
    public static boolean netState;//显示网站信息的网络状态
    public static boolean isUp =false;//判断推送通知是否到货
    public static boolean isWeatherFirst=true;//判断是否第一次获取天气信息
    public static IWXAPI iwxapi;//微信登录

    /**
     * Assigned in onCreate, so getContext returns null before the Application is created.
     */
    private static MyApplication context;
    public static int mMainThreadId;
    public static Handler mHandler;
    public static final String APP_ID="YOUR_WECHAT_APP_ID";
    public static final String SECRET="YOUR_WECHAT_APP_SECRET";

    /*广告相关常量*/
    // 填写广点通中应用申请的APPID
    public static final String GDT_APPID="YOUR_GDT_APP_ID";
    // 填写开屏广告页面的posID, 获取方法详见《Android开屏广告接入.doc》
    public static final String StartExpressPosID = "YOUR_SPLASH_POS_ID";
    // 填写广点通中原生模板页面的posID, 获取方法详见《Android原生模板广告接入.doc》
    public static final String NativeExpressPosID = "YOUR_NATIVE_EXPRESS_POS_ID";
    //---------------------adid------------------//
    public static boolean hoilday=true;
    // 插屏广告
    public static String fullScreenAdid = "YOUR_FULLSCREEN_AD_ID";
    // 激励视频广告
    public static String incentiveAdid = "YOUR_INCENTIVE_AD_ID";

    public static String developerid = "YOUR_DEVELOPER_ID";//开发者id
    public static String itemspaceid = "YOUR_ITEM_SPACE_ID";//流量分配项目ID
    public static String times="&timestamp=";

    @Override
    public void onCreate() {
        super.onCreate();
        AppConfig.setContext(this);//初始化share_prefrence
        // The Handler is built on the main thread and bound to its looper, so work posted from
        // other threads runs on the UI thread; onCreate runs on the main thread, which is why
        // myTid here gives the main thread id.
        mHandler = new Handler();
        mMainThreadId = android.os.Process.myTid();

        // The same APP_ID is used to create the API object and to register it with WeChat.
        iwxapi = WXAPIFactory.createWXAPI(this,APP_ID,false);
        iwxapi.registerApp(APP_ID);

        context = this;

        // UMConfigure.init runs before the vendor push registrations and before PushAgent.register
        // below, and this order is kept.
        UMConfigure.init(getApplicationContext(), UMConfigure.DEVICE_TYPE_PHONE, "YOUR_UMENG_APP_KEY");

        MiPushRegistar.register(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");

        MeizuRegister.register(getApplicationContext(), "YOUR_MEIZU_APP_ID","YOUR_MEIZU_APP_KEY");

        HuaWeiRegister.register(this);

        UMConfigure.setLogEnabled(true);
        UMConfigure.setEncryptEnabled(true);

        mPushAgent = PushAgent.getInstance(this);
        // Registration answers asynchronously; onSuccess stores the token under REMINDTOKEN every
        // time, whatever the login state.
        mPushAgent.register(new IUmengRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                AppConfig.setStringConfig(Constant.REMINDTOKEN,deviceToken);

                // A missing login flag counts as logged out, as everywhere else in the app.
                boolean f = AppConfig.getBooleanConfig(Constant.USERLOGINFALG,false);

                if (f){//已登录
                    // With no stored id the value sent is 0.
                    int userid = AppConfig.getIntConfig(Constant.USERID,0);
                    // The upload result is not used; errors go to SubscriberAdapter's handling
                    // through super.onError.
                    MovieLoader.getInstance(Constant.shangxian).addSivToken(userid,deviceToken).subscribe(new SubscriberAdapter<State>() {
                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSuccess(State data) {

                        }
                    });
                }
            }

            @Override
            public void onFailure(String code, String desc) {
                // On failure the code is only printed, so a token saved earlier stays in
                // REMINDTOKEN.
                MySystem.print("------------"+code);
            }
        });


    }

    /**
     * Assigned in onCreate; null until then.
     */
    public PushAgent mPushAgent;

    //获取上下文context
    public static MyApplication getContext(){
        return context;
    }

    //获取主线程id
    public static int getMainThreadId(){
        return mMainThreadId;
    }

    //获取hander
    public static Handler getHandler(){
        return mHandler;
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // If the user picked a larger system font, e.g. fontScale 1.15, the configuration is reset
        // to defaults (fontScale 1.0, and all other fields reset as well) and applied, so sp-sized
        // text keeps one size; a scale of exactly 1 passes through unchanged.
        if (resources.getConfiguration().fontScale != 1){
            Configuration configuration = new Configuration();
            configuration.setToDefaults();
            resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        }
        return resources;
    }
}
