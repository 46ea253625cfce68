/*
 * Runs the calendar tab: a month pager, the lunar details of the picked day, a weather strip,
 * recommended apps and a news pager under one scroll view. The picked year, month and day live in
 * static MyApplication fields. setMonth and toMonth write them, and the almanac shortcut reads
 * them. Page index and calendar month convert both ways through getMonthIndex and setMonth, so the
 * two must stay inverses. Weather reloads on every resume, holidays are fetched once per process,
 * and reaching the bottom of the scroll view forwards load-more to the news page being shown.
 */
package com.ixleren.cfcalendar.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Activitys.MainActivity;
import com.ixleren.cfcalendar.Activitys.RemindListActivity;
import com.ixleren.cfcalendar.Activitys.WeatherInfoActivity;
import com.ixleren.cfcalendar.Adapters.CalendarAppAdapter;
import com.ixleren.cfcalendar.Adapters.CalendarPageAdapter;
import com.ixleren.cfcalendar.Adapters.NewsPageAdapter;
import com.ixleren.cfcalendar.Adapters.NewsTitleAdapter;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Entitys.CalendarApp;
import com.ixleren.cfcalendar.Entitys.Holidays;
import com.ixleren.cfcalendar.Entitys.WeatherInfo;
import com.ixleren.cfcalendar.Nets.MovieLoader;
import com.ixleren.cfcalendar.Nets.SubscriberAdapter;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.BDLocationUtils;
import com.ixleren.cfcalendar.Utils.CalendarUtils;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Views.ContentViewPager;
import com.ixleren.cfcalendar.Views.Rewrad_Ds_ScrollVIew;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * 万年历（第 0 页）：月历翻页（每页一个 CalendarGridFragment，第 position 页为 1901 年 1 月后的第
 * position 个月）、所选日的农历信息、天气、推荐应用与新闻。
 */
public class CalendarFragment extends BaseFragment implements View.OnClickListener, NewsTitleAdapter.itemClickListener, BDLocationUtils.OnLoadLocation {
    /**
     * ButterKnife fills these from fragment_calendar by id when the view is bound; onViewCreated
     * already relies on them being set.
     */
    @BindView(R.id.calendar_nl_Lin)
    LinearLayout calendar_nl_Lin;
    @BindView(R.id.calendar_weather_Lin)
    LinearLayout calendar_weather_Lin;
    @BindView(R.id.calendar_scrollview)
    Rewrad_Ds_ScrollVIew calendarScrollView;
    @BindView(R.id.weather_city)
    TextView weather_city;
    @BindView(R.id.title_time)
    TextView title_time;
    @BindView(R.id.title_time_Lin)
    LinearLayout title_time_Lin;
    @BindView(R.id.calendarPage)
    ViewPager calendarPage;
    @BindView(R.id.go_time)
    LinearLayout go_time;
    @BindView(R.id.calendar_list)
    ListView calendar_list;
    @BindView(R.id.calendar_hyp)
    TextView calendar_hyp;
    @BindView(R.id.calendar_title_Lin)
    LinearLayout calendar_title_Lin;
    @BindView(R.id.calendar_Viewpager)
    ContentViewPager calendar_Viewpager;
    @BindView(R.id.calendar_back_top)
    LinearLayout calendar_back_top;
    @BindView(R.id.calendar_remind)
    LinearLayout calendar_remind;
    @BindView(R.id.calendar_NewsRec)
    RecyclerView calendar_NewsRec;
    @BindView(R.id.weather_wd)
    TextView weather_wd;
    @BindView(R.id.weather_tqqk)
    TextView weather_tqqk;
    @BindView(R.id.weather_wr)
    TextView weather_wr;
    @BindView(R.id.weather_fx)
    TextView weather_fx;
    @BindView(R.id.weather_fl)
    TextView weather_fl;
    @BindView(R.id.weather_img)
    ImageView weather_img;
    /**
     * The footer text under the news pager; onDes resets it to the pull-up prompt.
     */
    @BindView(R.id.load_tv)
    TextView load_tv;
    /**
     * chu through chuJ make up the lunar panel and are written by setLunarCalendarInfo.
     */
    @BindView(R.id.chu)
    TextView chu;
    @BindView(R.id.nianyue)
    TextView nianyue;
    @BindView(R.id.zhou)
    TextView zhou;
    @BindView(R.id.gz_nian)
    TextView gz_nian;
    @BindView(R.id.gz_yue)
    TextView gz_yue;
    @BindView(R.id.gz_ri)
    TextView gz_ri;
    @BindView(R.id.chuY)
    TextView chuY;
    @BindView(R.id.chuJ)
    TextView chuJ;

