/*
 * Turns the Vies_Interface endpoints built by RetrofitManager into public methods that each return
 * an rx Observable, except one overload that subscribes by itself. getInstance stores the given
 * base URL in a static field and then constructs a new loader, whose constructor reads that field
 * to build the RetrofitManager and the interface proxy, so the URL must be set before
 * construction. Each request method forwards its arguments to the matching interface method, wraps
 * the result with initObserve or observe from ObjectLoader, and adds a map that emits every item
 * as it arrives. Several calls also attach one shared block of device and app values read from
 * AppConfig.
 */
package com.ixleren.cfcalendar.Nets;

import android.os.Build;

import com.ixleren.cfcalendar.Entitys.AppCode;
import com.ixleren.cfcalendar.Entitys.AppDetailBean;
import com.ixleren.cfcalendar.Entitys.AppIntroductionBean;
import com.ixleren.cfcalendar.Entitys.CalendarApp;
import com.ixleren.cfcalendar.Entitys.CalendarFlag;
import com.ixleren.cfcalendar.Entitys.Constellation;
import com.ixleren.cfcalendar.Entitys.Courier;
import com.ixleren.cfcalendar.Entitys.Couriers;
import com.ixleren.cfcalendar.Entitys.Holidays;
import com.ixleren.cfcalendar.Entitys.JFList;
import com.ixleren.cfcalendar.Entitys.JFSave;
import com.ixleren.cfcalendar.Entitys.MessageInfo;
import com.ixleren.cfcalendar.Entitys.NewsEntity;
import com.ixleren.cfcalendar.Entitys.RemindListInfo;
import com.ixleren.cfcalendar.Entitys.RemindTitle;
import com.ixleren.cfcalendar.Entitys.State;
import com.ixleren.cfcalendar.Entitys.Traffic;
import com.ixleren.cfcalendar.Entitys.Traffics;
import com.ixleren.cfcalendar.Entitys.UserInfo;
import com.ixleren.cfcalendar.Entitys.Version;
import com.ixleren.cfcalendar.Entitys.WXEntity;
import com.ixleren.cfcalendar.Entitys.WXUserEntity;
import com.ixleren.cfcalendar.Entitys.WeatherInfo;
import com.ixleren.cfcalendar.Entitys.WeatherLocationInfo;
import com.ixleren.cfcalendar.Interfaces.Vies_Interface;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;

import okhttp3.ResponseBody;

import retrofit2.Retrofit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Every request method relies on vies_interface, so any loader used must have come through the
 * constructor below.
 */
public class MovieLoader<T> extends ObjectLoader {
    /**
     * Shared by all instances: getInstance overwrites it and the constructor reads it, so a later
     * call with another URL changes only loaders built after that call.
     */
    private static String baseUrl = Constant.doMain;
    /**
     * Both fields are set in the constructor and not reassigned in this class; vies_interface is
     * the proxy every request method calls.
     */
    RetrofitManager retrofitManager;
    Vies_Interface vies_interface;
    private static Retrofit retrofit;

    private static class MovieLoaders {
        private static final MovieLoader INSTANCE = new MovieLoader();
    }

    static MovieLoader INSTANCE;

    // 每次调用都以新的baseUrl创建新实例
    public static MovieLoader getInstance(String baseUrl) {
        // The static must be assigned first, because the constructor on the next line reads
        // baseUrl; swapping the two steps would build the client with the previous URL.
        MovieLoader.baseUrl = baseUrl;
        return new MovieLoader<>();
    }


    /**
     * Private, so instances come only through getInstance or the nested holder.
     */
    private MovieLoader() {

        // On a new instance this field is still null, so the branch runs on every construction and
        // each loader gets its own RetrofitManager for the current baseUrl.
        if (retrofitManager == null) {
            retrofitManager = new RetrofitManager(baseUrl);
            // The proxy from create supplies the request Observables that every method below
            // wraps.
            vies_interface = retrofitManager.create(Vies_Interface.class);
        }
    }

/**
 *
 * 以下为一些网络请求
 *
 */


    public Observable<WXEntity> getWxEntity(String appid, String secret,
                                            String code, String grant_type) {
        // Here the map is applied after initObserve, while most methods map inside the initObserve
        // call; since the map returns its argument, both orders emit the same WXEntity.
        return initObserve(vies_interface.getWXEntity(appid, secret, code,
                grant_type)).map(new Func1<WXEntity, WXEntity>() {
            @Override
            public WXEntity call(WXEntity wxEntity) {
                return wxEntity;
            }
        });
    }

