/*
 * Static logging helpers that, only while the public enabled flag is true, print a separator line
 * or write prefixed Android info logs.
 */
package unnamed;

import android.util.Log;

public class AdLogger {
    private static String logTag = "YtRewardedVideoAd.Api:";
    public static boolean enabled = true;

    public static void printSeparator() {
        if (enabled) {
            System.out.println("===");
        }
    }

    public static void logInfo(String tag, String message) {
        if (enabled) {
            Log.i(tag, "===" + message);
        }
    }
}
