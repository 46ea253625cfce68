/*
 * Holds shared strings: storage key names and the base addresses and relative paths for server, ad
 * and login requests. The three base addresses read the system property cfcalendar.server and fall
 * back to built-in defaults, and shangxian, doMain and Appshop are built from them once, when the
 * class is initialised.
 */
package com.ixleren.cfcalendar.Utils;

public class Constant {
    public static final String Config = "com.ixleren.cfcalendar";

    public static final String UPAPP_NAME = "CFCalendar.apk";


    /**
     * Key names, not values: each string equals its field name except REMINDTOKEN, which differs
     * in case.
     */
    public static String USERID = "USERID";
    public static String USERLOGINFALG = "USERLOGINFALG";
    public static String USERNAME = "USERNAME";
    public static String USERPHONE = "USERPHONE";
    public static String USEROPENID = "USEROPENID";
    public static String USERIMG = "USERIMG";
    public static String LOCATION_PROVINCE = "LOCATION_PROVINCE";
    public static String YSER_FOR_DAYS = "YSER_FOR_DAYS";

    public static String PHONE_DENSITY = "PHONE_DENSITY";
    public static String PHONE_DENSITYDPI = "PHONE_DENSITYDPI";
    public static String PHONE_WIDTH = "PHONE_WIDTH";

    public static String PHONE_HEIGHT = "PHONE_HEIGHT";

    public static String TITLE_BAR_HEIGHT = "TITLE_BAR_HEIGHT";

    public static String FRAGMENT_HEIGHT = "FRAGMENT_HEIGHT";

    public static String REMINDTOKEN = "remindToken";

    public static String GDT_QX = "GDT_QX";

    public static String Caches = "Caches";

    public static String hoilday = "hoilday";

    public static final String isFirst = "isFirst";

    // 系统属性 cfcalendar.server (如 http://127.0.0.1:8080/) 设置时, 应用服务器、应用商店和微信登录都走该地址
    public static String appshopUrl = System.getProperty("cfcalendar.server", "http://ads.example/");
    public static String dizhi = System.getProperty("cfcalendar.server", "http://203.0.113.10:80/");
    public static String weixin = System.getProperty("cfcalendar.server", "https://api.weixin.qq.com/");
    /**
     * Unlike the three addresses above, this one ignores the cfcalendar.server property.
     */
    public static String path = "http://203.0.113.20/";
    /**
     * Relative endpoint paths with no host of their own.
     */
    public static String videoAdRequests = "antad/app/video/requests";
    public static String videoAdClick = "antad/app/video/click";
    public static String videoAdOver = "antad/app/video/over";
    public static String videoAdplay = "antad/app/video/play";
    public static String videoAdPause = "antad/app/video/pause";

    public static String getVideoGet = "antad/app/video/get";
    public static String getVideoInfo = "antad/app/video/info";

    /**
     * Static fields initialise once in declaration order, so reassigning dizhi later does not
     * change ceshi, shangxian or doMain.
     */
    public static String ceshi = dizhi;
    //接口地址
    public static String shangxian = ceshi + "calendar/";

    //广告地址
    public static String Appshop = appshopUrl + "ad/ytapp/1/YOUR_APP_ID/YOUR_SLOT_ID/";


    /**
     * The same string as shangxian, ending in calendar/ after the server base.
     */
    public static String doMain = shangxian;

}
