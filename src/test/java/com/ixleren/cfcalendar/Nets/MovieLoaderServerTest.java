package com.ixleren.cfcalendar.Nets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixleren.cfcalendar.Entitys.AppDetailBean;
import com.ixleren.cfcalendar.Entitys.CalendarApp;
import com.ixleren.cfcalendar.Entitys.Courier;
import com.ixleren.cfcalendar.Entitys.JFList;
import com.ixleren.cfcalendar.Entitys.MessageInfo;
import com.ixleren.cfcalendar.Entitys.NewsEntity;
import com.ixleren.cfcalendar.Entitys.RemindListChildInfo;
import com.ixleren.cfcalendar.Entitys.RemindListInfo;
import com.ixleren.cfcalendar.Entitys.State;
import com.ixleren.cfcalendar.Entitys.Traffic;
import com.ixleren.cfcalendar.Entitys.UserInfo;
import com.ixleren.cfcalendar.Entitys.Version;
import com.ixleren.cfcalendar.Entitys.WXEntity;
import com.ixleren.cfcalendar.Entitys.WXUserEntity;
import com.ixleren.cfcalendar.Entitys.WeatherInfo;
import com.ixleren.cfcalendar.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * The server stand-in's jobs, reached the way the screens reach them: MovieLoader with the screens'
 * base URLs, answers parsed into the entities.
 */
@RunWith(RobolectricTestRunner.class)
public class MovieLoaderServerTest {

    @SuppressWarnings("unchecked")
    private static MovieLoader<Object> loader(String baseUrl) {
        return MovieLoader.getInstance(baseUrl);
    }

    private static MovieLoader<Object> app() {
        return loader(Constant.shangxian);
    }

