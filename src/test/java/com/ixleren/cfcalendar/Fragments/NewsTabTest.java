/*
 * Robolectric tests of the news tab, with NewsFragment and per-category NewsPageFragment instances
 * added into a BaseActivity through show(), which commits synchronously. Helpers wait for rows to
 * load, read each position's view type from the adapter, scroll a row into view before fetching
 * its holder, and read the server log to see which requests were made. The tests cover category
 * titles and paging, ad, app-strip and screenshot rows and where they lead, error and
 * failed-network paths, and the offline flag. tearDown clears the static netState flag after every
 * test because one test sets it.
 */
package com.ixleren.cfcalendar.Fragments;

import static com.tellatix.videoad.SdkTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ixleren.cfcalendar.Activitys.AppDetailActivity;
import com.ixleren.cfcalendar.Activitys.AppScreensTest;
import com.ixleren.cfcalendar.Activitys.WebActivity;
import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.NewsEntity;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页：NewsFragment 与各分类的 NewsPageFragment，放在一个 BaseActivity 里（同主界面），连着服务器替身。
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {
    /**
     * View type numbers returned by the adapter's getItemViewType, used to locate each kind of
     * row.
     */
    private static final int NEWS = 1005, NEWS3 = 1006, AD_CARD = 1003, APP_STRIP = 1001, SCREEN_CARD = 1002;
    private BaseActivity host;

    @Before
    public void setUp() throws Exception {
        // Called before building the host so each test starts from a reset file provider.
        AppScreensTest.resetFileProvider();
        host = Robolectric.buildActivity(BaseActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // netState is static and offline_makesNoRequest sets it to true; clearing it here keeps
        // later tests from running offline.
        MyApplication.netState = false;
    }

    private <T extends Fragment> T show(T fragment) {
        // commitNow attaches the fragment synchronously, so its views exist when show returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    private NewsPageFragment page(String type) throws Exception {
        final NewsPageFragment f = show((NewsPageFragment) NewsPageFragment.create(type));
        waitFor(() -> count(f) > 0);
        return f;
    }

    private static int count(NewsPageFragment f) {
        return f.news_title_XR.getAdapter().getItemCount();
    }

    private static List<Integer> types(NewsPageFragment f) {
        List<Integer> types = new ArrayList<>();
        // List index matches adapter position, so positions() yields adapter positions of a given
        // type.
        for (int i = 0; i < count(f); i++) types.add(f.adapter.getItemViewType(i));
        return types;
    }

    private static List<Integer> positions(List<Integer> types, int type) {
        List<Integer> at = new ArrayList<>();
        for (int i = 0; i < types.size(); i++) if (types.get(i) == type) at.add(i);
        return at;
    }

    private static RecyclerView.ViewHolder row(NewsPageFragment f, int position) throws Exception {
        // Holders exist only for laid-out rows, so the list is scrolled first and the holder
        // fetched once it appears.
        f.news_title_XR.scrollToPosition(position);
        waitFor(() -> f.news_title_XR.findViewHolderForAdapterPosition(position) != null);
        return f.news_title_XR.findViewHolderForAdapterPosition(position);
    }

    private static String log() throws Exception {
        return new String(Files.readAllBytes(new File(System.getProperty("cfcalendar.serverData"), "server.log").toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void newsTab_sevenTitles_tapMovesPager_swipeHighlights() throws Exception {
        NewsFragment news = show(new NewsFragment());
        waitFor(() -> news.news_title_R.getChildCount() > 0);
        // Seven category titles, each matched by one page in newsPage.
        assertEquals(7, news.news_title_R.getAdapter().getItemCount());
        assertEquals(7, news.newsPage.getAdapter().getCount());
        news.news_title_R.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(2, news.newsPage.getCurrentItem());
        news.newsPage.setCurrentItem(1);
        waitFor(() -> true);
        // After swiping to page 1, only title 1 should take the highlight colour.
        int red = host.getResources().getColor(R.color.news_title_tr);
        TextView second = news.news_title_R.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_tx);
        TextView first = news.news_title_R.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_tx);
        assertEquals(red, second.getCurrentTextColor());
        assertTrue(first.getCurrentTextColor() != red);
    }

    @Test
    public void page_insertsThreeAdCards_refreshReplaces_loadMoreAppends() throws Exception {
        NewsPageFragment f = page("社会");
        List<Integer> types = types(f);
        // The first page has ten rows: seven news rows, of which some use the NEWS3 layout, plus
        // three ad cards at [1, 3, 6] or [2, 4, 6].
        assertEquals(10, types.size());
        List<Integer> ads = positions(types, AD_CARD);
        assertTrue(ads.toString(), ads.toString().equals("[1, 3, 6]") || ads.toString().equals("[2, 4, 6]"));
        assertEquals(7, positions(types, NEWS).size() + positions(types, NEWS3).size());
        assertTrue(positions(types, NEWS3).size() > 0);
        AppScreensTest.loadMore(f.news_title_XR);
        waitFor(() -> count(f) > 10);
        // 社会共 10 条：末页只有 3 条和一行应用，没有广告卡
        assertEquals(14, count(f));
        // Load more appends three news rows and one app row, 10 + 4 = 14, and leaves the ad cards
        // where they were.
        assertEquals(ads, positions(types(f), AD_CARD));
        List<String> titles = new ArrayList<>();
        for (Object o : f.adapter.getData()) titles.add(((NewsEntity.DataBean) o).getTitle());
        for (int i = 1; i <= 10; i++) assertTrue(titles.toString(), titles.contains("社会资讯第" + i + "条"));
        // Refresh replaces the list with a new first page, so the count drops back to ten.
        f.news_title_XR.refresh();
        waitFor(() -> count(f) == 10);
    }

    @Test
    public void appStripAndScreenshotCard_openTheirAppDetail() throws Exception {
        NewsPageFragment f = page("头条");
        AppScreensTest.loadMore(f.news_title_XR);
        waitFor(() -> count(f) == 20);
        RecyclerView strip = (RecyclerView) row(f, positions(types(f), APP_STRIP).get(0)).itemView.findViewById(R.id.item_recycler);
        // The nested strip is measured and laid out by hand so its holders exist; its item at
        // position 1 opens com.example.app6.
        strip.measure(0, 0);
        strip.layout(0, 0, 1000, 300);
        strip.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_app_Lin).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.app6", detail.getStringExtra("packageName"));
        View card = row(f, positions(types(f), SCREEN_CARD).get(0)).itemView;
        card.findViewById(R.id.item_xq).performClick();
        assertEquals("com.example.app9", shadowOf(host).getNextStartedActivity().getStringExtra("packageName"));
    }

    @Test
    public void serverErrorCode_showsMessage() throws Exception {
        show(NewsPageFragment.create("没有的分类"));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // An unknown category makes the server answer with an error code, whose message is shown
        // as a toast.
        assertEquals("没有该类资讯", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedFirstLoad_thenLoadMore_showsTheFirstPage() throws Exception {
        String server = Constant.shangxian;
        // Port 1 on loopback makes the first request fail; the finally block restores the base URL
        // so later requests, and other tests, reach the server again.
        Constant.shangxian = "http://127.0.0.1:1/";
        NewsPageFragment f;
        try {
            f = show((NewsPageFragment) NewsPageFragment.create("娱乐"));
            Thread.sleep(300);
            waitFor(() -> true);
        } finally {
            Constant.shangxian = server;
        }
        // 万年历页滚到底时这样加载更多
        f.onLoadMore();
        // After the failed first load, load more fetches the first page, ten rows.
        waitFor(() -> count(f) == 10);
    }

    @Test
    public void offline_makesNoRequest() throws Exception {
        MyApplication.netState = true;
        // Each new logged request with type=财经 adds one piece to the split, so an unchanged length
        // means no request was sent while offline.
        int before = log().split("type=财经").length;
        NewsPageFragment f = show((NewsPageFragment) NewsPageFragment.create("财经"));
        Thread.sleep(300);
        waitFor(() -> true);
        assertEquals(0, count(f));
        assertEquals(before, log().split("type=财经").length);
    }

    @Test
    public void newsCard_opensWebActivityOnItsUrl() throws Exception {
        NewsPageFragment f = page("头条");
        int at = positions(types(f), NEWS).get(0);
        row(f, at).itemView.performClick();
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The URL extra must be the tapped item's own url.
        assertEquals(((NewsEntity.DataBean) f.adapter.getData().get(at)).getUrl(), intent.getStringExtra("URL"));
    }

    @Test
    public void adCard_detailOpensAppDetail_downloadInstalls() throws Exception {
        NewsPageFragment f = page("头条");
        int at = positions(types(f), AD_CARD).get(0);
        // The ad card's app is the first entry of its item's applist.
        String pkg = ((NewsEntity.DataBean) f.adapter.getData().get(at)).getApplist().get(0).getPackagename();
        RecyclerView.ViewHolder card = row(f, at);
        // The item_time view opens AppDetailActivity, while tapping the card body downloads the
        // app.
        card.itemView.findViewById(R.id.item_time).performClick();
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(pkg, detail.getStringExtra("packageName"));
        card.itemView.performClick();
        waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The download is saved as <package>.apk under the Constant.Caches external files
        // directory, then an ACTION_VIEW intent installs it and the log records downstart and
        // install events for the package.
        assertTrue(new File(host.getExternalFilesDir(Constant.Caches), pkg + ".apk").isFile());
        waitFor(() -> log().contains("ev=install&pkg=" + pkg));
        assertTrue(log().contains("ev=downstart&pkg=" + pkg));
    }
}
