/*
 * Sends every ad-server request through one shared OkHttp client: sendRequest fetches
 * configuration, the report methods send event pings, reportLog sends error records, and reportUrl
 * hits third-party tracking links. Server calls first go through build, which adds the common
 * query parameters (channel, ad, placement, developer, medium, game flag, device id), then through
 * enqueue, which runs them asynchronously. Results reach callers only as Handler messages: what
 * 100 carries the response body, and a failure becomes either a caller-chosen empty message or a
 * synthetic code -1 body. Because build reads the device id, SdkUtils needs its context set before
 * any call.
 */
package unnamed;

import android.os.Handler;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 与广告服务器的通信：拉取配置、各环节上报、第三方监测链接。
 * 参数 channelId 渠道，adId 广告id，appId 广告位，developerId 开发者，index 游戏媒体id，
 * isGame 是否来自游戏，isDebug 是否为调试流量。
 */
public class AdReporter {
    /**
     * Shared by all requests so OkHttp pools connections and threads; connecting times out after
     * 10 s and each read after 15 s.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    /**
     * 拉取广告配置：结果以 what 100（内容）交给 handler，失败时 what 2。withGame 为 true 时同时要游戏渠道
     */
    public static void sendRequest(String url, int channelId, String adId, String appId, String developerId,
                                   int index, boolean isGame, Handler handler, boolean withGame) {
        // isDebug is passed as false, so configuration requests never carry debug=1. An
        // unparseable url yields null here, and the handler then gets what 2 at once, the same
        // message enqueue sends when the request fails.
        HttpUrl.Builder b = build(url, channelId, adId, appId, developerId, index, isGame, false);
        if (b == null) {
            handler.sendEmptyMessage(2);
            return;
        }
        // game=1 asks for game channels as well and is appended after the common parameters.
        b.addQueryParameter("game", withGame ? "1" : "0");
        // Failure code 2 means a failed request sends an empty what-2 message instead of the
        // synthetic code -1 body.
        enqueue(b.build(), handler, 2);
    }

    //普通上报，不关心结果
    public static void report(String url, int channelId, String adId, String appId, String developerId,
                              int index, boolean isGame, boolean isDebug) {
        // A null handler means the reply and any failure are only logged.
        reportWithCallback(url, channelId, adId, appId, developerId, index, isGame, isDebug, null);
    }

    //渠道事件上报
    public static void reportEvent(String url, int channelId, String adId, String appId, String developerId,
                                   int index, boolean isGame, boolean isDebug) {
        // Sends exactly the same request as report.
        report(url, channelId, adId, appId, developerId, index, isGame, isDebug);
    }

    /**
     * 上报并把服务器的回复以 what 100 交给 handler（可为 null）；网络失败时回复 code -1
     */
    public static void reportWithCallback(String url, int channelId, String adId, String appId, String developerId,
                                          int index, boolean isGame, boolean isDebug, Handler handler) {
        // When the url cannot be parsed, nothing is sent and the handler receives no message at
        // all, unlike in sendRequest.
        HttpUrl.Builder b = build(url, channelId, adId, appId, developerId, index, isGame, isDebug);
        if (b != null)
            enqueue(b.build(), handler, -1);
    }

    /**
     * 异常日志：code 错误码，content 参数记录，msg 说明
     */
    public static void reportLog(String url, int channelId, String adId, String appId, String developerId,
                                 int index, boolean isGame, boolean isDebug, String code, String content, String msg) {
        HttpUrl.Builder b = build(url, channelId, adId, appId, developerId, index, isGame, isDebug);
        if (b == null)
            return;
        // These three are appended after the common parameters; HttpUrl percent-encodes them, so
        // free text with spaces or symbols can be passed as is.
        b.addQueryParameter("code", code).addQueryParameter("content", content).addQueryParameter("msg", msg);
        enqueue(b.build(), null, -1);
    }

    //第三方监测链接，逐个请求
    public static void reportUrl(List<String> urls) {
        if (urls == null)
            return;
        for (String u : urls) {
            // Unparseable links are skipped silently; each parsed one is sent as its own
            // fire-and-forget call, with no extra parameters and no handler.
            HttpUrl url = HttpUrl.parse(u);
            if (url != null)
                enqueue(url, null, -1);
        }
    }

    private static HttpUrl.Builder build(String url, int channelId, String adId, String appId, String developerId,
                                         int index, boolean isGame, boolean isDebug) {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null)
            return null;
        // Any query already in the base url is kept and the common parameters are appended to it.
        // A null adId, appId or developerId makes OkHttp add the name with no value.
        HttpUrl.Builder b = base.newBuilder()
                .addQueryParameter("channelid", String.valueOf(channelId))
                .addQueryParameter("adid", adId)
                .addQueryParameter("appid", appId)
                .addQueryParameter("developerid", developerId)
                .addQueryParameter("mediumid", String.valueOf(index))
                .addQueryParameter("isgame", isGame ? "1" : "0")
                .addQueryParameter("deviceid", SdkUtils.getDeviceId());
        // debug=1 appears only for debug traffic; otherwise the parameter is absent rather than 0.
        if (isDebug)
            b.addQueryParameter("debug", "1");
        return b;
    }

    /**
     * failWhat 为 -1 时，失败以 what 100 回复 {"code":-1,...}，让解析按无广告处理
     */
    private static void enqueue(HttpUrl url, final Handler handler, final int failWhat) {
        Request.Builder rb = new Request.Builder().url(url);
        // A saved user agent replaces OkHttp's default. getPref returns null when no context is
        // set, and the header is then left unset.
        String ua = SdkUtils.getPref(SdkUtils.userAgentKey);
        if (!SdkUtils.isStringEmpty(ua))
            rb.header("User-Agent", ua);
        // enqueue returns at once. Both callbacks run on an OkHttp worker thread, and sendMessage
        // hands the result to the handler's own looper thread.
        client.newCall(rb.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The body is read for every response. A non-2xx status goes to fail as "HTTP
                    // <code>", so for example a 404 reaches the handler the same way as a network
                    // error. close in finally releases the response in every case.
                    String body = response.body().string();
                    if (!response.isSuccessful()) {
                        fail("HTTP " + response.code());
                    } else if (handler != null) {
                        // A successful reply reaches only a non-null handler, as what 100 with the
                        // body string as obj; with no handler the body is discarded.
                        handler.sendMessage(handler.obtainMessage(100, body));
                    }
                } finally {
                    response.close();
                }
            }

            private void fail(String why) {
                AdLogger.logInfo("YtRewardedVideoAd.Api:", "request failed " + why);
                if (handler == null)
                    return;
                // The report callers pass -1, so a timeout gives their handler a code -1 JSON body
                // that parses as no ad; sendRequest passes 2 and gets an empty what-2 message
                // instead.
                if (failWhat == -1) {
                    handler.sendMessage(handler.obtainMessage(100, "{\"code\":-1,\"msg\":\"network error\"}"));
                } else {
                    handler.sendEmptyMessage(failWhat);
                }
            }
        });
    }
}
