/*
 * Central constants for the ad SDK: the server base url, relative endpoint paths that callers
 * append to it, the video cache location and the screen-size preference keys.
 */
package unnamed;

/**
 * 广告服务器地址与接口路径、缓存及本地存储的名称
 */
public class AdConstants {
    //广告服务器，与应用的服务器同一设置 cfcalendar.server
    public static final String baseUrl = serverRoot("http://ads.example/") + "sdk/";
    //测试渠道的示例视频与开屏图片，同一设置
    public static final String testVideoUrl = serverRoot("https://cdn.example/") + "test/sample.mp4";
    public static final String testSplashUrl = serverRoot("http://203.0.113.10/") + "video/timg.jpg";

    //广告配置（渠道与游戏渠道）
    public static final String videoInfoPath = "video/info";
    //向渠道拉取广告；自有服务器渠道由此取得广告内容
    public static final String videoGetPath = "video/get";
    //广告拉取成功
    public static final String videoRequestsPath = "video/requests";
    /**
     * Event paths, like the others, have no leading slash because baseUrl already ends with one.
     */
    public static final String videoPlayPath = "video/play";
    public static final String videoOverPath = "video/over";
    public static final String videoClickPath = "video/click";
    //未播完即关闭
    public static final String videoPausePath = "video/pause";
    //异常日志
    public static final String phoneLogSavePath = "phone/log";

    //视频缓存目录（接在 getCacheDir() 之后）与文件名前缀
    public static final String videoCacheDir = "/ytvideo";
    public static final String videoFilePrefix = "ytvideo";

    //屏幕宽高的存储键
    public static final String phoneWidthKey = "phone_width";
    public static final String phoneHeightKey = "phone_height";

    /**
     * Reads the cfcalendar.server system property, falling back to the given root, and ensures one
     * trailing slash. All three urls above use it, so setting the property redirects them
     * together. They are computed once when the class loads, so the property must be set before
     * first use. For example, a root without a final '/' still yields a baseUrl ending in '/sdk/'.
     */
    private static String serverRoot(String own) {
        String root = System.getProperty("cfcalendar.server", own);
        return root.endsWith("/") ? root : root + "/";
    }
}
