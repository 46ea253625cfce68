/*
 * Robolectric tests that open MainActivity and drive the calendar and almanac pages as a user
 * would: tapping grid cells, swiping pagers, choosing dates in the picker dialog and pressing the
 * back-to-today button. Each test starts from static flags reset in setUp, so it runs as on a
 * fresh launch. The helpers resolve the visible month page through the pager adapter, find a cell
 * by its day number and inflate it on demand, so assertions read adapter output without a full
 * layout pass. Expected lunar texts are computed with LunarCalendar using the same 0-based months
 * that the pages receive.
 */
package com.ixleren.cfcalendar.Fragments;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixleren.cfcalendar.Activitys.AppDetailActivity;
import com.ixleren.cfcalendar.Activitys.MainActivity;
import com.ixleren.cfcalendar.Activitys.RemindListActivity;
import com.ixleren.cfcalendar.Activitys.WeatherInfoActivity;
import com.ixleren.cfcalendar.Adapters.CalendarGridViewAdapter;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.LunarCalendar;
import com.ixleren.cfcalendar.Utils.MyTimeSelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import static android.os.Looper.getMainLooper;
import static com.tellatix.videoad.SdkTestKit.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 万年历与黄历两页，经 MainActivity 打开，像用户那样点、翻、选日期。
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarFragmentTest {

    private MainActivity activity;
    private CalendarFragment calendar;
    /**
     * Captured when the test instance is built; every "today" assertion compares against this
     * value, not a fresh clock reading.
     */
    private final Calendar today = Calendar.getInstance();

    @Before
    public void setUp() {
        // 进程内只取一次节假日的标记，每个测试都像新启动
        MyApplication.hoilday = true;
        // 新进程里黄历页还没建过
        LunarCalendarFragment.inter = null;
        // 新装：还没存城市，天气先定位（定位替身在北京市）
        MyApplication.isWeatherFirst = true;
        // setup() takes the activity through create, start and resume; idling then runs posted
        // work so CalendarFragment.inter refers to this activity's fragment when it is read below.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        calendar = CalendarFragment.inter;
    }

    private CalendarGridFragment page() {
        // instantiateItem with the current index returns the fragment the pager already holds for
        // that page, i.e. the month now shown.
        return (CalendarGridFragment) calendar.adapter.instantiateItem(calendar.calendarPage, calendar.calendarPage.getCurrentItem());
    }

    /** 当前月页中本月 day 日的格子序号 */
    private int cell(int day) {
        // Day numbers from neighbouring months shown on the page are negative, so cell(-1) finds
        // the next month's 1st and cell(-31) the previous month's 31st; the first matching cell
        // wins, and a missing day fails the test.
        CalendarGridViewAdapter a = (CalendarGridViewAdapter) page().mygridview.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            if (a.getData().get(i).getDay() == day) return i;
        }
        throw new AssertionError("no day " + day);
    }

    private View cellView(int day) {
        GridView grid = page().mygridview;
        // Passing a null convertView makes the adapter build a fresh view, so its texts and layout
        // params reflect current data without laying out the grid.
        return grid.getAdapter().getView(cell(day), null, grid);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** 点标题打开日期选择器，选公历 year 年 month 月 day 日并确定 */
    private void pick(int year, int month, int day) {
        // The picker is the newest dialog; its month argument is 0-based like Calendar, so
        // pick(2025, 9, 1) means 1 October 2025.
        calendar.title_time_Lin.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((MyTimeSelectDialog) picker).setTime(year, month, day);
        picker.findViewById(R.id.button_get_data).performClick();
        // Idling lets the pager move to the chosen month before the caller asserts.
        shadowOf(getMainLooper()).idle();
    }

    private String opened() {
        // getNextStartedActivity consumes the recorded intent, so successive calls see successive
        // starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    private static LunarCalendar lunar(int year, int month, int day) {
        LunarCalendar lc = new LunarCalendar();
        lc.setTime(year, month, day);
        return lc;
    }

    @Test
    public void opensOnTodaysMonthAndATapFillsThePanel() {
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", calendar.title_time.getText().toString());
        // Choosing 15, or 16 when today is the 15th, guarantees the tapped day is not today, so
        // go_time must appear and then hide again when today is tapped.
        int day = today.get(Calendar.DATE) == 15 ? 16 : 15;
        page().mygridview.performItemClick(null, cell(day), 0);
        assertEquals(View.VISIBLE, calendar.go_time.getVisibility());
        page().mygridview.performItemClick(null, cell(today.get(Calendar.DATE)), 0);
        assertEquals(View.GONE, calendar.go_time.getVisibility());
        // 2020 年闰四月：5 月 23 日闰四月初一，前一天四月三十，页尾的 6 月 1 日闰四月初十
        pick(2020, 4, 22);
        assertEquals("四月三十", calendar.chu.getText().toString());
        page().mygridview.performItemClick(null, cell(23), 0);
        assertEquals("闰四月初一", calendar.chu.getText().toString());
        // The day's stem-branch text is LunarCalendar's getDayGz with the same 0-based month,
        // followed by 日.
        assertEquals(lunar(2020, 4, 23).getDayGz() + "日", calendar.gz_ri.getText().toString());
        page().mygridview.performItemClick(null, cell(-1), 0);
        assertEquals("闰四月初十", calendar.chu.getText().toString());
    }

    @Test
    public void swipeChangesMonthAndGoTimeReturnsToToday() {
        int todayPage = calendar.calendarPage.getCurrentItem();
        // Setting the next index stands in for a swipe to the following month.
        calendar.calendarPage.setCurrentItem(todayPage + 1);
        shadowOf(getMainLooper()).idle();
        Calendar next = (Calendar) today.clone();
        // Moving to day 1 first keeps the computed date inside the next month whatever today's
        // date is.
        next.set(Calendar.DATE, 1);
        next.add(Calendar.MONTH, 1);
        assertEquals(next.get(Calendar.YEAR) + "年" + (next.get(Calendar.MONTH) + 1) + "月", calendar.title_time.getText().toString());
        // SELECT_MONTH is compared with Calendar.MONTH, so it holds the 0-based month.
        assertEquals(next.get(Calendar.MONTH), MyApplication.SELECT_MONTH);
        // 别的月里与今天同号的日子不是今天
        page().mygridview.performItemClick(null, cell(Math.min(today.get(Calendar.DATE), 28)), 0);
        assertEquals(View.VISIBLE, calendar.go_time.getVisibility());

        calendar.go_time.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(todayPage, calendar.calendarPage.getCurrentItem());
        assertEquals(View.GONE, calendar.go_time.getVisibility());
        LunarCalendar lc = lunar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        assertEquals(lc.getDayGz() + "日", calendar.gz_ri.getText().toString());
    }

    @Test
    public void gridRowsFollowTheMonth() {
        assertTrue(MyApplication.VIEWPAGER_HEIGHT > 0);
        // Each triple is year, 0-based month and expected row count: February 2015 starts on a
        // Sunday and has 28 days, giving 4 rows; January 2023 needs 5 and August 2015 needs 6, so
        // the adapter holds rows × 7 cells and each cell is VIEWPAGER_HEIGHT / rows high, using
        // integer division.
        int[][] months = {{2015, 1, 4}, {2023, 0, 5}, {2015, 7, 6}};
        for (int[] m : months) {
            pick(m[0], m[1], 1);
            assertEquals(m[2] * 7, page().mygridview.getAdapter().getCount());
            assertEquals(MyApplication.VIEWPAGER_HEIGHT / m[2], cellView(1).getLayoutParams().height);
        }
    }

    @Test
    public void holidaysFromTheServerMarkTheGrid() throws InterruptedException {
        // Holiday data arrives asynchronously and is stored under keys such as 2025-10-1; while
        // the key still returns the default "2", this loop sleeps 50 ms and idles the looper so
        // main-thread callbacks can store it, up to 100 times.
        for (int i = 0; i < 100 && AppConfig.getStringConfig("2025-10-1", "2").equals("2"); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        pick(2025, 9, 1);
        // In the October 2025 page, the 1st is marked 休 and the 11th 班, the previous month's 28th
        // (cell -28) is 班, and the 20th has no mark.
        assertEquals("休", text(cellView(1), R.id.tv3));
        assertEquals("班", text(cellView(11), R.id.tv3));
        assertEquals("班", text(cellView(-28), R.id.tv3));
        assertEquals("", text(cellView(20), R.id.tv3));
    }

    @Test
    public void almanacTabShowsTodayAndAPanelOpensItsDetail() {
        activity.main_luncalendar.performClick();
        shadowOf(getMainLooper()).idle();
        LunarCalendarFragment almanac = LunarCalendarFragment.inter;
        // ALMANAC_INDEX is the almanac pager's page for today.
        assertEquals(MyApplication.ALMANAC_INDEX, almanac.lun_page.getCurrentItem());
        assertEquals(today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月", almanac.title_time.getText().toString());
        LunarCalendar lc = lunar(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE));
        // getYj returns two comma-separated lists joined by #; part 0 feeds lun_yi and part 1
        // lun_ji, with commas shown as spaces.
        String yi = lc.getYj(lc.getMonthZ(), lc.getDayGz()).split("#")[0];
        assertEquals(yi.replace(",", " "), almanac.lun_yi.getText().toString());
        // The lun_scjx panel must hold exactly twelve child views.
        assertEquals(12, almanac.lun_scjx.getChildCount());

        almanac.lun_sxc_lin.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getSxc returns #-separated parts: part 0 becomes the dialog title and part 2 the text of
        // its first row.
        String[] sxc = lc.getSxc(lc.getDayZ()).split("#");
        assertEquals(sxc[0], ((TextView) dialog.findViewById(R.id.title_tx)).getText().toString());
        LinearLayout rows = dialog.findViewById(R.id.content_tx);
        assertEquals(sxc[2], ((TextView) rows.getChildAt(0).findViewById(R.id.child_tx)).getText().toString());
    }

    @Test
    public void weatherAppsNewsAndRemindersDoWhatTheirViewsName() throws Exception {
        // Weather and the app list load asynchronously, so the test waits until both have content
        // before checking the city, temperature and condition shown.
        waitFor(() -> calendar.weather_wd.getText().length() > 0 && calendar.calendar_list.getAdapter().getCount() > 0);
        assertEquals("北京市", calendar.weather_city.getText().toString());
        assertEquals("8~21℃", calendar.weather_wd.getText().toString());
        assertEquals("晴", calendar.weather_tqqk.getText().toString());
        calendar.calendar_weather_Lin.performClick();
        assertEquals(WeatherInfoActivity.class.getName(), opened());
        calendar.calendar_remind.performClick();
        assertEquals(RemindListActivity.class.getName(), opened());

        // The app list shows four apps per page.
        assertEquals(4, calendar.calendar_list.getAdapter().getCount());
        assertEquals("示例应用1", text(calendar.calendar_list.getAdapter().getView(0, null, calendar.calendar_list), R.id.app_name));
        assertEquals("生活", text(calendar.calendar_list.getAdapter().getView(0, null, calendar.calendar_list), R.id.app_mode));
        // 翻过最后一页后回到第一页
        for (int i = 2; i <= 6; i++) {
            calendar.calendar_hyp.performClick();
            // The first app on page i is number (i - 1) % 5 * 4 + 1: page 2 starts at 5 and page 5
            // at 17, and the sixth click wraps back to 1, so there are five pages of four.
            String first = "示例应用" + ((i - 1) % 5 * 4 + 1);
            waitFor(() -> first.equals(text(calendar.calendar_list.getAdapter().getView(0, null, calendar.calendar_list), R.id.app_name)));
            assertEquals(first, text(calendar.calendar_list.getAdapter().getView(0, null, calendar.calendar_list), R.id.app_name));
        }
        // The load button on row 1 opens AppDetailActivity with that row's package name,
        // com.example.app2.
        calendar.calendar_list.getAdapter().getView(1, null, calendar.calendar_list).findViewById(R.id.app_load).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("com.example.app2", detail.getStringExtra("packageName"));

        assertEquals(7, calendar.calendar_NewsRec.getAdapter().getItemCount());
        // Tapping news title 2 moves calendar_Viewpager to page 2.
        calendar.calendar_NewsRec.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.item_tx).performClick();
        assertEquals(2, calendar.calendar_Viewpager.getCurrentItem());
    }

    @Test
    public void almanacEntryOpensOnTheSelectedDayEvenAcrossTheYear() {
        pick(2024, 0, 1);
        // 一月页里上月的 31 日
        page().mygridview.performItemClick(null, cell(-31), 0);
        calendar.calendar_nl_Lin.performClick();
        shadowOf(getMainLooper()).idle();
        LunarCalendarFragment almanac = LunarCalendarFragment.inter;
        assertEquals("2023年12月", almanac.title_time.getText().toString());
        LunarCalendar lc = lunar(2023, 11, 31);
        // lun_bz shows year and month stem-branches separated by eight spaces, a line break, then
        // day and hour stem-branches in the same form.
        assertEquals(lc.getYearGz() + "        " + lc.getMonthGz() + "\n" + lc.getDayGz() + "        " + lc.getHourGz(), almanac.lun_bz.getText().toString());
    }

    @Test
    public void almanacSwipePickerAndBackToToday() {
        activity.main_luncalendar.performClick();
        shadowOf(getMainLooper()).idle();
        LunarCalendarFragment almanac = LunarCalendarFragment.inter;
        // Moving one page past ALMANAC_INDEX shows tomorrow, so go_time must become visible.
        almanac.lun_page.setCurrentItem(MyApplication.ALMANAC_INDEX + 1);
        shadowOf(getMainLooper()).idle();
        Calendar tomorrow = (Calendar) today.clone();
        tomorrow.add(Calendar.DATE, 1);
        LunarCalendar lc = lunar(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DATE));
        assertEquals(lc.getYj(lc.getMonthZ(), lc.getDayGz()).split("#")[1].replace(",", " "), almanac.lun_ji.getText().toString());
        assertEquals(View.VISIBLE, almanac.go_time.getVisibility());

        almanac.go_time.performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(MyApplication.ALMANAC_INDEX, almanac.lun_page.getCurrentItem());
        assertEquals(View.GONE, almanac.go_time.getVisibility());

        almanac.title_time_Lin.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((MyTimeSelectDialog) picker).setTime(2024, 1, 4);
        picker.findViewById(R.id.button_get_data).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("2024年2月", almanac.title_time.getText().toString());
        assertEquals("星日马 凶", almanac.lun_28x.getText().toString());
        assertEquals("成日\n吉", almanac.lun_ses.getText().toString());
        assertEquals("喜神东南  财神正北\n贵神东北  福神东北", almanac.lun_jsfw.getText().toString());
    }

    @Test
    public void scrollingToTheEndLoadsMoreNewsAndShowsBackTop() throws Exception {
        NewsPageFragment news = (NewsPageFragment) calendar.getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.calendar_Viewpager + ":0");
        waitFor(() -> news.news_title_XR.getAdapter().getItemCount() > 0);
        int shown = news.news_title_XR.getAdapter().getItemCount();
        // Scrolling far past the content reaches the bottom, which triggers loading more news; it
        // also moves the scroll past the calendar pager's height, which shows the back-to-top
        // button.
        calendar.calendarScrollView.scrollTo(0, 100000);
        waitFor(() -> news.news_title_XR.getAdapter().getItemCount() > shown);
        assertTrue(news.news_title_XR.getAdapter().getItemCount() > shown);
        assertTrue(calendar.calendarScrollView.getScrollY() > calendar.calendarPage.getHeight());
        assertEquals(View.VISIBLE, calendar.calendar_back_top.getVisibility());
        assertEquals(activity.getString(R.string.release_to_loading), calendar.load_tv.getText().toString());
    }
}
