/*
 * Stand-in for the app server (Constant.dizhi / shangxian): reminders, phone login with the SMS
 * gateway's stand-in, versions and holidays, weather, traffic restrictions, courier tracking, news,
 * points, feedback and the about page. Part of StubServer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

final class AppApi {

    /** 再次获取验证码前要等的秒数 (LoginActivity 按它倒计时) */
    static final int CODE_INTERVAL = 60;

    /** telephone -> the last code sent; the SMS gateway keeps no files */
    private static final Map<String, String> codes = new HashMap<>();
    private static final SecureRandom random = new SecureRandom();

    private AppApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("remind/getList", AppApi::remindList);
        routes.put("remind/insertOrUpdate", AppApi::remindSave);
        routes.put("remind/delete", AppApi::remindDelete);
        routes.put("remind/getTitleList", r -> StubServer.answer(0, "", app().get("titles")));
        routes.put("login/note", AppApi::note);
        routes.put("login/calendarLogin", AppApi::login);
        routes.put("login/updateRemindToken", AppApi::remindToken);
        routes.put("login/replace", AppApi::replace);
        routes.put("login/findversion", r -> {
            JsonObject o = StubServer.answer(0, "");
            o.addProperty("version", newest().get("version").getAsString());
            return o;
        });
        routes.put("login/holidays", r -> StubServer.answer(0, "", app().get("holidays")));
        routes.put("weather/getWeather", AppApi::weather);
        routes.put("weather/getCity", AppApi::weatherCities);
        routes.put("restrict/getCity", AppApi::restrictCities);
        routes.put("restrict/getFindKd", AppApi::restrict);
        routes.put("express/getKdCode", r -> StubServer.answer(0, "", express().get("companies")));
        routes.put("express/getFindKd", AppApi::parcel);
        routes.put("news/getNews3", AppApi::news);
        routes.put("news/article", AppApi::article);
        routes.put("jifen/jifenList", AppApi::jifenList);
        routes.put("jifen/addJifen", AppApi::addJifen);
        routes.put("ticking/add", AppApi::feedback);
        routes.put("aboutus.html", r -> new StubServer.Reply("text/html; charset=utf-8", StubServer.text("aboutus.html")));
    }

    private static JsonObject app() throws IOException {
        return StubServer.data("app").getAsJsonObject();
    }

    private static JsonObject express() throws IOException {
        return StubServer.data("express").getAsJsonObject();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** items[from, from+limit) of a 1-based page */
    static JsonArray page(JsonArray items, int page, int limit) {
        JsonArray out = new JsonArray();
        int from = (Math.max(page, 1) - 1) * Math.max(limit, 1);
        for (int i = from; i < items.size() && i < from + limit; i++) {
            out.add(items.get(i));
        }
        return out;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement e : items) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    // ---- 提醒事项 ----

    private static JsonObject reminders() throws IOException {
        return StubServer.data("reminders").getAsJsonObject();
    }

    private static Object remindList(StubServer.Request r) throws IOException {
        JsonArray list = reminders().getAsJsonArray("list");
        int id = r.getInt("id", 0);
        int userid = r.getInt("userid", 0);
        JsonArray found = new JsonArray();
        if (id > 0) {
            JsonObject one = find(list, "id", String.valueOf(id));
            if (one == null) {
                return StubServer.answer(1, "该提醒不存在");
            }
            found.add(one);
            return StubServer.answer(0, "", found);
        }
        // 每个用户一份, 没登录时是用户 0 的; 新加的在前
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).getAsJsonObject().get("userid").getAsInt() == userid) {
                found.add(list.get(i));
            }
        }
        return StubServer.answer(0, "", page(found, r.getInt("page", 1), r.getInt("limit", 10)));
    }

    private static Object remindSave(StubServer.Request r) throws IOException {
        int userid = r.getInt("userid", 0);
        JsonObject store = reminders();
        int id = r.getInt("id", 0);
        JsonObject rec;
        if (id == 0) {
            id = store.get("nextId").getAsInt();
            store.addProperty("nextId", id + 1);
            rec = new JsonObject();
            rec.addProperty("id", id);
            rec.addProperty("userid", userid);
            store.getAsJsonArray("list").add(rec);
        } else {
            rec = find(store.getAsJsonArray("list"), "id", String.valueOf(id));
            if (rec == null) {
                return StubServer.answer(1, "该提醒不存在");
            }
        }
        for (String k : new String[]{"titleName", "content", "creatDate", "startTime", "endTime", "week", "demo"}) {
            rec.addProperty(k, r.get(k));
        }
        rec.addProperty("titleId", r.getInt("titleId", 0));
        rec.addProperty("status", r.getInt("status", 0));
        StubServer.save("reminders");
        return StubServer.answer(0, r.getInt("id", 0) == 0 ? "添加成功" : "修改成功");
    }

    private static Object remindDelete(StubServer.Request r) throws IOException {
        JsonArray list = reminders().getAsJsonArray("list");
        int removed = 0;
        for (String s : r.get("ids").split(",")) {
            JsonObject rec = find(list, "id", s.trim());
            if (rec != null) {
                list.remove(rec);
                removed++;
            }
        }
        if (removed == 0) {
            return StubServer.answer(1, "没有可删除的提醒");
        }
        StubServer.save("reminders");
        return StubServer.answer(0, "删除成功");
    }

    // ---- 登录 ----

    private static JsonObject users() throws IOException {
        return StubServer.data("users").getAsJsonObject();
    }

    private static Object note(StubServer.Request r) {
        String phone = r.get("telephone");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        StubServer.log("SMS " + phone + " " + code);
        JsonObject o = StubServer.answer(0, "验证码已发送");
        o.addProperty("time", CODE_INTERVAL);
        return o;
    }

    private static Object login(StubServer.Request r) throws IOException {
        String phone = r.get("telephone");
        String openid = r.get("openid");
        JsonObject store = users();
        JsonObject user;
        if (phone.isEmpty() && !openid.isEmpty()) {
            // 微信登录
            user = find(store.getAsJsonArray("list"), "openid", openid);
            if (user == null) {
                user = newUser(store, "", r.get("username"), openid, r.get("photo"));
            }
        } else {
            if (r.get("yzm").isEmpty()) {
                return StubServer.answer(1, "请输入验证码");
            }
            if (!r.get("yzm").equals(codes.get(phone))) {
                return StubServer.answer(1, "验证码错误");
            }
            user = find(store.getAsJsonArray("list"), "telephone", phone);
            if (user == null) {
                user = newUser(store, phone, r.get("username").isEmpty() ? phone : r.get("username"), "", "");
            }
        }
        if (!r.get("remindToken").isEmpty()) {
            user.addProperty("remindToken", r.get("remindToken"));
        }
        StubServer.save("users");
        return StubServer.answer(0, "登录成功", user);
    }

    private static JsonObject newUser(JsonObject store, String phone, String name, String openid, String photo) {
        int id = store.get("nextId").getAsInt();
        store.addProperty("nextId", id + 1);
        JsonObject user = new JsonObject();
        user.addProperty("id", id);
        user.addProperty("username", name);
        user.addProperty("telephone", phone);
        user.addProperty("openid", openid);
        user.addProperty("photo", photo);
        store.getAsJsonArray("list").add(user);
        return user;
    }

    private static Object remindToken(StubServer.Request r) throws IOException {
        JsonObject user = find(users().getAsJsonArray("list"), "id", String.valueOf(r.getInt("id", 0)));
        if (user == null) {
            return StubServer.answer(1, "用户不存在");
        }
        user.addProperty("remindToken", r.get("remindToken"));
        StubServer.save("users");
        return StubServer.answer(0, "更新成功");
    }

    // ---- 版本与节假日 ----

    /** Compares dotted version numbers: "1.10" > "1.9". */
    static int compareVersion(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? num(x[i]) : 0, q = i < y.length ? num(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static JsonObject newest() throws IOException {
        JsonObject best = null;
        for (JsonElement e : app().getAsJsonArray("versions")) {
            if (best == null || compareVersion(e.getAsJsonObject().get("version").getAsString(), best.get("version").getAsString()) > 0) {
                best = e.getAsJsonObject();
            }
        }
        return best;
    }

    private static Object replace(StubServer.Request r) throws IOException {
        JsonObject v = newest();
        if (compareVersion(v.get("version").getAsString(), r.get("appv")) <= 0) {
            return StubServer.answer(1, "已是最新版本");
        }
        String apk = v.get("apk").getAsString();
        StubServer.apk(apk);
        JsonObject d = new JsonObject();
        d.add("version", v.get("version"));
        d.add("record", v.get("record"));
        d.addProperty("url", r.base + "files/" + apk);
        return StubServer.answer(0, "发现新版本", d);
    }

    // ---- 天气 ----

    private static Object weather(StubServer.Request r) throws IOException {
        String city = r.get("city").replaceAll("市$", "");
        JsonElement w = StubServer.data("weather").getAsJsonObject().get(city);
        if (w == null) {
            return StubServer.answer(1, "暂无该城市的天气信息");
        }
        LocalDate today = LocalDate.now();
        JsonObject real = w.getAsJsonObject().getAsJsonObject("realtime").deepCopy();
        real.addProperty("createdate", today.toString());
        JsonArray realtime = new JsonArray();
        realtime.add(real);
        JsonArray future = new JsonArray();
        JsonArray days = w.getAsJsonObject().getAsJsonArray("future");
        for (int i = 0; i < days.size(); i++) {
            JsonObject day = days.get(i).getAsJsonObject().deepCopy();
            day.addProperty("wDate", today.plusDays(i).toString());
            future.add(day);
        }
        JsonObject d = new JsonObject();
        d.add("realtime", realtime);
        d.add("future", future);
        return StubServer.answer(0, "", d);
    }

    private static Object weatherCities(StubServer.Request r) throws IOException {
        JsonArray out = new JsonArray();
        for (String city : StubServer.data("weather").getAsJsonObject().keySet()) {
            if (city.contains(r.get("city").replaceAll("市$", ""))) {
                JsonObject c = new JsonObject();
                c.addProperty("city", city);
                out.add(c);
            }
        }
        return out.size() == 0 ? StubServer.answer(1, "没有找到该城市") : StubServer.answer(0, "", out);
    }

    // ---- 限行 ----

    private static Object restrictCities(StubServer.Request r) throws IOException {
        JsonArray out = new JsonArray();
        for (JsonElement e : StubServer.data("restrict").getAsJsonArray()) {
            JsonObject c = new JsonObject();
            c.add("city", e.getAsJsonObject().get("city"));
            c.add("cityName", e.getAsJsonObject().get("cityName"));
            out.add(c);
        }
        return StubServer.answer(0, "", out);
    }

    /** code 0 with today's tail numbers, 2 when the city has no restriction today */
    private static Object restrict(StubServer.Request r) throws IOException {
        JsonObject c = find(StubServer.data("restrict").getAsJsonArray(), "city", r.get("city"));
        if (c == null) {
            return StubServer.answer(1, "暂不支持该城市");
        }
        JsonElement nums = c.getAsJsonObject("days").get(String.valueOf(LocalDate.now().getDayOfWeek().getValue()));
        JsonObject d = new JsonObject();
        d.add("cityname", c.get("cityName"));
        d.add("xxweihao", nums == null ? new JsonArray() : nums);
        d.add("remarks", c.get("remarks"));
        d.add("fine", c.get("fine"));
        d.add("des", c.get("des"));
        return nums == null ? StubServer.answer(2, "今日不限行", d) : StubServer.answer(0, "今日限行", d);
    }

    // ---- 快递 ----

    private static Object parcel(StubServer.Request r) throws IOException {
        JsonObject company = find(express().getAsJsonArray("companies"), "no", r.get("com"));
        if (company == null) {
            return StubServer.answer(1, "暂不支持该快递公司");
        }
        for (JsonElement e : express().getAsJsonArray("parcels")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("com").getAsString().equals(r.get("com")) && p.get("no").getAsString().equalsIgnoreCase(r.get("no"))) {
                JsonObject d = new JsonObject();
                d.add("company", company.get("com"));
                d.add("no", p.get("no"));
                d.add("list", p.get("list"));
                return StubServer.answer(0, "", d);
            }
        }
        return StubServer.answer(1, "没有查到该单号的物流信息");
    }

    // ---- 资讯 ----

    private static Object news(StubServer.Request r) throws IOException {
        String type = r.get("type");
        JsonElement all = StubServer.data("news").getAsJsonObject().get(type);
        if (all == null) {
            return StubServer.answer(1, "没有该类资讯");
        }
        int page = Math.max(r.getInt("page", 1), 1);
        int limit = r.getInt("limit", 7);
        JsonArray items = all.getAsJsonArray();
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * limit; i < items.size() && i < page * limit; i++) {
            JsonObject n = items.get(i).getAsJsonObject();
            JsonObject o = new JsonObject();
            if (n.has("apps")) {
                // 应用条 (state 2: 几个应用) 或带截图的广告 (state 3: 一个应用), 应用按序号取自 apps.json
                o.add("state", n.get("state"));
                JsonArray list = new JsonArray();
                for (JsonElement k : n.getAsJsonArray("apps")) {
                    list.add(ShopApi.card(StubServer.data("apps").getAsJsonArray().get(k.getAsInt()).getAsJsonObject(), r.base));
                }
                o.add("applist", list);
                data.add(o);
                continue;
            }
            o.addProperty("state", 1);
            o.add("title", n.get("title"));
            o.add("date", n.get("date"));
            o.add("author_name", n.get("author_name"));
            o.addProperty("url", r.base + "news/article?type=" + java.net.URLEncoder.encode(type, "UTF-8") + "&i=" + i);
            JsonArray pics = new JsonArray();
            for (JsonElement p : n.getAsJsonArray("pics")) {
                pics.add(r.base + "img/" + p.getAsString() + ".png");
            }
            o.add("thumbnail_pic_s", pics);
            data.add(o);
        }
        if (data.size() == 0) {
            return StubServer.answer(1, "没有更多资讯了");
        }
        // 最后一项带本页推荐的三个应用
        JsonArray cards = new JsonArray();
        JsonArray impr = new JsonArray();
        JsonArray apps = StubServer.data("apps").getAsJsonArray();
        for (int k = 0; k < 3; k++) {
            JsonObject a = apps.get(((page - 1) * 3 + k) % apps.size()).getAsJsonObject();
            cards.add(ShopApi.card(a, r.base));
            impr.add(ShopApi.track(r.base, "impr", a));
        }
        JsonObject row = new JsonObject();
        row.addProperty("state", 2);
        row.add("applist", cards);
        data.add(row);
        JsonObject o = StubServer.answer(0, "", data);
        o.add("imprurl", impr);
        return o;
    }

    private static Object article(StubServer.Request r) throws IOException {
        JsonElement all = StubServer.data("news").getAsJsonObject().get(r.get("type"));
        int i = r.getInt("i", -1);
        if (all == null || i < 0 || i >= all.getAsJsonArray().size()) {
            return null;
        }
        JsonObject n = all.getAsJsonArray().get(i).getAsJsonObject();
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + n.get("title").getAsString()
                + "</title></head><body><h3>" + n.get("title").getAsString() + "</h3><p>" + n.get("author_name").getAsString()
                + " " + n.get("date").getAsString() + "</p></body></html>";
        return new StubServer.Reply("text/html; charset=utf-8", html.getBytes("UTF-8"));
    }

    // ---- 积分 ----

    private static boolean sameUser(JsonObject e, StubServer.Request r) {
        return e.get("username").getAsString().equals(r.get("username")) && e.get("openid").getAsString().equals(r.get("openid"));
    }

    private static Object jifenList(StubServer.Request r) throws IOException {
        if (r.get("username").isEmpty() && r.get("openid").isEmpty()) {
            return StubServer.answer(1, "请先登录");
        }
        JsonArray all = StubServer.data("jifen").getAsJsonArray();
        JsonArray mine = new JsonArray();
        int sum = 0;
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject e = all.get(i).getAsJsonObject();
            if (sameUser(e, r)) {
                mine.add(e);
                sum += e.get("addJifen").getAsInt();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("jifensum", sum);
        d.add("list", page(mine, r.getInt("page", 1), r.getInt("limit", 10)));
        return StubServer.answer(0, "", d);
    }

    private static Object addJifen(StubServer.Request r) throws IOException {
        if (r.get("username").isEmpty() && r.get("openid").isEmpty()) {
            return StubServer.answer(1, "请先登录");
        }
        JsonArray all = StubServer.data("jifen").getAsJsonArray();
        JsonObject e = new JsonObject();
        e.addProperty("username", r.get("username"));
        e.addProperty("openid", r.get("openid"));
        e.addProperty("packagename", r.get("packagename"));
        e.addProperty("source", r.get("appname"));
        e.addProperty("addJifen", r.getInt("jifen", 0));
        e.addProperty("createTime", now());
        all.add(e);
        StubServer.save("jifen");
        return StubServer.answer(0, "积分已到账");
    }

    // ---- 反馈 ----

    private static Object feedback(StubServer.Request r) throws IOException {
        JsonObject e = new JsonObject();
        e.addProperty("telephone", r.get("telephone"));
        e.addProperty("tickling", r.get("tickling"));
        e.addProperty("time", now());
        StubServer.data("feedback").getAsJsonArray().add(e);
        StubServer.save("feedback");
        return StubServer.answer(0, "感谢您的反馈");
    }
}
