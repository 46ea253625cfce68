/*
 * Drives the launch path (splash, guide and main screen), the main tabs, the back key and the
 * update check under Robolectric. Robolectric's shadow package manager is used to set the
 * installed versionName and signatures, and to describe the downloaded archive. Setting
 * versionName to "1.1" makes the installed app equal to the server's newest version, so no update
 * prompt appears. Otherwise the main screen raises the prompt by itself after starting, and
 * confirmUpdate and archive drive the download and signature check. main() clears the first-run
 * flag so that only the guide test meets the guide.
 */
package com.ixleren.cfcalendar.Activitys;

import static com.tellatix.videoad.SdkTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Fragments.CalendarFragment;
import com.ixleren.cfcalendar.Fragments.LunarCalendarFragment;
import com.ixleren.cfcalendar.Fragments.NewsFragment;
import com.ixleren.cfcalendar.Fragments.RemindFragment;
import com.ixleren.cfcalendar.Fragments.UserContentFragment;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start (splash, guide, main screen with its tabs and back key) and the update check, against
 * the server stand-in, whose newest version (1.1) is newer than the app's (1.0).
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {

    /**
     * An icon counts as marked when its drawable was created from any of these resources; the tab
     * test requires exactly one such icon on screen at a time.
     */
    private static final List<Integer> MARKED = Arrays.asList(R.mipmap.yinyangyuy, R.mipmap.wannianliy, R.mipmap.newy, R.mipmap.mainy);

    private static String next(android.app.Activity a) {
        // Returns null when the activity started nothing since the last call, so callers can
        // assert that no screen was opened.
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    private static int resId(ImageView v) {
        // Resource id the ImageView's drawable was inflated from, as recorded by Robolectric.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private static ShadowPackageManager pm() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private static MainActivity main() {
        // Clearing isFirst before building the screen keeps MainActivity from starting the guide.
        AppConfig.setBooleanConfig(Constant.isFirst, false);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void launcherSplashOpensMainAfterThreeSecondsOrWhenNoAd() {
        // The launcher entry is resolved from the manifest, so this checks that
        // StartSplashActivity is the launcher activity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.ixleren.cfcalendar");
        assertEquals(StartSplashActivity.class.getName(), launch.getComponent().getClassName());
        StartSplashActivity wait = Robolectric.buildActivity(StartSplashActivity.class, launch).setup().get();
        // 缺权限时不拉广告, 等3秒
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(wait));
        // 2900 plus 200 ms is 3100 ms, which passes the three-second mark; at 2900 ms nothing had
        // been started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), next(wait));
        assertTrue(wait.isFinishing());

        // With the three permissions granted, the splash takes the ad path. Running the pending
        // tasks without moving the clock is enough for main to start, so this path does not wait
        // the three seconds.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
        StartSplashActivity ad = Robolectric.buildActivity(StartSplashActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), next(ad));
        assertTrue(ad.isFinishing());
    }

    @Test
    public void guideShowsOnceAndItsLastPageEntersTheApp() {
        // isFirst has not been set yet, so this first main screen starts the guide.
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent guide = shadowOf(first).getNextStartedActivity();
        GuideActivity g = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager page = g.findViewById(R.id.page);
        LinearLayout order = g.findViewById(R.id.guide_order);
        TextView enter = g.findViewById(R.id.guide_btm);
        assertEquals(R.drawable.guide_1, resId((ImageView) page.findViewById(R.id.itemImg)));
        assertEquals(3, order.getChildCount());
        // The enter button is hidden on the first page and on the middle page.
        assertEquals(View.GONE, enter.getVisibility());
        page.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, enter.getVisibility());
        // Of the three page dots, only index 2, the current page, has the titleBg colour; the
        // other two are lineGray.
        for (int i = 0; i < 3; i++) {
            int colour = g.getResources().getColor(i == 2 ? R.color.titleBg : R.color.lineGray);
            assertEquals(colour, ((android.graphics.drawable.ColorDrawable) order.getChildAt(i).getBackground()).getColor());
        }
        enter.performClick();
        assertTrue(g.isFinishing());

        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Having gone through the guide once, a new main screen starts no other activity.
        assertNull(next(second));
    }

    @Test
    public void tabsShowTheirFragmentAndMarkOnlyTheirIcon() {
        MainActivity m = main();
        int[] tabs = {R.id.main_luncalendar, R.id.main_news, R.id.main_user, R.id.main_remind, R.id.main_calendar};
        int[] icons = {R.id.main_luncalendar_img, R.id.main_news_img, R.id.main_user_img, R.id.main_remind_img, R.id.main_calendar_img};
        Class<?>[] fragments = {LunarCalendarFragment.class, NewsFragment.class, UserContentFragment.class, RemindFragment.class, CalendarFragment.class};
        for (int t = 0; t < tabs.length; t++) {
            m.findViewById(tabs[t]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The tapped tab's own icon must be one of the marked resources.
            assertTrue(MARKED.contains(resId((ImageView) m.findViewById(icons[t]))));
            int marked = 0;
            for (int icon : icons) {
                marked += MARKED.contains(resId((ImageView) m.findViewById(icon))) ? 1 : 0;
            }
            assertEquals(1, marked);
            Fragment shown = null;
            // Keeps the last fragment that is not hidden, which must be the tapped tab's fragment.
            for (Fragment f : m.getSupportFragmentManager().getFragments()) {
                shown = f.isHidden() ? shown : f;
            }
            assertEquals(fragments[t], shown.getClass());
        }

        // 界面被系统重建后再选页签：恢复的页面被找回，不再另加一份
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.get().findViewById(R.id.main_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Recreation restores the fragments that were already added before the tab is selected
        // again.
        c.recreate();
        c.get().findViewById(R.id.main_user).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Class<?>> added = new ArrayList<>();
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            // A class seen twice would mean the tab added a second fragment instead of finding the
            // restored one.
            assertFalse(f.toString(), added.contains(f.getClass()));
            added.add(f.getClass());
        }
    }

    @Test
    public void backTwiceWithinTheWindowFinishes() {
        // An installed version of 1.1 matches the server's, so no update dialog takes the key
        // events.
        pm().getInternalMutablePackageInfo("com.ixleren.cfcalendar").versionName = "1.1";
        MainActivity m = main();
        com.ixleren.cfcalendar.Base.MyApplication.isUp = false;
        // The first back press only shows the AppDissmiss toast. The second comes without any time
        // passing, so it falls within the window and finishes the screen.
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(m.getString(R.string.AppDissmiss), ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(m.isFinishing());
    }

    private static boolean latestHas(int id) {
        Dialog d = ShadowDialog.getLatestDialog();
        // A dismissed dialog or one without the view does not count, so the wait only ends on a
        // dialog that is showing and of the kind asked for.
        return d != null && d.isShowing() && d.findViewById(id) != null;
    }

    /** Waits for the main screen's update prompt, confirms it and waits for the download. */
    private static ProgressDialog confirmUpdate(MainActivity m) throws Exception {
        waitFor(() -> latestHas(R.id.dialog_con));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The prompt body is the server's release note, with its lines kept.
        assertEquals("1. 天气城市可搜索\n2. 提醒事项可批量删除\n3. 修复已知问题",
                ((TextView) prompt.findViewById(R.id.dialog_con)).getText().toString());
        prompt.findViewById(R.id.dialog_confirm).performClick();
        // Confirming replaces the prompt with a progress dialog, which is now the latest dialog.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The progress dialog is hidden once the download has ended.
        waitFor(() -> !progress.isShowing());
        return progress;
    }

    private static void archive(MainActivity m, String signer) {
        // The download target is CFCalendar.apk in the app's Caches external files directory.
        File apk = new File(m.getExternalFilesDir(Constant.Caches), "CFCalendar.apk");
        PackageInfo info = new PackageInfo();
        info.packageName = m.getPackageName();
        info.signatures = new Signature[]{new Signature(signer)};
        pm().setPackageArchiveInfo(apk.getAbsolutePath(), info);
        // The installed app's signature is always "cafe", so the archive matches only when signer
        // is "cafe".
        pm().getInternalMutablePackageInfo(m.getPackageName()).signatures = new Signature[]{new Signature("cafe")};
    }

    @Test
    public void newerVersionDownloadsAndInstallsOnlyTheAppsOwnApk() throws Exception {
        MainActivity m = main();
        archive(m, "cafe");
        ProgressDialog progress = confirmUpdate(m);
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // The progress value reaches 100 and the file on disk is not empty.
        assertEquals(100, progress.getProgress());
        assertTrue(new File(m.getExternalFilesDir(Constant.Caches), "CFCalendar.apk").length() > 0);
        Intent install = shadowOf(m).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The install request is a VIEW intent with the APK MIME type.
        assertEquals("application/vnd.android.package-archive", install.getType());

        MainActivity other = main();
        // A "beef" signer does not match the installed "cafe", so the download is reported as
        // failed and no installer is opened.
        archive(other, "beef");
        confirmUpdate(other);
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }

    @Test
    public void cancellingTheUpdateClosesTheScreen() throws Exception {
        MainActivity m = main();
        waitFor(() -> latestHas(R.id.dialog_cancel2));
        // dialog_cancel2 only appears on the update prompt. Cancelling it finishes the main
        // screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel2).performClick();
        assertTrue(m.isFinishing());
    }

    @Test
    public void noNewerVersionIsSilentAtStartAndToldInSettings() throws Exception {
        pm().getInternalMutablePackageInfo("com.ixleren.cfcalendar").versionName = "1.1";
        main();
        Dialog checking = ShadowDialog.getLatestDialog();
        // The checking dialog hides once the version answer has arrived. At startup no "已是最新版本"
        // toast follows, unlike the settings check below.
        waitFor(() -> !checking.isShowing());
        assertNotEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        UserSetUpActivity settings = Robolectric.buildActivity(UserSetUpActivity.class).setup().get();
        settings.findViewById(R.id.user_jcgx_Rel).performClick();
        waitFor(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
