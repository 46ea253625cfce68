/*
 * Turns JSON response strings into ad entity objects, one static parse method per entity, filling
 * each entity through its setters. Nested lists are read with getString and then parsed again with
 * new JSONArray or new JSONObject, so a nested value may arrive either as a real JSON array or
 * object or as a string holding its JSON text. Sections guarded by has() are optional; every other
 * key is required, and a missing key or a wrongly typed value raises JSONException. That checked
 * exception is rethrown unchanged through sneakyThrow, so callers receive it undeclared and must
 * catch it themselves to recover.
 */
package unnamed;

import com.tellatix.videoad.Entitys.ChannelsBean;
import com.tellatix.videoad.Entitys.H5TIPInfo;
import com.tellatix.videoad.Entitys.H5TIPWebInfo;
import com.tellatix.videoad.Entitys.InteractiveInfo;
import com.tellatix.videoad.Entitys.YouDaoEntity;
import com.tellatix.videoad.Entitys.YtVideoInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdResponseParser {

    /**
     * 解析 JSON 数据为 YtVideoInfo 实体类
     */
    public static YtVideoInfo parseYtVideoInfo(String jsonString) {
        // code and msg are required; channels and gamechannels are optional, and when absent their
        // setters are never called. Inside each element every field read is required, so one
        // incomplete element fails the whole parse instead of being skipped.
        try {
            YtVideoInfo info = new YtVideoInfo();
            // Text that is not a JSON object throws here, before any field is read.
            JSONObject jsonObject = new JSONObject(jsonString);

            // 解析 code 和 msg
            info.setCode(jsonObject.getInt("code"));
            info.setMsg(jsonObject.getString("msg"));

            // 解析 channels
            if (jsonObject.has("channels")) {
                // getString yields the array's JSON text when the value is a real array, and the
                // text itself when it is a string, so channels given as [{...}] or as "[{...}]"
                // both parse to one element below.
                String channelsString = jsonObject.getString("channels");
                JSONArray channelsArray = new JSONArray(channelsString);
                List<ChannelsBean> channelsList = new ArrayList<>();
                for (int i = 0; i < channelsArray.length(); i++) {
                    // getJSONObject throws if an element is not an object, for example a bare
                    // number inside the array.
                    JSONObject channelObject = channelsArray.getJSONObject(i);
                    ChannelsBean channelsBean = new ChannelsBean();

                    // 解析 channels 字段
                    channelsBean.setAdid(channelObject.getString("adid"));
                    channelsBean.setAdtype(channelObject.getInt("adtype"));
                    channelsBean.setAppid(channelObject.getString("appid"));
                    channelsBean.setAppkey(channelObject.getString("appkey"));
                    channelsBean.setChannelid(channelObject.getInt("channelid"));
                    channelsBean.setSrc(channelObject.getInt("src"));

                    channelsList.add(channelsBean);
                }
                // An empty array still sets an empty list, which differs from an absent key, where
                // the setter is not called.
                info.setChannels(channelsList);
            }

            // 解析 gamechannels
            if (jsonObject.has("gamechannels")) {
                String gameChannelsString = jsonObject.getString("gamechannels");
                JSONArray gameChannelsArray = new JSONArray(gameChannelsString);
                List<YtVideoInfo.GamechannelsBean> gameChannelsList = new ArrayList<>();
                for (int i = 0; i < gameChannelsArray.length(); i++) {
                    JSONObject gameChannelObject = gameChannelsArray.getJSONObject(i);
                    YtVideoInfo.GamechannelsBean gamechannelsBean = new YtVideoInfo.GamechannelsBean();

                    // 解析 gamechannels 字段
                    gamechannelsBean.setId(gameChannelObject.getInt("id"));
                    gamechannelsBean.setSrc(gameChannelObject.getInt("src"));
                    gamechannelsBean.setUrl(gameChannelObject.getString("url"));

                    gameChannelsList.add(gamechannelsBean);
                }
                info.setGamechannels(gameChannelsList);
            }
            return info;

        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 解析 JSON 字符串并返回 H5TIPInfo 对象
     *
     * @param jsonString JSON 字符串
     * @return H5TIPInfo 对象
     */
    public static H5TIPInfo parseH5TipInfo(String jsonString) {
        // Every top-level key is optional, so {} yields an entity with no setters called; within
        // adconfig each element needs type, sub_type and code, read as text.
        try {
            H5TIPInfo h5TIPInfo = new H5TIPInfo();
            JSONObject jsonObject = new JSONObject(jsonString);

            if (jsonObject.has("name")) {
                h5TIPInfo.setName(jsonObject.getString("name"));
            }

            if (jsonObject.has("adconfig")) {
                String adconfigString = jsonObject.getString("adconfig");
                JSONArray adconfigArray = new JSONArray(adconfigString);
                List<H5TIPInfo.AdconfigBean> adconfigList = new ArrayList<>();
                for (int i = 0; i < adconfigArray.length(); i++) {
                    JSONObject adconfigObject = adconfigArray.getJSONObject(i);
                    H5TIPInfo.AdconfigBean adconfigBean = new H5TIPInfo.AdconfigBean();
                    adconfigBean.setType(adconfigObject.getString("type"));
                    adconfigBean.setSub_type(adconfigObject.getString("sub_type"));
                    adconfigBean.setCode(adconfigObject.getString("code"));
                    adconfigList.add(adconfigBean);
                }
                h5TIPInfo.setAdconfig(adconfigList);
            }

            return h5TIPInfo;

        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * 解析 JSON 字符串并返回 H5TIPWebInfo 对象
     *
     * @param jsonString JSON 字符串
     * @return H5TIPWebInfo 对象
     */
    public static H5TIPWebInfo parseH5TipWebInfo(String jsonString) {
        // Both title and url are required, so a response missing either one throws.
        try {
            H5TIPWebInfo h5TIPWebInfo = new H5TIPWebInfo();
            JSONObject jsonObject = new JSONObject(jsonString);


            h5TIPWebInfo.setTitle(jsonObject.getString("title"));
            h5TIPWebInfo.setUrl(jsonObject.getString("url"));


            return h5TIPWebInfo;

        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }


    /**
     * 解析 JSON 字符串并返回 InteractiveInfo 对象
     *
     * @param jsonString JSON 字符串
     * @return InteractiveInfo 对象
     */
    public static InteractiveInfo parseInteractiveInfo(String jsonString) {
        // code and msg are required; ad is optional, but once present its activityUrl,
        // reportClickUrl and reportExposureUrl keys are all required.
        try {
            InteractiveInfo interactiveInfo = new InteractiveInfo();
            JSONObject jsonObject = new JSONObject(jsonString);

            // 解析 code 和 msg
            interactiveInfo.setCode(jsonObject.getInt("code"));
            interactiveInfo.setMsg(jsonObject.getString("msg"));

            // 解析 ad
            if (jsonObject.has("ad")) {
                // ad is reparsed from its text, so it may be an object or a string holding one.
                String adString = jsonObject.getString("ad");
                JSONObject adObject = new JSONObject(adString);
                InteractiveInfo.AdBean adBean = new InteractiveInfo.AdBean();


                // 解析 ad 字段
                adBean.setActivityUrl(adObject.getString("activityUrl"));

                // 解析 reportClickUrl
                String clickUrlString = adObject.getString("reportClickUrl");
                JSONArray clickUrlArray = new JSONArray(clickUrlString);
                List<String> clickUrlList = new ArrayList<>();
                for (int i = 0; i < clickUrlArray.length(); i++) {
                    // getString coerces non-string elements, so a numeric entry becomes its
                    // decimal text instead of failing.
                    clickUrlList.add(clickUrlArray.getString(i));
                }
                adBean.setReportClickUrl(clickUrlList);

                // 解析 reportExposureUrl
                String exposureUrlString = adObject.getString("reportExposureUrl");
                JSONArray exposureUrlArray = new JSONArray(exposureUrlString);
                List<String> exposureUrlList = new ArrayList<>();
                for (int i = 0; i < exposureUrlArray.length(); i++) {
                    exposureUrlList.add(exposureUrlArray.getString(i));
                }
                adBean.setReportExposureUrl(exposureUrlList);

                interactiveInfo.setAd(adBean);
            }

            return interactiveInfo;

        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 解析 JSON 字符串并返回 YouDaoEntity 对象
     */
    public static YouDaoEntity parseYouDaoInfo(String jsonString) {
        // code and msg are required; inside ad every scalar and list key read below is required,
        // so a response missing even one tracker list, such as mute, fails entirely.
        try {
            YouDaoEntity entity = new YouDaoEntity();
            JSONObject jsonObject = new JSONObject(jsonString);

            // 解析顶层 code 和 msg
            entity.setCode(jsonObject.getInt("code"));
            entity.setMsg(jsonObject.getString("msg"));

            // 解析 ad
            if (jsonObject.has("ad")) {
                String adString = jsonObject.getString("ad");
                JSONObject adObject = new JSONObject(adString);
                YouDaoEntity.AdBean adBean = new YouDaoEntity.AdBean();
                adBean.setCreativeid(adObject.getString("creativeid"));
                adBean.setClk(adObject.getString("clk"));
                adBean.setAdtype(adObject.getInt("adtype"));
                adBean.setStylename(adObject.getString("stylename"));
                adBean.setTitle(adObject.getString("title"));
                adBean.setIconimage(adObject.getString("iconimage"));
                adBean.setMainimage(adObject.getString("mainimage"));
                adBean.setAppname(adObject.getString("appname"));
                adBean.setPackagename(adObject.getString("packagename"));
                adBean.setVideourl(adObject.getString("videourl"));
                // getBoolean accepts a JSON boolean or the strings "true" and "false"; any other
                // value throws.
                adBean.setPrefetch(adObject.getBoolean("prefetch"));
                adBean.setEndcardhtml(adObject.getString("endcardhtml"));
                adBean.setVideowidth(adObject.getInt("videowidth"));
                adBean.setVideoheight(adObject.getInt("videoheight"));
                // videoduration is read as text, unlike the integer size and dimensions, so a
                // numeric duration is kept in its string form.
                adBean.setVideoduration(adObject.getString("videoduration"));
                adBean.setVideosize(adObject.getInt("videosize"));

                // 解析字符串数组（clktrackers, imptracker 等）
                adBean.setClktrackers(parseStringList(adObject.getString("clktrackers")));
                adBean.setImptracker(parseStringList(adObject.getString("imptracker")));
                adBean.setVideoloaded(parseStringList(adObject.getString("videoloaded")));
                adBean.setError(parseStringList(adObject.getString("error")));
                adBean.setMute(parseStringList(adObject.getString("mute")));
                adBean.setUnmute(parseStringList(adObject.getString("unmute")));
                adBean.setVideoclose(parseStringList(adObject.getString("videoclose")));

                // 解析 playpercentage 数组
                String playpercentageString = adObject.getString("playpercentage");
                // Each playpercentage element must be an object with a numeric checkpoint and a
                // urls list; for example {"checkpoint":0.5,"urls":["u"]} gives checkpoint 0.5 and
                // one URL.
                JSONArray playpercentageArray = new JSONArray(playpercentageString);
                List<YouDaoEntity.AdBean.PlaypercentageBean> playpercentageList = new ArrayList<>();
                for (int i = 0; i < playpercentageArray.length(); i++) {
                    JSONObject percentageObj = playpercentageArray.getJSONObject(i);
                    YouDaoEntity.AdBean.PlaypercentageBean percentageBean = new YouDaoEntity.AdBean.PlaypercentageBean();
                    percentageBean.setCheckpoint(percentageObj.getDouble("checkpoint"));
                    percentageBean.setUrls(parseStringList(percentageObj.getString("urls")));
                    playpercentageList.add(percentageBean);
                }
                adBean.setPlaypercentage(playpercentageList);

                entity.setAd(adBean);
            }
            return entity;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // 辅助方法：解析字符串数组
    private static List<String> parseStringList(String jsonString) {
        // Parses JSON array text into a list of strings in array order; an empty array gives an
        // empty list, and text that is not an array throws.
        try {
            JSONArray jsonArray = new JSONArray(jsonString);
            List<String> list = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(jsonArray.getString(i));
            }
            return list;
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常，原样抛出 JSONException
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased at run time, so the original JSONException is thrown as is,
        // and since T is inferred as an unchecked type at each call site no throws clause is
        // needed. The RuntimeException return type only lets callers write throw sneakyThrow(e) so
        // the compiler treats that branch as ending; the method never returns.
        throw (T) thrown;
    }
}
