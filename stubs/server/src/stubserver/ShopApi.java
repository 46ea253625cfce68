/*
 * Stand-in for the app store (Constant.Appshop: adappbyname2, adappbypackage, appdetailintroduce,
 * the APK files and the tracking links it hands out) and for WeChat sign-in
 * (sns/oauth2/access_token, sns/userinfo). Part of StubServer.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

final class ShopApi {

    /** access_token -> openid of the WeChat stand-in */
    private static final Map<String, String> tokens = new HashMap<>();

    private ShopApi() {
    }

    static void register(Map<String, StubServer.Handler> routes) {
        routes.put("adappbyname2", ShopApi::appList);
        routes.put("adappbypackage", ShopApi::appByPackage);
        routes.put("appdetailintroduce", ShopApi::introduce);
        routes.put("track", r -> StubServer.answer(0, ""));
        routes.put("oauth2/access_token", ShopApi::accessToken);
        routes.put("sns/userinfo", ShopApi::userInfo);
    }

    private static JsonArray apps() throws IOException {
        return StubServer.data("apps").getAsJsonArray();
    }

    private static JsonObject app(String pkg) throws IOException {
        for (JsonElement e : apps()) {
            if (e.getAsJsonObject().get("package_name").getAsString().equals(pkg)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String track(String base, String event, JsonObject app) {
        return base + "track?ev=" + event + "&pkg=" + app.get("package_name").getAsString();
    }

    private static JsonArray tracks(String base, String event, JsonObject app) {
        JsonArray a = new JsonArray();
        a.add(track(base, event, app));
        return a;
    }

    private static JsonArray shots(String base, String pkg) {
        JsonArray a = new JsonArray();
        a.add(base + "img/shot-" + pkg + "-1.png");
        a.add(base + "img/shot-" + pkg + "-2.png");
        return a;
    }

    /** An app in the shape of AppDetailBean.DataBean (CalendarApp.DataBean reads a part of it). */
    private static JsonObject detail(JsonObject app, String base) throws IOException {
        JsonObject o = app.deepCopy();
        String pkg = app.get("package_name").getAsString();
        // 数据里的分类即推荐应用行的分类标签（CalendarApp 读 category_name1）
        o.add("category_name1", app.get("category"));
        o.addProperty("icon_url", base + "img/icon-" + pkg + ".png");
        o.addProperty("apk_url", base + "files/" + pkg + ".apk");
        o.addProperty("apk_size", String.valueOf(StubServer.apk(pkg + ".apk").length()));
        o.add("screen_url", shots(base, pkg));
        o.add("imprurl", tracks(base, "impr", app));
        o.add("downloadstarturl", tracks(base, "downstart", app));
        o.add("downloadfinishurl", tracks(base, "downfinish", app));
        o.add("installfinishurl", tracks(base, "install", app));
        // 数据里的 labels / safe 成为详情页头部的标签与安全检测
        JsonArray labels = new JsonArray();
        for (JsonElement l : app.has("labels") ? app.getAsJsonArray("labels") : new JsonArray()) {
            JsonObject label = new JsonObject();
            label.add("labelname", l);
            labels.add(label);
        }
        o.remove("labels");
        o.add("checklable", labels);
        o.add("safeLabel", app.has("safe") ? o.remove("safe") : new JsonArray());
        return o;
    }

    /** An app in the shape of AppList, the app cards of the news feed. */
    static JsonObject card(JsonObject app, String base) throws IOException {
        JsonObject d = detail(app, base);
        JsonObject o = new JsonObject();
        o.add("appname", d.get("name"));
        o.add("desc", d.get("desc"));
        o.add("icon", d.get("icon_url"));
        o.add("packagename", d.get("package_name"));
        o.add("versionname", d.get("version_name"));
        for (String k : new String[]{"apk_url", "screen_url", "downloadstarturl", "downloadfinishurl", "installfinishurl"}) {
            o.add(k, d.get(k));
        }
        return o;
    }

    /** code 0 with one page, 2 when the page is past the end */
    private static Object appList(StubServer.Request r) throws IOException {
        JsonArray page = AppApi.page(apps(), r.getInt("page", 1), r.getInt("page_size", 15));
        if (page.size() == 0) {
            return StubServer.answer(2, "没有更多应用了");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : page) {
            out.add(detail(e.getAsJsonObject(), r.base));
        }
        return StubServer.answer(0, "", out);
    }

    private static Object appByPackage(StubServer.Request r) throws IOException {
        JsonObject a = app(r.get("packagenames"));
        if (a == null) {
            return StubServer.answer(1, "该应用不存在或已下架");
        }
        JsonArray out = new JsonArray();
        out.add(detail(a, r.base));
        return StubServer.answer(0, "", out);
    }

    private static Object introduce(StubServer.Request r) throws IOException {
        JsonObject a = app(r.get("packagename"));
        if (a == null) {
            return StubServer.answer(1, "该应用不存在或已下架");
        }
        JsonObject d = new JsonObject();
        for (String k : new String[]{"name", "package_name", "desc", "update_info"}) {
            d.add(k, a.get(k));
        }
        return StubServer.answer(0, "", d);
    }

    // ---- 微信登录 ----

    private static JsonObject wxError(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        return o;
    }

    /** Any code signs in; the same code gives the same user. */
    private static Object accessToken(StubServer.Request r) {
        // WeChat itself checks the code against the appid and secret and accepts each code only
        // once; this handler reads neither appid nor secret, and it lets a code be used again.
        if (r.get("code").isEmpty()) {
            return wxError(41008, "missing code");
        }
        String openid = "o" + sha1(r.get("code")).substring(0, 20);
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, openid);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", token);
        o.addProperty("expires_in", 7200);
        o.addProperty("refresh_token", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("openid", openid);
        o.addProperty("scope", "snsapi_userinfo");
        o.addProperty("unionid", "u" + openid.substring(1));
        return o;
    }

    private static Object userInfo(StubServer.Request r) {
        // Tokens in this map never expire and stay for the life of the JVM, unlike WeChat, where
        // an access_token lapses after expires_in seconds.
        String openid = tokens.get(r.get("access_token"));
        if (openid == null || !openid.equals(r.get("openid"))) {
            return wxError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JsonObject o = new JsonObject();
        o.addProperty("openid", openid);
        o.addProperty("nickname", "微信用户" + openid.substring(openid.length() - 4));
        o.addProperty("sex", 1);
        o.addProperty("headimgurl", r.base + "img/wx-" + openid + ".png");
        o.addProperty("unionid", "u" + openid.substring(1));
        return o;
    }

    private static String sha1(String s) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%040x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
