/*
 * Robolectric screen tests that drive the app detail, download and install, screenshot gallery,
 * web page, points wall and my-points screens against the server named by the cfcalendar.server
 * property, with server-side files under cfcalendar.serverData. Helpers open Activities fully set
 * up, wait for fragments or button text through waitFor, and scroll lists to the end to trigger
 * load-more. Each test resets FileProvider's static cache first. Failure paths come from deleting
 * a server file or pointing a Constant url at an address that refuses connections, and each such
 * change is restored in finally so that later steps see the real server.
 */
package com.ixleren.cfcalendar.Activitys;

import static com.tellatix.videoad.SdkTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Fragments.AppIntroduceFragment;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Views.FoldingTextView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

/**
 * 应用详情、下载安装、截图浏览、网页、积分墙与我的积分，连着服务器替身像用户那样操作。
 */
@RunWith(RobolectricTestRunner.class)
public class AppScreensTest {

    @Before
    public void setUp() throws Exception {
        resetFileProvider();
    }

    /** FileProvider 按 authority 静态缓存根目录，而每个测试的外部存储目录不同 */
    public static void resetFileProvider() throws Exception {
        // sCache is a private static field, so it is cleared through reflection; without this,
        // URIs for a downloaded APK would resolve against a previous test's directory.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** 像用户那样滚到底：列表停下且最后一行可见时 XRecyclerView 调 onLoadMore */
    public static void loadMore(final XRecyclerView list) throws Exception {
        // Positions count from 0, so the last one is count - 1; for example, 15 rows give position
        // 14.
        final int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        waitFor(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == last);
        // Reporting the idle state by hand runs the load-more check once the last row is visible.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() drives create, start, resume and visible, so views exist when this returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent detail(String pkg) {
        return new Intent(RuntimeEnvironment.getApplication(), AppDetailActivity.class).putExtra("packageName", pkg);
    }

    static AppDetailActivity loadedDetail(Intent intent) throws Exception {
        final AppDetailActivity a = open(AppDetailActivity.class, intent);
        // Waits until the AppIntroduceFragment is attached and its view is inflated, since tests
        // read fields from that view.
        waitFor(() -> introduce(a) != null && introduce(a).getView() != null);
        return a;
    }

    static AppIntroduceFragment introduce(AppDetailActivity a) {
        for (Object f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppIntroduceFragment) return (AppIntroduceFragment) f;
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static File serverApk(String pkg) {
        // APK file the server holds for a package; tests compare the download's size against it or
        // delete it to make a download fail.
        return new File(System.getProperty("cfcalendar.serverData"), "files/" + pkg + ".apk");
    }

    /** 点下载，等到按钮显示“安装”，返回下载到 Caches 目录的 APK */
    static File downloadAndInstall(AppDetailActivity a, String pkg) throws Exception {
        // The button shows 0% right after the click and later the install label; the downloaded
        // file must have the server file's length.
        a.detail_download.performClick();
        assertEquals("0%", a.detail_download.getText().toString());
        waitFor(() -> "安装".contentEquals(a.detail_download.getText()));
        File apk = new File(a.getExternalFilesDir(Constant.Caches), pkg + ".apk");
        assertEquals(serverApk(pkg).length(), apk.length());
        // Reaching the install label must have launched a view intent with the APK MIME type;
        // getNextStartedActivity consumes it, so the next call sees the next launch.
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        return apk;
    }

    @Test
    public void appDetail_knownPackage_showsHeadAndIntroduce() throws Exception {
        AppDetailActivity a = loadedDetail(detail("com.example.app1"));
        assertEquals("示例应用1", a.detail_app_name.getText().toString());
        assertEquals("37万次下载", a.detail_app_count.getText().toString());
        assertEquals(4f, a.detail_app_Ratingbar.getRating(), 0.01);
        assertEquals("一款生活类示例应用。", a.detail_app_deco.getText().toString());
        assertEquals(2, a.detail_head_label_icon_layout.getChildCount());
        assertEquals("安全  示例检测：未发现病毒", ((TextView) a.detail_head_safe_icon_layout.getChildAt(0)).getText().toString());
        View page = introduce(a).getView();
        assertEquals(2, ((ViewGroup) page.findViewById(R.id.app_detail_gallery_container_linearlayout)).getChildCount());
        assertTrue(text(page, R.id.detail_appinfo_size_textview).length() > 0);
        assertEquals("1.1.0", text(page, R.id.detail_appinfo_version_textview));
        assertEquals("示例开发者2", text(page, R.id.appdetail_appinfo_developer_textview));
        LinearLayout sections = page.findViewById(R.id.ll);
        assertEquals(3, sections.getChildCount());
        assertTrue(sections.getChildAt(0) instanceof FoldingTextView);
        assertEquals("应用介绍", ((TextView) ((ViewGroup) sections.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals("生活", text(page, R.id.appdetail_label_content_textview));
    }

    @Test
    public void appDetail_unknownPackage_showsServerMessage() throws Exception {
        // An unknown package shows the server's message as a toast; clicking download afterwards
        // leaves the name empty and the button label unchanged.
        AppDetailActivity a = open(AppDetailActivity.class, detail("com.example.none"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该应用不存在或已下架", ShadowToast.getTextOfLatestToast());
        a.detail_download.performClick();
        assertEquals("", a.detail_app_name.getText().toString());
        assertEquals("下载", a.detail_download.getText().toString());
    }

    @Test
    public void download_fails_showsFailureAndCanRetry() throws Exception {
        AppDetailActivity a = loadedDetail(detail("com.example.app3"));
        // The server file is held in memory and deleted so the download fails. finally writes it
        // back even if the assertions fail, so the retry then succeeds with the restored file.
        byte[] apk = Files.readAllBytes(serverApk("com.example.app3").toPath());
        assertTrue(serverApk("com.example.app3").delete());
        try {
            a.detail_download.performClick();
            waitFor(() -> "下载失败，点击重试".contentEquals(a.detail_download.getText()));
            assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
        } finally {
            Files.write(serverApk("com.example.app3").toPath(), apk);
        }
        downloadAndInstall(a, "com.example.app3");
    }

    @Test
    public void isStart_downloadsOnOpening() throws Exception {
        // With isStart set, the download begins without a click and ends at the install label with
        // the APK in the Caches directory.
        AppDetailActivity a = loadedDetail(detail("com.example.app4").putExtra("isStart", true));
        waitFor(() -> "安装".contentEquals(a.detail_download.getText()));
        assertTrue(new File(a.getExternalFilesDir(Constant.Caches), "com.example.app4.apk").isFile());
    }

    @Test
    public void screenshotTap_opensGalleryOnThatScreenshot() throws Exception {
        AppDetailActivity a = loadedDetail(detail("com.example.app1"));
        ViewGroup shots = introduce(a).getView().findViewById(R.id.app_detail_gallery_container_linearlayout);
        // Tapping the second screenshot (index 1) must open the gallery on page 1 of 2.
        shots.getChildAt(1).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        GalleryActivity g = open(GalleryActivity.class, intent);
        assertEquals(2, g.gallery_page.getAdapter().getCount());
        assertEquals(1, g.gallery_page.getCurrentItem());
    }

    @Test
    public void webActivity_loadsUrlWithTitle() {
        String url = System.getProperty("cfcalendar.server") + "aboutus.html";
        WebActivity w = open(WebActivity.class, new Intent().putExtra("URL", url).putExtra("title", "关于我们"));
        assertEquals("关于我们", w.title_name.getText().toString());
        assertEquals(url, shadowOf(w.web_view).getLastLoadedUrl());
    }

    @Test
    public void integralWall_pagesAndCodes_rowOpensDetail() throws Exception {
        IntegralWallActivity a = open(IntegralWallActivity.class, new Intent());
        XRecyclerView list = a.integralwall_XR;
        // The first page brings 15 rows and the second 5 more, so one load-more yields 20.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        loadMore(list);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // 第 3 页超出末尾：code 2 不动列表，页码回到 1，下一次加载更多又取第 2 页
        loadMore(list);
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(20, list.getAdapter().getItemCount());
        loadMore(list);
        // Page 2 is fetched again and its 5 rows are appended a second time: 20 + 5 = 25.
        waitFor(() -> list.getAdapter().getItemCount() == 25);
        list.refresh();
        // Refresh replaces the list with page 1, bringing it back to 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // 请求失败时列表保持不变
        String shop = Constant.Appshop;
        // Port 1 on the loopback address is expected to refuse connections, so the next request
        // fails; finally restores the real server for the rest of the test.
        Constant.Appshop = "http://127.0.0.1:1/";
        try {
            list.refresh();
            Thread.sleep(300);
            waitFor(() -> true);
            assertEquals(15, list.getAdapter().getItemCount());
        } finally {
            Constant.Appshop = shop;
        }
        // Row 0 is the first app of page 1: its points label and name are checked, and its check
        // button must open its detail page.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("+500", text(row, R.id.item_jf));
        assertEquals("示例应用1", text(row, R.id.item_tx1));
        row.findViewById(R.id.item_ck).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("com.example.app1", intent.getStringExtra("packageName"));

        // 加载更多失败后，下一次取的仍是第 2 页
        Constant.Appshop = "http://127.0.0.1:1/";
        try {
            loadMore(list);
            Thread.sleep(300);
            waitFor(() -> true);
        } finally {
            Constant.Appshop = shop;
        }
        loadMore(list);
        // Had the failed load-more advanced the page, this would request page 3 and stay at 15;
        // reaching 20 shows that page 2 was requested again.
        waitFor(() -> list.getAdapter().getItemCount() == 20);
    }

    @Test
    public void wallInstall_creditsPoints_shownInJF() throws Exception {
        // Stores a user name and openid in AppConfig; the points screen later has to show this
        // name.
        AppConfig.setStringConfig(Constant.USERNAME, "积分用户");
        AppConfig.setStringConfig(Constant.USEROPENID, "openid-apps");
        IntegralWallActivity wall = open(IntegralWallActivity.class, new Intent());
        waitFor(() -> wall.integralwall_XR.getAdapter().getItemCount() == 15);
        // Row 1 is the second app; its detail page is opened from the intent the tap started.
        wall.integralwall_XR.findViewHolderForAdapterPosition(1).itemView.performClick();
        AppDetailActivity a = loadedDetail(shadowOf(wall).getNextStartedActivity());
        downloadAndInstall(a, "com.example.app2");
        // Finishing the install flow must credit 500 points, announced by a toast, then shown as
        // the total and as a single history row.
        waitFor(() -> "积分已到账".equals(ShadowToast.getTextOfLatestToast()));
        JFActivity jf = open(JFActivity.class, new Intent());
        waitFor(() -> "500".contentEquals(jf.jf_tx.getText()));
        assertEquals("积分用户", jf.jf_name.getText().toString());
        waitFor(() -> jf.jf_xr.getAdapter().getItemCount() == 1);
        View last = jf.jf_xr.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("下载“示例应用2”", text(last, R.id.item_text));
        assertEquals("+500", text(last, R.id.item_sum));

        // 再得 10 次积分：第 2 页只有最早那条；加载更多失败后，下一次仍取第 2 页
        for (int i = 0; i < 10; i++) {
            // Each call saves 10 points for another app through RemindScreensTest helpers; these
            // ten plus the first credit make 11 records.
            RemindScreensTest.await(RemindScreensTest.app().saveJf("10", "", "", "com.example.app3", "示例应用3", "积分用户", "openid-apps"));
        }
        jf.jf_xr.refresh();
        // After refresh the 11 records show as 10, so load-more should add only the oldest one.
        waitFor(() -> jf.jf_xr.getAdapter().getItemCount() == 10);
        String server = Constant.shangxian;
        Constant.shangxian = "http://127.0.0.1:1/";
        try {
            loadMore(jf.jf_xr);
            Thread.sleep(300);
            waitFor(() -> true);
        } finally {
            Constant.shangxian = server;
        }
        // The load-more with the points server unreachable must not advance the page, so this one
        // still fetches page 2 and reaches 11.
        loadMore(jf.jf_xr);
        waitFor(() -> jf.jf_xr.getAdapter().getItemCount() == 11);
    }
}
