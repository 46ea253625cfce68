/*
 * Each method declares one HTTP request for Retrofit to build. The annotation gives the HTTP verb
 * and a path resolved against the base URL the service is created with, each @Query argument
 * becomes a key=value pair in the query string, and the return type says what the response body is
 * turned into, delivered through an RxJava Observable. The interface holds no state, so its
 * methods can be called in any order. The ad and news requests share one long block of device and
 * screen query keys, and several feature groups sit under path prefixes such as calendar/,
 * express/, restrict/, jifen/ and weather/.
 */
package com.ixleren.cfcalendar.Interfaces;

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

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * 需要用到的网络请求
 */

public interface Vies_Interface {
    /**
     * 键值对请求传递
     * @param page 页码
     * @param limit 每页条数
     * @return 返回所要的数据(Java bean)
     */
    @GET("calendar/remind/getList")
    Observable<RemindListInfo> getItemRemindList(@Query("page") int page,
                                                 @Query("limit") int limit,
                                                 @Query("id")  int id);

    /**
     * Takes no arguments, so every call requests the same URL; the body is converted to Traffics.
     */
    @GET("restrict/getCity")
    Observable<Traffics> getTrafficData();

    /**
     * 使用retrofit的post方式
     */
    @POST(" ")
    Observable<ResponseBody> setUrlReport();

    /**
     * No query parameters; the reply is converted to Couriers.
     */
    @GET("express/getKdCode")
    Observable<Couriers> getCourierData();

    /**
     * The Java parameter names differ from the keys sent: company goes out as com and number as
     * no. For example, company "abc" and number "123" give express/getFindKd?com=abc&no=123, with
     * values percent-encoded by Retrofit, and a null argument leaves its key out.
     */
    @GET("express/getFindKd")
    Observable<Courier> queryCourier(@Query("com") String company, @Query("no") String number);
    /**
     * Same getFindKd endpoint name as queryCourier but under the restrict/ prefix, with a single
     * city key; the reply is converted to Traffic.
     */
    @GET("restrict/getFindKd")
    Observable<Traffic> queryTraffic(@Query("city") String city);

    /**
     * app后台请求版本
     */
    @GET("calendar/login/replace")
    Observable<Version> setAppUp(@Query("appv") String appv);

    /**
     * No parameters; the reply is converted to RemindTitle.
     */
    @GET("calendar/remind/getTitleList")
    Observable<RemindTitle> getRemindTitleList();

    /**
     * Sends 25 query keys in declaration order: five int screen and ad sizes, eighteen device and
     * ad strings, then page and page_size. The int keys cannot be null and are always present, so
     * page 0 is sent as page=0. A null String drops its key from the URL entirely.
     */
    @GET("adappbyname2")
    Observable<CalendarApp> getCalendarAppList(@Query("screenwith") int screenwith,
                                               @Query("screenheight") int screenheight,
                                               @Query("adwith") int adwith,
                                               @Query("adheight") int adheight,
                                               @Query("apt") int apt,
                                               @Query("os") String os,
                                               @Query("osversion") String osversion,
                                               @Query("mac") String mac,
                                               @Query("pn") String pn,
                                               @Query("nets") String nets,
                                               @Query("appv") String appv,
                                               @Query("imei") String imei,
                                               @Query("imsi") String imsi,
                                               @Query("androidid") String androidid,
                                               @Query("ip") String ip,
                                               @Query("timestamp") String timestamp,
                                               @Query("brand") String brand,
                                               @Query("user_agent") String user_agent,
                                               @Query("action_type") String action_type,
                                               @Query("action") String action,
                                               @Query("ad_type") String ad_type,
                                               @Query("log_id") String log_id,
                                               @Query("platform") String platform,
                                               @Query("page") int page,
                                               @Query("page_size") int page_size);

    /**
     * No parameters; the reply is converted to CalendarFlag.
     */
    @GET("news/getFlag")
    Observable<CalendarFlag> getFlag();