    /** Subscribes like the screens do and idles the main looper until the answer arrives. */
    @SuppressWarnings("unchecked")
    private static <T> T await(Observable<T> observable) throws Exception {
        final Object[] box = new Object[1];
        observable.subscribe(new SubscriberAdapter<T>() {
            @Override
            public void onSuccess(T t) {
                box[0] = t;
            }

            @Override
            public void onError(Throwable e) {
                box[0] = e;
            }
        });
        for (int i = 0; i < 1000 && box[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (box[0] instanceof Throwable) {
            throw new AssertionError((Throwable) box[0]);
        }
        assertNotNull("no answer", box[0]);
        return (T) box[0];
    }

    private static String smsCode(String phone) throws Exception {
        String code = null;
        for (String line : Files.readAllLines(new File(System.getProperty("cfcalendar.serverData"), "server.log").toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("SMS " + phone + " ")) {
                code = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return code;
    }

    @Test
    public void remindBelongsToItsUserAndGoesWithDelete() throws Exception {
        State added = await(app().addRemind(0, "工作", 0, "交周报", "2025-5-6", "2025-5-6 09:00", "2025-5-6 10:00", 7, 1, "星期二", "带电脑"));
        assertEquals(0, added.getCode());
        RemindListInfo mine = await(app().getRemindList(1, 10, 7));
        assertEquals(1, mine.getData().size());
        RemindListChildInfo r = mine.getData().get(0);
        assertEquals("交周报", r.getContent());
        assertEquals("2025-5-6 09:00", r.getStartTime());
        assertTrue(await(app().getRemindList(1, 10, 8)).getData().isEmpty());

        // 另一个用户不能改, 本人改了按 id 能查到
        assertNotEquals(0, await(app().addRemind(r.getId(), "工作", 0, "改", "", "", "", 8, 1, "", "")).getCode());
        assertEquals(0, await(app().addRemind(r.getId(), "生活", 1, "交月报", "2025-5-6", "2025-5-6 09:00", "2025-5-6 11:00", 7, 2, "星期二", "")).getCode());
        RemindListChildInfo changed = await(app().getItemRemindList(1, 1, r.getId())).getData().get(0);
        assertEquals("交月报", changed.getContent());
        assertEquals(1, changed.getTitleId());

        assertEquals(0, await(app().deleteRemind(r.getId() + ",99999")).getCode());
        assertTrue(await(app().getRemindList(1, 10, 7)).getData().isEmpty());
        assertNotEquals(0, await(app().getItemRemindList(1, 1, r.getId())).getCode());
        assertEquals("工作", await(app().getRemindTitleList()).getData().get(0).getTitleName());
    }

    @Test
    public void loginNeedsTheCodeSentToThatNumber() throws Exception {
        String phone = "13700000001";
        MessageInfo sent = await(app().getMessageCode(phone));
        assertEquals(0, sent.getCode());
        assertEquals(60, sent.getTime());
        assertNotEquals(0, await(app().getMessageCode(phone)).getCode());
        assertNotEquals(0, await(app().getMessageCode("12345")).getCode());
        String code = smsCode(phone);
        assertNotNull(code);

        String wrong = code.equals("000000") ? "111111" : "000000";
        assertEquals("验证码错误", await(app().setUserLogin(phone, phone, wrong, "", 0, "", "", "")).getMsg());
        assertNotEquals(0, await(app().setUserLogin("13700000002", "13700000002", code, "", 0, "", "", "")).getCode());
        UserInfo user = await(app().setUserLogin(phone, phone, code, "", 0, "", "", "token1"));
        assertEquals(0, user.getCode());
        assertEquals(phone, user.getData().getTelephone());
        // 验证码只能用一次
        assertNotEquals(0, await(app().setUserLogin(phone, phone, code, "", 0, "", "", "")).getCode());

        assertEquals(0, await(app().addSivToken(user.getData().getId(), "token2")).getCode());
        assertNotEquals(0, await(app().addSivToken(99999, "token2")).getCode());
    }

    @Test
    public void versionCheckOffersTheNewerApk() throws Exception {
        Version v = await(app().setAppUp("1.0"));
        assertEquals(0, v.getCode());
        assertTrue(v.getData().getRecord().length() > 0);
        ResponseBody apk = RetrofitManager.getClient().newCall(new okhttp3.Request.Builder().url(v.getData().getUrl()).build()).execute().body();
        byte[] zip = apk.bytes();
        assertEquals("PK", new String(zip, 0, 2, StandardCharsets.US_ASCII));
        assertEquals(1, await(app().setAppUp("1.1")).getCode());
        assertEquals("1.1", await(app().getAppCode()).getVersion());
        assertEquals("1", await(app().getHolidays()).getData().get(0).getHoliday());
    }

    @Test
    public void weatherTrafficAndCourierAnswerFromTheirData() throws Exception {
        WeatherInfo w = await(app().getWeatherInfo("北京市"));
        assertEquals(0, w.getCode());
        assertEquals(LocalDate.now().toString(), w.getData().getRealtime().get(0).getCreatedate());
        assertEquals(LocalDate.now().plusDays(1).toString(), w.getData().getFuture().get(1).getWDate());
        assertNotEquals(0, await(app().getWeatherInfo("火星")).getCode());
        assertEquals(2, await(app().searchWeatherLocationInfo("")).getData().size());
        assertEquals("上海", await(app().searchWeatherLocationInfo("上")).getData().get(0).getCity());

        assertEquals(3, await(app().getTrafficData()).getData().size());
        Traffic none = await(app().queryTraffic("shanghai"));
        assertEquals(2, none.getCode());
        assertEquals("上海", none.getData().getCityname());
        Traffic bj = await(app().queryTraffic("beijing"));
        int day = LocalDate.now().getDayOfWeek().getValue();
        if (day <= 5) {
            assertEquals(0, bj.getCode());
            assertEquals(Arrays.asList(day, (day + 5) % 10), bj.getData().getXxweihao());
        } else {
            assertEquals(2, bj.getCode());
        }
        assertNotEquals(0, await(app().queryTraffic("nowhere")).getCode());

        assertEquals("shunfeng", await(app().getCourierData()).getData().get(0).getNo());
        Courier parcel = await(app().getCourierData("shunfeng", "SF1234567890"));
        assertEquals(0, parcel.getCode());
        assertEquals(4, parcel.getData().getList().size());
        Courier unknown = await(app().getCourierData("shunfeng", "SF0000000000"));
        assertEquals(1, unknown.getCode());
        assertEquals("没有查到该单号的物流信息", unknown.getMsg());
    }

    @Test
    public void newsPagesEndWithAppCards() throws Exception {
        NewsEntity first = await(app().getNews(1, 7, "头条"));
        assertEquals(0, first.getCode());
        List<NewsEntity.DataBean> data = first.getData();
        assertEquals(8, data.size());
        assertEquals(1, data.get(0).getState());
        assertEquals(3, data.get(2).getThumbnail_pic_s().size());
        assertEquals(3, data.get(7).getApplist().size());
        assertEquals("com.example.app1", data.get(7).getApplist().get(0).getPackagename());
        NewsEntity other = await(app().getNews(1, 7, "时尚"));
        assertEquals(8, other.getData().size());
        assertEquals("时尚资讯第1条", other.getData().get(0).getTitle());
        assertNotEquals(0, await(app().getNews(3, 7, "头条")).getCode());
        assertNotEquals(0, await(app().getNews(1, 7, "没有")).getCode());
    }

    @Test
    public void pointsAddUpPerUserOncePerApp() throws Exception {
        assertEquals(0, await(app().saveJf("50", "imei", "imsi", "com.example.app1", "示例应用1", "jf-user", "")).getCode());
        assertEquals(0, await(app().saveJf("30", "imei", "imsi", "com.example.app2", "示例应用2", "jf-user", "")).getCode());
        assertNotEquals(0, await(app().saveJf("50", "imei", "imsi", "com.example.app1", "示例应用1", "jf-user", "")).getCode());
        assertEquals(0, await(app().saveJf("20", "imei", "imsi", "com.example.app1", "示例应用1", "jf-other", "")).getCode());
        JFList list = await(app().queryJfList("jf-user", "", 1, 1));
        assertEquals(80, list.getData().getJifensum());
        assertEquals(1, list.getData().getList().size());
        assertEquals("示例应用2", list.getData().getList().get(0).getSource());
        assertNotEquals(0, await(app().queryJfList("", "", 1, 10)).getCode());
    }

    @Test
    public void feedbackIsStored() throws Exception {
        ResponseBody answer = await(app().setFeedBack("13700000009", "日历很好用"));
        assertTrue(answer.string().contains("\"code\":0"));
        String stored = new String(Files.readAllBytes(new File(System.getProperty("cfcalendar.serverData"), "feedback.json").toPath()), StandardCharsets.UTF_8);
        assertTrue(stored.contains("日历很好用"));
        assertTrue(await(app().setFeedBack("13700000009", "")).string().contains("\"code\":1"));
    }

    @Test
    public void appStorePagesAndDetails() throws Exception {
        MovieLoader<Object> shop = loader(Constant.Appshop);
        CalendarApp page1 = await(shop.getCalendarAppList(1, 15));
        assertEquals(15, page1.getData().size());
        Long.parseLong(page1.getData().get(0).getApk_size());
        assertEquals(5, await(shop.getCalendarAppList(2, 15)).getData().size());
        assertEquals(2, await(shop.getCalendarAppList(3, 15)).getCode());

        AppDetailBean detail = await(shop.getAppInfo("com.example.app3"));
        assertEquals(0, detail.getCode());
        assertEquals(2, detail.getData().get(0).getScreen_url().size());
        assertTrue(detail.getData().get(0).getApk_url().endsWith("/com.example.app3.apk"));
        assertNotEquals(0, await(shop.getAppInfo("com.example.none")).getCode());
        assertEquals("com.example.app3", await(shop.getAppIntroductionBean("com.example.app3")).getData().getPackage_name());
    }

    @Test
    public void weChatSignInGivesATokenForItsUser() throws Exception {
        MovieLoader<Object> wx = loader(Constant.weixin);
        WXEntity token = await(wx.getWxEntity("appid", "secret", "code-1", "authorization_code"));
        assertNotNull(token.getAccess_token());
        assertEquals(token.getOpenid(), await(wx.getWxEntity("appid", "secret", "code-1", "authorization_code")).getOpenid());
        WXUserEntity user = await(wx.getWxUserInfo(token.getAccess_token(), token.getOpenid(), ""));
        assertEquals(token.getOpenid(), user.getOpenid());
        assertNotEquals(0, await(wx.getWxUserInfo("bad", token.getOpenid(), "")).getErrcode());
        assertNotEquals(0, await(wx.getWxEntity("appid", "secret", "", "authorization_code")).getErrcode());

        // 应用服务器只认微信发给该 openid 的 token
        UserInfo in = await(app().setUserLogin("", user.getNickname(), "", user.getHeadimgurl(), 1, token.getAccess_token(), token.getOpenid(), ""));
        assertEquals(0, in.getCode());
        assertEquals(token.getOpenid(), in.getData().getOpenid());
        assertNotEquals(0, await(app().setUserLogin("", "x", "", "", 1, "bad", token.getOpenid(), "")).getCode());
        assertFalse(in.getData().getUsername().isEmpty());
    }
}