    /**
     * 最近创建的实例，月历页（CalendarGridFragment）经它回填农历信息、显隐 go_time
     */
    public static CalendarFragment inter;
    /**
     * Pages the months. toMonth also uses instantiateItem to get the page fragment at an index,
     * and getHolidays calls notifyDataSetChanged once holiday keys are stored.
     */
    CalendarPageAdapter adapter;
    CalendarAppAdapter appAdapter;
    NewsTitleAdapter newsTitleAdapter;
    NewsPageAdapter newsPageAdapter;
    /**
     * 与 NewsFragment 相同的新闻分类
     */
    private String[] newsTitle = {"头条", "社会", "娱乐", "体育", "科技", "财经", "时尚"};
    /**
     * 推荐应用的页码，"换一批" 翻到下一页
     */
    int page = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_calendar, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assigned before the pager adapter is set, so month pages created from here on see this
        // instance rather than an earlier one.
        inter = this;
        // 月历占内容区（FRAGMENT_HEIGHT）的五分之三，下面留出所选日的农历信息；每格高度由它按行数均分
        MyApplication.VIEWPAGER_HEIGHT = AppConfig.getIntConfig(Constant.FRAGMENT_HEIGHT, 0) * 3 / 5;
        // A missing or zero FRAGMENT_HEIGHT leaves the layout's own height in place rather than
        // setting it to 0.
        if (MyApplication.VIEWPAGER_HEIGHT != 0) {
            calendarPage.getLayoutParams().height = MyApplication.VIEWPAGER_HEIGHT;
        }
        // The child fragment manager makes the month pages belong to this fragment instead of the
        // activity.
        adapter = new CalendarPageAdapter(getChildFragmentManager());
        calendarPage.setAdapter(adapter);
        CalendarUtils calendarUtils = new CalendarUtils();
        // With START_DATE 1901, March 2024 (month 2, zero-based) gives (2024 - 1901) * 12 + 2 =
        // 1478.
        int today = getMonthIndex(calendarUtils.getSystemYear(), calendarUtils.getSystemMonth());
        // false skips the animation, so the pager jumps straight to today instead of sliding
        // across many pages.
        calendarPage.setCurrentItem(today, false);
        // Called by hand because the listener is only added below. This jump fires no
        // onPageSelected here, so without this call the title and SELECT_YEAR/SELECT_MONTH would
        // stay unset.
        setMonth(today);
        calendarPage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the title and the selected year and month in step with swipes and with
                // jumps from toMonth.
                setMonth(position);
            }
        });

        go_time.setOnClickListener(this);
        title_time_Lin.setOnClickListener(this);
        calendar_nl_Lin.setOnClickListener(this);
        calendar_weather_Lin.setOnClickListener(this);
        calendar_remind.setOnClickListener(this);
        calendar_hyp.setOnClickListener(this);
        calendar_back_top.setOnClickListener(this);

        appAdapter = new CalendarAppAdapter(getActivity());
        calendar_list.setAdapter(appAdapter);
        getApps();

        // 新闻：标题条与分页，同 NewsFragment
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        calendar_NewsRec.setLayoutManager(manager);
        newsPageAdapter = new NewsPageAdapter(getChildFragmentManager());
        // The same array feeds both adapters, so title i and news page i are one category.
        newsPageAdapter.setDate(newsTitle);
        calendar_Viewpager.setAdapter(newsPageAdapter);
        newsTitleAdapter = new NewsTitleAdapter(getContext());
        calendar_NewsRec.setAdapter(newsTitleAdapter);
        newsTitleAdapter.setDate(newsTitle);
        // Swiping recolors the matching title. The other direction, a title click moving the
        // pager, goes through onClick(position, title).
        calendar_Viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                newsTitleAdapter.setTextColor(position);
            }
        });
        newsTitleAdapter.setItemClickListener(this);

        calendarScrollView.setOnScrollListener(new Rewrad_Ds_ScrollVIew.OnScrollListener() {
            @Override
            public void onScroll(int scrollY) {
                // 滚过月历后显示回到顶部
                calendar_back_top.setVisibility(scrollY > calendarPage.getHeight() ? View.VISIBLE : View.GONE);
            }
        });
        calendarScrollView.setOnScrollLastListener(new Rewrad_Ds_ScrollVIew.onScrollLastListener() {
            @Override
            public void onLast() {
                // 拉到底：当前新闻页加载更多
                Fragment page = getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.calendar_Viewpager + ":" + calendar_Viewpager.getCurrentItem());
                // The tag follows the form FragmentPagerAdapter gives its pages. A missing page is
                // null and fails instanceof, as does a page that is not a LoadingListener, so both
                // are skipped.
                if (page instanceof XRecyclerView.LoadingListener) {
                    ((XRecyclerView.LoadingListener) page).onLoadMore();
                }
            }

            @Override
            public void onDes() {
                // Puts the footer back to the pull-up prompt text.
                load_tv.setText(R.string.pullup_to_load);
            }

            @Override
            public void onShow() {
            }
        });

        // 节假日标记每次启动取一次
        if (MyApplication.hoilday) {
            getHolidays();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 在 onResume 中读城市，天气设置里换的城市回来即生效
        getWeather();
    }

    @Override
    public void onClick(View v) {
        // One Intent is shared by the two cases that start activities; the other cases leave it
        // unused.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.go_time:
                CalendarUtils calendarUtils = new CalendarUtils();
                // Set before toMonth, which reselects this day in place when the current month is
                // already showing.
                MyApplication.SELECT_DAY = calendarUtils.getSystemDay();
                toMonth(calendarUtils.getSystemYear(), calendarUtils.getSystemMonth());
                break;
            case R.id.title_time_Lin:
                showInDialog();
                break;
            case R.id.calendar_nl_Lin:
                // 黄历页打开 SELECT_* 所指的那天。第一次打开时黄历页在 goLunCal 之后才建成，建成时停在今天
                // 并改写 SELECT_*，所以先记下所选的日子，建成后再翻过去
                int year = MyApplication.SELECT_YEAR, month = MyApplication.SELECT_MONTH, day = MyApplication.SELECT_DAY;
                ((MainActivity) getActivity()).goLunCal();
                // Runs the almanac transaction now, so its setup (which moves SELECT_* to today)
                // happens before the restore below, not after it.
                getActivity().getSupportFragmentManager().executePendingTransactions();
                MyApplication.SELECT_YEAR = year;
                MyApplication.SELECT_MONTH = month;
                MyApplication.SELECT_DAY = day;
                // Needs LunarCalendarFragment.inter set by that creation. It then moves the
                // almanac to the restored day.
                LunarCalendarFragment.inter.setAlmanac_ViewPager_Selected();
                break;
            case R.id.calendar_weather_Lin:
                intent.setClass(getActivity(), WeatherInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.calendar_remind:
                intent.setClass(getActivity(), RemindListActivity.class);
                startActivity(intent);
                break;
            case R.id.calendar_hyp:
                // Example: three clicks take page to 4. If the server answers code 2 for page 4,
                // getApps resets to 1 and asks again.
                page++;
                getApps();
                break;
            case R.id.calendar_back_top:
                // Scrolling back to the top also hides this button through the scroll listener,
                // once scrollY is no longer past the pager height.
                calendarScrollView.smoothScrollTo(0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 新闻标题点击，翻到对应分页
     */
    @Override
    public void onClick(int position, String title) {
        // The pager's onPageSelected then recolors the title, so the color is not set here.
        calendar_Viewpager.setCurrentItem(position);
    }

    /**
     * 日期选择器确定：关闭并翻到所选的月，选中所选的日。month 从 0 开始。
     */
    @Override
    public void onClick(int year, int lunarYear, int month, int lunarMonth, int day, int lunarDay, int hours, int minutes) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog.setTime(year, month, day);
        }
        // The lunar, hour and minute arguments are ignored; only the solar year, month and day
        // drive navigation.
        MyApplication.SELECT_DAY = day;
        toMonth(year, month);
    }

    /**
     * 月历页所选日的农历信息
     */
    public void setLunarCalendarInfo(String lunarDay, String yearGz, String monthGz, String dayGz, int yearWeek, String yearSx,
                                     String lunarMonth, String yi, String ji, int week) {
        // Joins the lunar month and day with 月 between them.
        chu.setText(lunarMonth + "月" + lunarDay);
        nianyue.setText(yearGz + yearSx + "年");
        // week is turned into its weekday label and shown after the week-of-year number.
        zhou.setText("第" + yearWeek + "周 " + new CalendarUtils().getDayOfMonthTv(week));
        gz_nian.setText(yearGz + "年");
        gz_yue.setText(monthGz + "月");
        gz_ri.setText(dayGz + "日");
        // yi and ji arrive comma-separated and must not be null; commas are replaced by spaces for
        // display.
        chuY.setText(yi.replace(",", " "));
        chuJ.setText(ji.replace(",", " "));
    }

    /**
     * 翻到 year 年 month 月（month 从 0 开始）。已在该页时不会翻页，就在本页重选 SELECT_DAY。
     */
    private void toMonth(int year, int month) {
        int index = getMonthIndex(year, month);
        // On the current page, setCurrentItem would fire no page change. So the page fragment at
        // index is fetched through instantiateItem and told to redraw its selection. The cast
        // assumes every page is a CalendarGridFragment.
        if (calendarPage.getCurrentItem() == index) {
            ((CalendarGridFragment) adapter.instantiateItem(calendarPage, index)).setCalendar_Background();
        } else {
            calendarPage.setCurrentItem(index, false);
        }
    }

    /**
     * Counts months from January of START_DATE. With 1901, January 1901 is 0 and March 1902 is 12
     * + 2 = 14.
     */
    private int getMonthIndex(int year, int month) {
        return (year - MyApplication.START_DATE) * 12 + month;
    }

    /**
     * 翻到第 position 页：标题显示该月，所选年月随之改变（所选日 SELECT_DAY 不变）
     */
    private void setMonth(int position) {
        CalendarUtils calendarUtils = new CalendarUtils();
        // Day 1 only anchors the date; SELECT_DAY is left untouched.
        calendarUtils.setTime(MyApplication.START_DATE, position, 1);
        MyApplication.SELECT_YEAR = calendarUtils.getSystemYear();
        MyApplication.SELECT_MONTH = calendarUtils.getSystemMonth();
        // The month is zero-based, so 1 is added for the title: month 2 shows as 3月.
        title_time.setText(calendarUtils.getSystemYear() + "年" + (calendarUtils.getSystemMonth() + 1) + "月");
    }

    /**
     * 所存城市（LOCATION_PROVINCE）的天气；只有 code 0 才更新。isWeatherFirst 时先定位，定到的城市存为
     * LOCATION_PROVINCE 后再取（见 location）
     */
    private void getWeather() {
        if (MyApplication.isWeatherFirst) {
            BDLocationUtils bdLocationUtils = new BDLocationUtils(getActivity());
            bdLocationUtils.doLocation();
            // The callback is registered before start(), so it is in place when the location
            // client begins.
            bdLocationUtils.setOnLoadLocation(this);
            bdLocationUtils.mLocationClient.start();
            return;
        }
        // An empty string when no city is stored; the label is cleared and the request is still
        // sent with it.
        String city = AppConfig.getStringConfig(Constant.LOCATION_PROVINCE, "");
        weather_city.setText(city);
        // getInstance is keyed by a Constant. This key is shared with getHolidays, while the app
        // list uses Constant.Appshop.
        MovieLoader.getInstance(Constant.shangxian).getWeatherInfo(city).subscribe(new SubscriberAdapter<WeatherInfo>() {
            @Override
            public void onSuccess(WeatherInfo result) {
                if (result.getCode() == 0) {
                    // Reads index 0 of both lists without a size check, relying on a code 0 reply
                    // carrying at least one element in each.
                    WeatherInfo.DataBean.RealtimeBean realtimeBean = result.getData().getRealtime().get(0);
                    // The temperature range comes from the first forecast day, not from the
                    // realtime entry.
                    weather_wd.setText(result.getData().getFuture().get(0).getTemperatures());
                    weather_tqqk.setText(realtimeBean.getInfo());
                    weather_wr.setText("空气指数:" + realtimeBean.getAqi());
                    weather_fx.setText(realtimeBean.getDirect());
                    weather_fl.setText(realtimeBean.getPower());
                }
            }
        });
    }

    @Override
    public void location(String location) {
        // Saved and the flag cleared before getWeather runs, so the reload takes the normal path
        // and reads this city.
        AppConfig.setStringConfig(Constant.LOCATION_PROVINCE, location);
        MyApplication.isWeatherFirst = false;
        getWeather();
    }

    /**
     * 推荐应用，每页 4 个；code 2 表示没有更多，再取第一页
     */
    private void getApps() {
        // Page number first, then page size, 4 apps per page.
        MovieLoader.getInstance(Constant.Appshop).getCalendarAppList(page, 4).subscribe(new SubscriberAdapter<CalendarApp>() {
            @Override
            public void onSuccess(CalendarApp calendarApp) {
                switch (calendarApp.getCode()) {
                    case 0:
                        appAdapter.setList(calendarApp.getData());
                        calendarApp.callImprUrl();
                        break;
                    case 2:
                        // 没有更多：回到第一页
                        if (page > 1) {
                            page = 1;
                            getApps();
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 节假日：按 "年-月-日" 存 1（休）或 0（班），CalendarUtils 读出后月历显示 休 / 班；存好后重建各月页
     */
    private void getHolidays() {
        MovieLoader.getInstance(Constant.shangxian).getHolidays().subscribe(new SubscriberAdapter<Holidays>() {
            @Override
            public void onSuccess(Holidays holidays) {
                // Only a successful reply with data clears hoilday. A failed fetch leaves it set,
                // so the next onViewCreated tries again.
                if (holidays.getCode() == 0 && holidays.getData() != null) {
                    for (Holidays.DataBean bean : holidays.getData()) {
                        // Each date string is its own AppConfig key, so a later entry for the same
                        // date overwrites an earlier one.
                        AppConfig.setStringConfig(bean.getDate(), bean.getHoliday());
                    }
                    MyApplication.hoilday = false;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }
}