    /**
     * Forwards access_token, openid and unionid in that order; the map sits inside initObserve.
     */
    public Observable<WXUserEntity> getWxUserInfo(String access_token,
                                                  String openid, String unionid) {
        return initObserve(vies_interface.getWxUserInfo(access_token, openid,
                unionid).map(new Func1<WXUserEntity, WXUserEntity>() {
            @Override
            public WXUserEntity call(WXUserEntity wxUserEntity) {
                return wxUserEntity;
            }
        }));
    }

    public Observable<AppDetailBean> getAppInfo(String appKey) {
        // Sends screen width and height from AppConfig, which default to 1080 and 1920 when unset,
        // then fixed flags, device details, a Unix time in seconds and a signature. The time is
        // currentTimeMillis divided by 1000 and turned into a string, e.g. 1234567 ms becomes
        // "1234". The signature hashes the IMEI joined to a separate currentTimeMillis reading in
        // milliseconds, not to the seconds value sent before it.
        return initObserve(vies_interface.getAppInfo(
                AppConfig.getIntConfig(Constant.PHONE_WIDTH, 1080),
                AppConfig.getIntConfig(Constant.PHONE_HEIGHT, 1920),
                0, 0, 1, "android",
                AppConfig.getSystemVersion(), AppConfig.getMac(),
                AppConfig.getSystemModel(), AppConfig.getAPNType(),
                AppConfig.getSoftVersion(), AppConfig.getIMEI(),
                AppConfig.getIMSI(), AppConfig.getAndroidId(),
                AppConfig.getLocalIpAddress(), (System.currentTimeMillis() / 1000) + "",
                Build.BRAND, AppConfig.getUserAgent(), "", "", "1",
                AppConfig.md5(AppConfig.getIMEI() + System.currentTimeMillis()), "android", appKey).map(new Func1<AppDetailBean, AppDetailBean>() {
            @Override
            public AppDetailBean call(AppDetailBean appDetailBean) {
                return appDetailBean;
            }
        }));
    }

