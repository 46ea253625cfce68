/*
 * Switches a window's status bar between dark and light icons according to ROM type: getRomType
 * classifies the device, and each set method applies one mechanism. The two vendor paths use
 * reflection on non-public fields and methods and log any failure instead of throwing. The API 23
 * path sets or clears the light-status-bar system UI flag while keeping the other flags.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏文字深浅色：MIUI、Flyme 用各自的接口，6.0 及以上用系统标志
 */
public class StatusBarUtils {

    /**
     * 1 MIUI，2 Flyme，3 Android 6.0 及以上，0 其他
     */
    public static int getRomType() {
        // Order matters: a device exposing this version property is type 1 even on API 23+, and
        // the display-string test runs before the API check, so type 3 means neither vendor marker
        // was found.
        if (!getSystemProperty("ro.miui.ui.version.name").isEmpty())
            return 1;
        if (Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme"))
            return 2;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            return 3;
        return 0;
    }

    public static void setMiuiStatusBarDarkMode(Activity activity, boolean darkMode) {
        Window window = activity.getWindow();
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            // The flag value is read from a static field at runtime. Passing it as the mask to
            // setExtraFlags, with value flag or 0, sets or clears just that bit.
            int flag = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(params);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, darkMode ? flag : 0, flag);
        } catch (Exception e) {
            AdLogger.logInfo("YtRewardedVideoAd.Api:", "miui status bar " + e);
        }
        //新版 MIUI 同时认系统标志
        setAndroidMStatusBarDarkMode(activity, darkMode);
    }

    public static void setFlymeStatusBarDarkMode(Activity activity, boolean darkMode) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The bit comes from a static field and the current flags from the window's own
            // attributes. OR sets the bit and AND-NOT clears it without touching the others, and
            // setAttributes is needed for the change to reach the window.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, darkMode ? value | bit : value & ~bit);
            activity.getWindow().setAttributes(lp);
        } catch (Exception e) {
            AdLogger.logInfo("YtRewardedVideoAd.Api:", "flyme status bar " + e);
        }
    }

    public static void setAndroidMStatusBarDarkMode(Activity activity, boolean darkMode) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        // LIGHT_STATUS_BAR requests dark icons, so darkMode true sets it; other visibility flags
        // are kept, so a hidden navigation bar, for example, stays hidden.
        decor.setSystemUiVisibility(darkMode ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Reads a system property through the hidden SystemProperties class; any reflection failure or
     * null value gives "", which getRomType treats as absent.
     */
    private static String getSystemProperty(String key) {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            Object v = sp.getMethod("get", String.class).invoke(null, key);
            return v == null ? "" : v.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
