/*
 * Stand-in for the SDK's ad server (AdConstants.baseUrl, paths under /sdk/): answers the ad configuration
 * (channels and game channels) and the own-server channels' ads from data/ad.json, serves the small H5 game
 * page (data/ad-game.html), plain pages, a placeholder video file, the test channel's video and splash picture
 * (data/timg.jpg), and logs every report and tracker call. Part of StubServer.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class AdServer implements HttpHandler {
    /** A few bytes standing in for a video: an MP4 "ftyp" box, nothing to decode. */
    private static final byte[] VIDEO = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
    private final File dataDir;

    private AdServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public static void register(HttpServer server, File dataDir) {
        AdServer ads = new AdServer(dataDir);
        server.createContext("/sdk/", ads);
        // the test channel's sample video and splash picture (AdConstants.testVideoUrl, testSplashUrl)
        server.createContext("/test/", ads);
        server.createContext("/video/", ads);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring(ex.getHttpContext().getPath().length());
            StubServer.Request q = new StubServer.Request(ex);
            StubServer.log("ad " + path + " " + (ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery()));
            if (path.equals("video/info")) {
                StubServer.send(ex, 200, "application/json", config(q).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("video/get")) {
                JsonElement ad = data(q.base).getAsJsonObject("ads").get(q.get("channelid"));
                StubServer.send(ex, 200, "application/json", (ad != null ? ad.toString() : "{\"code\":1,\"msg\":\"无广告\"}").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("game/")) {
                StubServer.send(ex, 200, "text/html; charset=utf-8", Files.readAllBytes(new File(dataDir, "ad-game.html").toPath()));
            } else if (path.startsWith("page/")) {
                StubServer.send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + path.substring(5)
                        + "</title></head><body>" + path.substring(5) + "</body></html>").getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("media/") || path.endsWith(".mp4")) {
                StubServer.send(ex, 200, "video/mp4", VIDEO);
            } else if (path.endsWith(".jpg")) {
                StubServer.send(ex, 200, "image/jpeg", Files.readAllBytes(new File(dataDir, "timg.jpg").toPath()));
            } else {
                // reports (video/requests, play, over, click, pause, phone/log) and tracker links (track)
                StubServer.send(ex, 200, "application/json", "{\"code\":0,\"msg\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            StubServer.log("ad error " + e);
            StubServer.send(ex, 200, "application/json", "{\"code\":500,\"msg\":\"error\"}".getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** The configuration of the adid; game channels only when the SDK asks for them (game=1). */
    private String config(StubServer.Request q) throws IOException {
        JsonElement c = data(q.base).getAsJsonObject("configs").get(q.get("adid"));
        if (c == null) {
            return "{\"code\":1,\"msg\":\"未找到广告源\"}";
        }
        JsonObject config = c.getAsJsonObject();
        if (!"1".equals(q.get("game"))) {
            config.remove("gamechannels");
        }
        return config.toString();
    }

    /** Read on every request, so tests may change the file; ${server} becomes this server's address. */
    private JsonObject data(String server) throws IOException {
        String text = new String(Files.readAllBytes(new File(dataDir, "ad.json").toPath()), StandardCharsets.UTF_8);
        return new JsonParser().parse(text.replace("${server}", server)).getAsJsonObject();
    }
}