    public void getCalendarAppList(SubscriberAdapter<CalendarApp> subscriberAdapter, int page, int pageSize) {
        // Unlike the overload below, this one subscribes by itself: the request runs on the RxJava
        // io scheduler, unsubscription also happens there, and results reach subscriberAdapter on
        // the Android main thread; nothing is returned to the caller.
        vies_interface.getCalendarAppList(
                AppConfig.getIntConfig(Constant.PHONE_WIDTH, 1080),
                AppConfig.getIntConfig(Constant.PHONE_HEIGHT, 1920),
                0,
                0,
                1,
                "android",
                AppConfig.getSystemVersion(),
                AppConfig.getMac(),
                AppConfig.getSystemModel(),// 设备型号
                AppConfig.getAPNType(),
                AppConfig.getSoftVersion(),
                AppConfig.getIMEI(),
                AppConfig.getIMSI(),
                AppConfig.getAndroidId(),// ANDROID_ID
                AppConfig.getLocalIpAddress(),// 本机ip地址
                (System.currentTimeMillis() / 1000) + "",
                Build.BRAND,
                AppConfig.getUserAgent(),
                "",
                "",
                "1",
                AppConfig.md5(AppConfig.getIMEI() + System.currentTimeMillis()),// 签名MD5(设备号 + 时间戳)
                "android",
                page,
                pageSize).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriberAdapter);
    }

    /**
     * Same parameter block as the subscriber overload, but the Observable is returned through
     * initObserve, so the caller decides how and where to subscribe.
     */
    public Observable<CalendarApp> getCalendarAppList(int page, int pageSize
    ) {
        return initObserve(vies_interface.getCalendarAppList(
                AppConfig.getIntConfig(Constant.PHONE_WIDTH, 1080),
                AppConfig.getIntConfig(Constant.PHONE_HEIGHT, 1920),
                0,
                0,
                1,
                "android",
                AppConfig.getSystemVersion(),
                AppConfig.getMac(),
                AppConfig.getSystemModel(),// 设备型号
                AppConfig.getAPNType(),
                AppConfig.getSoftVersion(),
                AppConfig.getIMEI(),
                AppConfig.getIMSI(),
                AppConfig.getAndroidId(),// ANDROID_ID
                AppConfig.getLocalIpAddress(),// 本机ip地址
                (System.currentTimeMillis() / 1000) + "",
                Build.BRAND,
                AppConfig.getUserAgent(),
                "",
                "",
                "1",
                AppConfig.md5(AppConfig.getIMEI() + System.currentTimeMillis()),// 签名MD5(设备号 + 时间戳)
                "android",
                page,
                pageSize).map(new Func1<CalendarApp, CalendarApp>() {
            @Override
            public CalendarApp call(CalendarApp calendarApp) {
                return calendarApp;
            }
        }));
    }

    /**
     * Only the id is sent; none of the device parameters are added.
     */
    public Observable<AppIntroductionBean> getAppIntroductionBean(String id) {
        return initObserve(vies_interface.getAppIntroductionBean(id)
                .map(new Func1<AppIntroductionBean, AppIntroductionBean>() {
                    @Override
                    public AppIntroductionBean call(AppIntroductionBean calendarApp) {
                        return calendarApp;
                    }
                }));
    }


    /**
     * The phone string is forwarded as given; the reply comes back as MessageInfo.
     */
    public Observable<MessageInfo> getMessageCode(String phone) {
        return initObserve(vies_interface.getMessageCode(phone).map(new Func1<MessageInfo, MessageInfo>() {
            @Override
            public MessageInfo call(MessageInfo messageInfo) {
                return messageInfo;
            }
        }));
    }

    public Observable<UserInfo> setUserLogin(String telephone,
                                             String username, String yzm, String photo, int state, String token, String openid, String remindToken) {
        // The order differs from this method's own parameters: yzm comes before the device fields,
        // and state, photo, token, openid and remindToken follow them. This block uses
        // getDeviceBrand and getUUID where the others use Build.BRAND and an IMEI-based signature,
        // and the map is applied after initObserve.
        return initObserve(vies_interface.getUserInfo(telephone, username, yzm,
                AppConfig.getIntConfig(Constant.PHONE_WIDTH, 1920),
                AppConfig.getIntConfig(Constant.PHONE_HEIGHT, 1920),
                "android", AppConfig.getSystemVersion(), AppConfig.getMac(),
                AppConfig.getSystemModel(), AppConfig.getSoftVersion(),
                "", AppConfig.getDeviceBrand(), "", AppConfig.getUUID(), state, photo, token, openid, remindToken))
                .map(new Func1<UserInfo, UserInfo>() {
                    @Override
                    public UserInfo call(UserInfo userInfo) {
                        return userInfo;
                    }
                });
    }

    /**
     * Wrapped with observe instead of initObserve; getNews, setAppUp, getAppCode, getHolidays and
     * setUrlReport do the same, and all other methods except the subscriber overload use
     * initObserve.
     */
    public Observable<State> addSivToken(int userId, String token) {
        return observe(vies_interface.addSivToken(userId, token)).map(new Func1<State, State>() {
            @Override
            public State call(State state) {
                return state;
            }
        });
    }

    /**
     * Shares the device parameter block with getCalendarAppList, then appends page, limit, type
     * and three fixed strings that are passed as written.
     */
    public Observable<NewsEntity> getNews(int page, int limit, String type) {
        return observe(vies_interface.getNews(
                AppConfig.getIntConfig(Constant.PHONE_WIDTH, 1080),
                AppConfig.getIntConfig(Constant.PHONE_HEIGHT, 1920),
                0,
                0,
                1,
                "android",
                AppConfig.getSystemVersion(),
                AppConfig.getMac(),
                AppConfig.getSystemModel(),// 设备型号
                AppConfig.getAPNType(),
                AppConfig.getSoftVersion(),
                AppConfig.getIMEI(),
                AppConfig.getIMSI(),
                AppConfig.getAndroidId(),// ANDROID_ID
                AppConfig.getLocalIpAddress(),// 本机ip地址
                (System.currentTimeMillis() / 1000) + "",
                Build.BRAND,
                AppConfig.getUserAgent(),
                "",
                "",
                "1",
                AppConfig.md5(AppConfig.getIMEI() + System.currentTimeMillis()),// 签名MD5(设备号 + 时间戳)
                "android", page, limit, type, "1", "100804", "16109").map(new Func1<NewsEntity, NewsEntity>() {
            @Override
            public NewsEntity call(NewsEntity newsEntity) {
                return newsEntity;
            }
        }));

    }

    /**
     * Takes no arguments, so every call sends the same request.
     */
    public Observable<CalendarFlag> getFlag() {
        return initObserve(vies_interface.getFlag().map(new Func1<CalendarFlag, CalendarFlag>() {
            @Override
            public CalendarFlag call(CalendarFlag calendarFlag) {
                return calendarFlag;
            }
        }));
    }

    /**
     * Emits the raw OkHttp ResponseBody rather than a parsed entity, so the caller reads the body
     * and closes it.
     */
    public Observable<ResponseBody> setFeedBack(String telephone, String tickling) {
        return initObserve(vies_interface.setFeedBack(telephone, tickling).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        }));
    }

    /**
     * The version string is the only argument; the reply is parsed into Version.
     */
    public Observable<Version> setAppUp(String version) {
        return observe(vies_interface.setAppUp(version).map(new Func1<Version, Version>() {
            @Override
            public Version call(Version version) {
                return version;
            }
        }));
    }

    public Observable<AppCode> getAppCode() {
        return observe(vies_interface.getAppCode().map(new Func1<AppCode, AppCode>() {
            @Override
            public AppCode call(AppCode appCode) {
                return appCode;
            }
        }));
    }

    /**
     * No arguments; the result is wrapped with observe.
     */
    public Observable<Holidays> getHolidays() {
        return observe(vies_interface.getHolidays().map(new Func1<Holidays, Holidays>() {
            @Override
            public Holidays call(Holidays holidays) {
                return holidays;
            }
        }));
    }

    /**
     * Like setFeedBack it emits a raw ResponseBody, but here the map is added after observe
     * instead of inside it.
     */
    public Observable<ResponseBody> setUrlReport() {
        return observe(vies_interface.setUrlReport()).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        });
    }

    /**
     * This no-argument overload loads Couriers, while the two-argument overload below calls
     * queryCourier and emits a single Courier.
     */
    public Observable<Couriers> getCourierData() {
        return initObserve(vies_interface.getCourierData()).map(new Func1<Couriers, Couriers>() {
            @Override
            public Couriers call(Couriers couriers) {
                return couriers;
            }
        });
    }

    /**
     * code and number are forwarded to queryCourier in that order; both are strings, so swapping
     * them still compiles.
     */
    public Observable<Courier> getCourierData(String code, String number) {
        return initObserve(vies_interface.queryCourier(code, number)).map(new Func1<Courier, Courier>() {
            @Override
            public Courier call(Courier courier) {
                return courier;
            }
        });
    }

    /**
     * Loads the Traffics list; queryTraffic below asks about a single city.
     */
    public Observable<Traffics> getTrafficData() {
        return initObserve(vies_interface.getTrafficData()).map(new Func1<Traffics, Traffics>() {
            @Override
            public Traffics call(Traffics traffics) {
                return traffics;
            }
        });
    }

    /**
     * The city string is sent as given; the reply is parsed into one Traffic.
     */
    public Observable<Traffic> queryTraffic(String city) {
        return initObserve(vies_interface.queryTraffic(city)).map(new Func1<Traffic, Traffic>() {
            @Override
            public Traffic call(Traffic traffic) {
                return traffic;
            }
        });
    }

    /**
     * Forwards username, openid, page and limit in that order; page and limit are passed without
     * any check here.
     */
    public Observable<JFList> queryJfList(String username, String openid, int page, int limit) {
        return initObserve(vies_interface.queryJFList(username, openid, page, limit)).map(new Func1<JFList, JFList>() {
            @Override
            public JFList call(JFList jfList) {
                return jfList;
            }
        });
    }

    /**
     * Arguments are forwarded positionally and several share the type String, so swapping two of
     * them still compiles but sends wrong fields. titleId is an int here.
     */
    public Observable<State> addRemind(int id, String titleName, int titleId, String content, String creatDate, String startTime, String endTime, int userid, int status, String week, String demo) {
        // Every argument is forwarded in the order of the method's own parameters, and the State
        // reply passes through initObserve.
        return initObserve(vies_interface.addRemind(id, titleName, titleId, content, creatDate, startTime, endTime, userid, status, week, demo)).map(new Func1<State, State>() {
            @Override
            public State call(State state) {
                return state;
            }
        });
    }

    /**
     * Takes no arguments; the titles come back as one RemindTitle object.
     */
    public Observable<RemindTitle> getRemindTitleList() {
        return initObserve(vies_interface.getRemindTitleList()).map(new Func1<RemindTitle, RemindTitle>() {
            @Override
            public RemindTitle call(RemindTitle remindTitle) {
                return remindTitle;
            }
        });
    }

    /**
     * Pages reminders by userid; getItemRemindList below has the same shape but sends id in that
     * position.
     */
    public Observable<RemindListInfo> getRemindList(int page, int limit, int userid) {
        return initObserve(vies_interface.getRemindList(page, limit, userid)).map(new Func1<RemindListInfo, RemindListInfo>() {
            @Override
            public RemindListInfo call(RemindListInfo remindListInfo) {
                return remindListInfo;
            }
        });
    }

    /**
     * Emits the same RemindListInfo type as getRemindList, so callers tell the two apart only by
     * which method they called.
     */
    public Observable<RemindListInfo> getItemRemindList(int page, int limit, int id) {
        return initObserve(vies_interface.getItemRemindList(page, limit, id)).map(new Func1<RemindListInfo, RemindListInfo>() {
            @Override
            public RemindListInfo call(RemindListInfo remindListInfo) {
                return remindListInfo;
            }
        });
    }

    /**
     * All ids go in one string, passed as-is; this method does not split or check how they are
     * separated.
     */
    public Observable<State> deleteRemind(String ids) {
        return initObserve(vies_interface.deleteRemind(ids)).map(new Func1<State, State>() {
            @Override
            public State call(State state) {
                return state;
            }
        });
    }

    /**
     * Looks up locations by name and emits a WeatherLocationInfo; getWeatherInfo below takes a
     * city string instead.
     */
    public Observable<WeatherLocationInfo> searchWeatherLocationInfo(String name) {
        return initObserve(vies_interface.searchWeatherLocationInfo(name)).map(new Func1<WeatherLocationInfo, WeatherLocationInfo>() {
            @Override
            public WeatherLocationInfo call(WeatherLocationInfo weatherLocationInfo) {
                return weatherLocationInfo;
            }
        });
    }

    /**
     * The city string is forwarded as given and the result passes through initObserve.
     */
    public Observable<WeatherInfo> getWeatherInfo(String city) {
       return initObserve(vies_interface.getWeatherInfo(city)).map(new Func1<WeatherInfo, WeatherInfo>() {
            @Override
            public WeatherInfo call(WeatherInfo weatherInfo) {
                return weatherInfo;
            }
        });
    }

    /**
     * All seven values are strings forwarded positionally, jifen included, so swapping two of them
     * still compiles but sends wrong fields.
     */
    public Observable<JFSave> saveJf(String jifen, String imei, String imsi, String packagename, String appname, String username, String openid) {
       return initObserve(vies_interface.saveJf(jifen, imei, imsi, packagename, appname, username, openid)).map(new Func1<JFSave, JFSave>() {
            @Override
            public JFSave call(JFSave jfSave) {
                return jfSave;
            }
        });
    }

    /**
     * No arguments; the reply is parsed into Constellation.
     */
    public Observable<Constellation> queryConstellation() {
        return initObserve(vies_interface.queryConstellation()).map(new Func1<Constellation, Constellation>() {
            @Override
            public Constellation call(Constellation constellation) {
                return constellation;
            }
        });
    }

   /**
    * Emits the same AppDetailBean type as getAppInfo but sends none of the device parameters.
    */
   public Observable<AppDetailBean> getIntegralWall() {
       return initObserve(vies_interface.getIntegralWall()).map(new Func1<AppDetailBean, AppDetailBean>() {
            @Override
            public AppDetailBean call(AppDetailBean appDetailBean) {
                return appDetailBean;
            }
        });
    }


    /**
     * Calls listDetails on the interface and emits the raw ResponseBody, which the caller parses
     * and closes.
     */
    public Observable<ResponseBody> getListDetails() {
        return initObserve(vies_interface.listDetails()).map(new Func1<ResponseBody, ResponseBody>() {
            @Override
            public ResponseBody call(ResponseBody responseBody) {
                return responseBody;
            }
        });
    }

}