    /**
     * The first 23 keys match getCalendarAppList exactly. Paging is sent as limit rather than
     * page_size, and four extra string keys (type, developerid, appid, adid) follow, for 29 keys
     * in all. Any change to the shared block has to be made in both methods, and in getAppInfo, to
     * keep them aligned.
     */
    @GET("news/getNews3")
    Observable<NewsEntity> getNews(@Query("screenwith") int screenwith,
                                   @Query("screenheight") int screenheight,
                                   @Query("adwith") int adwith,
                                   @Query("adheight") int adheight,
                                   @Query("apt") int apt,
                                   @Query("os") String os,
                                   @Query("osversion") String osversion,
                                   @Query("mac") String mac,
                                   @Query("pn") String pn,
                                   @Query("nets") String nets,
                                   @Query("appv") String appv,
                                   @Query("imei") String imei,
                                   @Query("imsi") String imsi,
                                   @Query("androidid") String androidid,
                                   @Query("ip") String ip,
                                   @Query("timestamp") String timestamp,
                                   @Query("brand") String brand,
                                   @Query("user_agent") String user_agent,
                                   @Query("action_type") String action_type,
                                   @Query("action") String action,
                                   @Query("ad_type") String ad_type,
                                   @Query("log_id") String log_id,
                                   @Query("platform") String platform,
                                   @Query("page") int page,
                                   @Query("limit") int limit,
                                   @Query("type") String type,
                                   @Query("developerid") String developerid,
                                   @Query("appid") String appid,
                                   @Query("adid") String adid);

    /**
     * No parameters; the reply is converted to AppCode.
     */
    @GET("calendar/login/findversion")
    Observable<AppCode> getAppCode();

    /**
     * 新增或更新提醒事项
     */
    @GET("calendar/remind/insertOrUpdate")
    Observable<State> addRemind(@Query("id") int id,
                                @Query("titleName") String titleName,
                                @Query("titleId") int titleId,
                                @Query("content") String content,
                                @Query("creatDate") String creatDate,
                                @Query("startTime") String startTime,
                                @Query("endTime") String endTime,
                                @Query("userid") int userid,
                                @Query("status") int status,
                                @Query("week") String week,
                                @Query("demo") String demo);

    /**
     * The single String is sent as one ids value. Whatever list the caller packs into it reaches
     * the server unsplit, with reserved characters percent-encoded by Retrofit.
     */
    @GET("calendar/remind/delete")
    Observable<State> deleteRemind(@Query("ids") String ids);

    /**
     * Same path as getItemRemindList. The two differ only in the third key, userid here and id
     * there, so which one is called decides which key the server receives.
     */
    @GET("calendar/remind/getList")
    Observable<RemindListInfo> getRemindList(@Query("page")int page, @Query("limit") int limit,
                                             @Query("userid") int userid);

    /**
     * No parameters; the reply is converted to Holidays.
     */
    @GET("calendar/login/holidays")
    Observable<Holidays> getHolidays();

    /**
     * Sends one package name under the key packagename. getAppInfo below uses the plural key
     * packagenames.
     */
    @GET("appdetailintroduce")
    Observable<AppIntroductionBean> getAppIntroductionBean(@Query("packagename") String packagename);

    /**
     * 按包名获取应用广告详情
     os	操作系统
     osversion	操作系统版本号
     mac	mac地址
     pn	应用名称
     nets	网络条件
     appv	客户端版本号
     imei	IMEI号
     imsi	IMSI号
     androidid	安卓id
     ip	终端IP
     timestamp	时间戳（秒）
     brand	品牌
     user_agent	userAgent
     action_type	动作类型,1：激活，2：使用中，3：非活跃
     action	上次非活跃时间，单位分钟
     ad_type	广告规格
     log_id	日志id
     platform	计费类型
     */
    @GET("adappbypackage")
    Observable<AppDetailBean> getAppInfo(@Query("screenwith") int screenwith,
                                     @Query("screenheight") int screenheight,
                                     @Query("adwith") int adwith,
                                     @Query("adheight") int adheight,
                                     @Query("apt") int apt,
                                     @Query("os") String os,
                                     @Query("osversion") String osversion,
                                     @Query("mac") String mac,
                                     @Query("pn") String pn,
                                     @Query("nets") String nets,
                                     @Query("appv") String appv,
                                     @Query("imei") String imei,
                                     @Query("imsi") String imsi,
                                     @Query("androidid") String androidid,
                                     @Query("ip") String ip,
                                     @Query("timestamp") String timestamp,
                                     @Query("brand") String brand,
                                     @Query("user_agent") String user_agent,
                                     @Query("action_type") String action_type,
                                     @Query("action") String action,
                                     @Query("ad_type") String ad_type,
                                     @Query("log_id") String log_id,
                                     @Query("platform") String platform,
                                     @Query("packagenames") String packagenames);
    @GET("")
    Observable<AppDetailBean> getIntegralWall();

    /**
     * The leading slash makes Retrofit resolve this path against the host root of the base URL,
     * dropping any path segments the base URL has. The query string written in the annotation is
     * sent exactly as written on every call. The POST carries no request body, and the raw
     * ResponseBody must be closed by whoever consumes it.
     */
    @POST("/sheet/wzjs/listDetails.json?appFlag=1&creator=1&ordernum=6000003&materialCode=&page=1")
    Observable<ResponseBody> listDetails();

    /**
     * Paged by page and limit as plain ints, so both keys are always present; username and openid
     * are dropped when null.
     */
    @GET("jifen/jifenList")
    Observable<JFList> queryJFList(@Query("username") String username, @Query("openid") String openid, @Query("page")int page, @Query("limit")int limit);

    /**
     * The city string is the only key; the reply is converted to WeatherInfo.
     */
    @GET("weather/getWeather")
    Observable<WeatherInfo> getWeatherInfo(@Query("city") String city);

    /**
     * @param jifen 所添加的分值，此处为正常数字
     */
    @GET("jifen/addJifen")
    Observable<JFSave> saveJf(@Query("jifen") String jifen, @Query("imei") String imei,
                              @Query("imsi") String imsi, @Query("packagename")String packagename,
                              @Query("appname") String appname, @Query("username") String username,
                              @Query("openid")String openid);

    /**
     * Shares the city key with getWeatherInfo but targets weather/getCity and yields
     * WeatherLocationInfo.
     */
    @GET("weather/getCity")
    Observable<WeatherLocationInfo> searchWeatherLocationInfo(@Query("city") String city);

    /**
     * 设置用户反馈信息上传接口
     */
    @GET("ticking/add")
    Observable<ResponseBody> setFeedBack(@Query("telephone")String telephone, @Query("tickling")String tickling);

    @GET
    Observable<ResponseBody> downLoadApp(@Url String url, @Query("pcode") String pcode);

    @GET("")
    Observable<Constellation> queryConstellation();

    // 以 Constant.weixin 为 baseUrl 调用
    @GET("sns/oauth2/access_token")
    Observable<WXEntity> getWXEntity(@Query("appid") String appid, @Query("secret") String secret,
                                     @Query("code") String code, @Query("grant_type") String grant_type);

    /**
     * Sends access_token, openid and unionid to sns/userinfo. Like getWXEntity, this relative path
     * only reaches the right server when the service was built with that other base URL.
     */
    @GET("sns/userinfo")
    Observable<WXUserEntity> getWxUserInfo(@Query("access_token") String access_token,
                                           @Query("openid") String openid, @Query("unionid") String unionid);
    /**
     *  手机号码验证登录
     */
    @GET("calendar/login/calendarLogin")
    Observable<UserInfo> getUserInfo(@Query("telephone") String telephone, @Query("username") String username,
                                         @Query("yzm") String yzm, @Query("screenwith") Integer screenwith,
                                         @Query("screenheight") Integer screenheight, @Query("os") String os,
                                         @Query("osversion") String osversion, @Query("mac") String mac,
                                         @Query("pn") String pn, @Query("appv") String appv,
                                         @Query("ip") String ip, @Query("brand") String brand,
                                         @Query("user_agent") String user_agent,@Query("UUID") String UUID,
                                         @Query("state") Integer state, @Query("photo") String photo,
                                         @Query("token")String token,@Query("openid")String openid,
                                         @Query("remindToken") String remindToken);

    /**
     * 更新设备的提醒token
     */
    @GET("calendar/login/updateRemindToken")
    Observable<State> addSivToken(@Query("id")int id, @Query("remindToken") String remindToken);

    /**
     * 获取短信验证码
     */
    @GET("calendar/login/note")
    Observable<MessageInfo> getMessageCode(@Query("telephone")String telephone);
}
