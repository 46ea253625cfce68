/*
 * Shows a swipeable almanac in which each ViewPager page stands for one date. Selecting a page
 * makes setDate rebuild every text panel on this fragment from a fresh LunarCalendar. Page indices
 * and dates convert both ways through CalendarUtils relative to MyApplication.START_DATE, and
 * MyApplication.ALMANAC_INDEX is the starting page. setDate also stores the chosen year, month and
 * day in MyApplication.SELECT_* and keeps the full '#'-separated lookup strings in fields, so the
 * click handlers can later open a DialogManager with their detail parts. Each time a date is set,
 * setlun_scjx rebuilds a row of twelve hour cells.
 */
package com.ixleren.cfcalendar.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixleren.cfcalendar.Adapters.LunarCalendarPageAdapter;
import com.ixleren.cfcalendar.Base.BaseFragment;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.CalendarUtils;
import com.ixleren.cfcalendar.Utils.DialogManager;
import com.ixleren.cfcalendar.Utils.LunarCalendar;
import com.tellatix.videoad.Entitys.YtVideoInfo;
import com.tellatix.videoad.YtRewardedVideoAd;
import com.tellatix.videoad.YtSdkItListener;

import java.util.List;

/**
 * Serves as its own page listener and click listener; the date callbacks onClick(int...), onStat
 * and onClickToDay override members of the base type.
 */
public class LunarCalendarFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener {

    @BindView(R.id.lun_page)
    ViewPager lun_page;
    @BindView(R.id.go_time)
    LinearLayout go_time;
    @BindView(R.id.ll_gallery_outer)
    LinearLayout ll_gallery_outer;
    @BindView(R.id.lun_hdhd)
    TextView lun_hdhd;
    @BindView(R.id.lun_yi)
    TextView lun_yi;
    @BindView(R.id.lun_ji)
    TextView lun_ji;
    @BindView(R.id.lun_bz)
    TextView lun_bz;
    @BindView(R.id.lun_28x)
    TextView lun_28x;
    @BindView(R.id.lun_jrts)
    TextView lun_jrts;
    @BindView(R.id.lun_sxc)
    TextView lun_sxc;
    @BindView(R.id.lun_sxc_tv)
    TextView lun_sxc_tv;
    @BindView(R.id.lun_pzbj)
    TextView lun_pzbj;
    @BindView(R.id.lun_ses)
    TextView lun_ses;
    @BindView(R.id.lun_jsfw)
    TextView lun_jsfw;
    @BindView(R.id.lun_hdhd_lin)
    LinearLayout lun_hdhd_lin;
    @BindView(R.id.lun_pzbj_lin)
    LinearLayout lun_pzbj_lin;
    @BindView(R.id.lun_ses_lin)
    LinearLayout lun_ses_lin;
    @BindView(R.id.lun_jrts_lin)
    LinearLayout lun_jrts_lin;
    @BindView(R.id.lun_28x_lin)
    LinearLayout lun_28x_lin;
    @BindView(R.id.lun_yi_lin)
    LinearLayout lun_yi_lin;
    @BindView(R.id.lun_ji_lin)
    LinearLayout lun_ji_lin;
    @BindView(R.id.lun_scjx)
    LinearLayout lun_scjx;
    @BindView(R.id.title_time)
    TextView title_time;
    @BindView(R.id.title_time_Lin)
    LinearLayout title_time_Lin;
    @BindView(R.id.lun_sxc_lin)
    LinearLayout lun_sxc_lin;
    @BindView(R.id.videoAd)
    LinearLayout videoAd;
    @BindView(R.id.H5Game)
    LinearLayout H5Game;//游戏玩乐
    /**
     * Reassigned to the newest instance on each onViewCreated and never cleared in this class.
     */
    public static LunarCalendarFragment inter;
    LunarCalendarPageAdapter adapter;
    /**
     * Recreated by setDate and by go_time clicks; onClick(int...) and
     * setAlmanac_ViewPager_Selected use whatever instance is current, so they rely on setDate
     * having run at least once, which onViewCreated ensures.
     */
    CalendarUtils calendarUtils;
    private LunarCalendar lunarCalendar;
    private String pzZTv;
    private String pzGTv;
    /**
     * hhTv and the other text fields below hold the full '#'-separated strings from the last
     * setDate; only part 0 is shown inline, and the rest feeds the detail dialogs.
     */
    private String hhTv;
    private String[] hoursZ;
    private String[] hoursG;
    String yearZ, yearG;
    String dayZ, dayG, dayGz, hoursGz, monthZ, monthG;
    int week, num;
    /**
     * Holds getYj split on '#': index 0 feeds the yi row and its dialog, index 1 the ji row and
     * its dialog.
     */
    private String[] yjTv;
    private String rbTv;
    private String tsTv;
    private String sxcTv;
    private String srTv;
    String srs, result;

    DialogManager dm;
    List<YtVideoInfo.GamechannelsBean> gamechannels;
    YtRewardedVideoAd ytRewardedVideoAd;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup viewGroup, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_lunarcalendar, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inter = this;
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new LunarCalendarPageAdapter(getChildFragmentManager());
        lun_page.setAdapter(adapter);
        // Jumps to the start page before the page-change listener is added, so onPageSelected does
        // not fire for it; that is why setDate is called explicitly at the end of this method.
        lun_page.setCurrentItem(MyApplication.ALMANAC_INDEX, false);
        lun_page.setPageMargin(20);
        lun_page.setPageTransformer(true, new ZoomOutPageTransformer());
        // Forwards touches on the surrounding container to the pager, so swipes that start outside
        // the pager's own bounds still scroll the pages.
        ll_gallery_outer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return lun_page.dispatchTouchEvent(event);
            }
        });
        go_time.setOnClickListener(this);
        lun_page.addOnPageChangeListener(this);
        lun_hdhd_lin.setOnClickListener(this);
        lun_pzbj_lin.setOnClickListener(this);
        lun_ses_lin.setOnClickListener(this);
        lun_jrts_lin.setOnClickListener(this);
        lun_28x_lin.setOnClickListener(this);
        lun_yi_lin.setOnClickListener(this);
        lun_ji_lin.setOnClickListener(this);
        lun_scjx.setOnClickListener(this);
        title_time_Lin.setOnClickListener(this);
        lun_sxc_lin.setOnClickListener(this);
        videoAd.setOnClickListener(this);
        H5Game.setOnClickListener(this);
        setDate(MyApplication.ALMANAC_INDEX);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // go_time, whose click jumps to the page for the current system date, is hidden only while
        // ALMANAC_INDEX is selected; for example, position ALMANAC_INDEX + 1 shows it.
        if (position == MyApplication.ALMANAC_INDEX) {
            go_time.setVisibility(View.GONE);
        } else {
            go_time.setVisibility(View.VISIBLE);
        }
        setDate(position);
    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.H5Game://游戏玩乐
                // A new ad object is built on every tap; its success callback launches the H5
                // activity, and a failure does nothing, so the tap then has no visible effect.
                ytRewardedVideoAd  = new YtRewardedVideoAd(getActivity(), "3", "YOUR_YT_APP_ID", "YOUR_YT_KEY", "YOUR_YT_APP_ID", "YOUR_YT_SECRET");
                ytRewardedVideoAd.setH5BackState(true);
                ytRewardedVideoAd.setYtSdkItListener(new YtSdkItListener() {
                    @Override
                    public void onVideoAdItSuccess() {
                        ytRewardedVideoAd.startH5Activity();
                    }

                    @Override
                    public void onVideoAdItFailure() {
                    }
                });

                break;

            case R.id.go_time:
                calendarUtils = new CalendarUtils();
                // Converts the current system date into the page index the pager uses. The jump is
                // not animated, and onPageSelected then refreshes the panels unless that page is
                // already selected.
                int yearFor_Year_Days = calendarUtils.getYearFor_Year_Days(MyApplication.START_DATE, calendarUtils.getSystemYear(),
                        calendarUtils.getSystemMonth(), calendarUtils.getSystemDay());
                lun_page.setCurrentItem(yearFor_Year_Days, false);
                break;
            case R.id.title_time_Lin:
                showInDialog();
                break;
            case R.id.lun_hdhd_lin:
                // Each detail row opens a new DialogManager with a localized title and the full
                // string that setDate stored, so these handlers depend on setDate having filled
                // the fields.
                dm = new DialogManager(getActivity(), true);
                dm.initLunarInfo(AppConfig.getResourcesStr(R.string.tx_hdhd), hhTv);
                dm.setShow();
                break;
            case R.id.lun_yi_lin:
                dm = new DialogManager(getActivity(), true);
                dm.initLunarInfo(AppConfig.getResourcesStr(R.string.tx_yi), yjTv[0]);
                dm.setShow();
                break;
            case R.id.lun_ji_lin:
                dm = new DialogManager(getActivity(), true);
                dm.initLunarInfo(AppConfig.getResourcesStr(R.string.tx_ji), yjTv[1]);
                dm.setShow();
                break;
            case R.id.lun_28x_lin:
                dm = new DialogManager(getActivity(), true);
                dm.initLunarInfo(AppConfig.getResourcesStr(R.string.tx_28x), rbTv);
                dm.setShow();
                break;
            case R.id.lun_jrts_lin:
                dm = new DialogManager(getActivity(), true);
                dm.initLunarInfo(AppConfig.getResourcesStr(R.string.tx_jrts), tsTv);
                dm.setShow();
                break;
            case R.id.lun_sxc_lin:
                dm = new DialogManager(getActivity(), true);
                // The sxc string needs at least three '#' parts: part 0 is the dialog title, part
                // 2 is the body, and part 1 appears only inline in lun_sxc_tv.
                dm.initLunarInfo(sxcTv.split("#")[0], sxcTv.split("#")[2]);
                dm.setShow();
                break;
            case R.id.lun_pzbj_lin:
                dm = new DialogManager(getActivity(), true);
                // Rejoins the two separate pz lookups with '#' so that one dialog shows both.
                dm.initLunarInfo(AppConfig.getResourcesStr(R.string.tx_pzbj), pzGTv + "#" + pzZTv);
                dm.setShow();
                break;
            case R.id.lun_ses_lin:
                dm = new DialogManager(getActivity(), true);
                dm.initLunarInfo(AppConfig.getResourcesStr(R.string.tx_ses), srTv);
                dm.setShow();
                break;
            default:
                break;
        }
    }

    /**
     * Converts a page position into a date and refills every panel. The order of steps matters
     * because later lookups take the pieces extracted earlier (monthZ, dayZ, dayG, dayGz).
     */
    private void setDate(int position) {
        calendarUtils = new CalendarUtils();
        // Offsets START_DATE by position; afterwards getSystemYear, getSystemMonth and
        // getSystemDay return that page's date, which is what the rest of the method reads.
        calendarUtils.setTime(MyApplication.START_DATE, 0, position);
        lunarCalendar = new LunarCalendar();
        MyApplication.SELECT_YEAR = calendarUtils.getSystemYear();
        MyApplication.SELECT_MONTH = calendarUtils.getSystemMonth();
        MyApplication.SELECT_DAY = calendarUtils.getSystemDay();
        lunarCalendar.setTime(calendarUtils.getSystemYear(), calendarUtils.getSystemMonth(), calendarUtils.getSystemDay());

        // 年 天干地支
        String yearGz = lunarCalendar.getYearGz();
        // getYearGz must return at least two characters: the first becomes yearG and the second
        // becomes yearZ.
        yearG = yearGz.substring(0, 1);
        yearZ = yearGz.substring(1, 2);
        // 日
        dayGz = lunarCalendar.getDayGz();
        dayG = lunarCalendar.getDayG();
        dayZ = lunarCalendar.getDayZ();

        // 月 天干地支
        String monthGz = lunarCalendar.getMonthGz();
        monthG = monthGz.substring(0, 1);
        monthZ = monthGz.substring(1, 2);

        // 时辰
        hoursGz = lunarCalendar.getHourGz();

        //合大合小
        hhTv = lunarCalendar.getHh(monthZ, dayZ);
        // Only the text before the first '#' is shown here; hhTv keeps the whole string for the
        // dialog.
        lun_hdhd.setText(hhTv.split("#")[0]);

        // 宜忌
        yjTv = lunarCalendar.getYj(monthZ, dayGz).split("#");
        // Commas become spaces for display; for example, "a,b#c,d" shows "a b" here and "c d" in
        // lun_ji.
        lun_yi.setText(yjTv[0].replace(",", " ").trim());


        // 八字
        lun_bz.setText(yearG + yearZ + "        " + monthG + monthZ + "\n" + dayG + dayZ + "        " + hoursGz.toCharArray()[0] + hoursGz.toCharArray()[1]);
        lun_ji.setText(yjTv[1].replace(",", " ").trim());
        //星期几
        week = calendarUtils.getDayIsWeek(calendarUtils.getSystemYear(), calendarUtils.getSystemMonth(), calendarUtils.getSystemDay());


        // 28星宿
        rbTv = lunarCalendar.getRb(week, dayZ);
        // getRb combines the weekday computed just above with dayZ; only part 0 is shown.
        lun_28x.setText(rbTv.split("#")[0]);

        //今日忌神
        tsTv = lunarCalendar.getTs(dayGz);
        lun_jrts.setText(tsTv.split("#")[0]);

        //生肖冲
        sxcTv = lunarCalendar.getSxc(dayZ);
        lun_sxc.setText(sxcTv.split("#")[0]);
        lun_sxc_tv.setText(sxcTv.split("#")[1]);

        // 彭祖百忌
        pzGTv = lunarCalendar.getPz(dayG);
        pzZTv = lunarCalendar.getPz(dayZ);
        // Each pz result contributes its part 0 on its own line.
        lun_pzbj.setText(pzGTv.split("#")[0] + "\n" + pzZTv.split("#")[0]);

        // getSr is called with three zeros; the returned label is shown with 日 appended and is
        // also passed to getSrInfo.
        srs = lunarCalendar.getSr(0, 0, 0);
        // 黄道黑道
        srTv = lunarCalendar.getSrInfo(srs);
        lun_ses.setText(srs + "日" + "\n" + srTv.split("#")[0]);

        //吉神方位
        lun_jsfw.setText("喜神" + lunarCalendar.getXsfw(dayG).split(",")[0] + "  " + "财神" + lunarCalendar.getCsfw(dayG).split(",")[0] + "\n" + "贵神" + lunarCalendar.getGsfw(dayG).split(",")[0] + "  " + "福神" + lunarCalendar.getFsfw(dayG).split(",")[0]);

        //时辰吉凶
        setlun_scjx(this.lun_scjx, dayGz, hoursGz, lunarCalendar, calendarUtils);

        // The month gets + 1 for display, so a getSystemMonth value of 0 is titled 1月;
        // SELECT_MONTH keeps the unshifted value.
        title_time.setText(calendarUtils.getSystemYear() + "年" + (calendarUtils.getSystemMonth() + 1) + "月");
    }


    /**
     * 时辰信息显示
     */
    public void setlun_scjx(LinearLayout linearLayout, String DayGZType, String HoursInfo, LunarCalendar lunarCalendar, CalendarUtils calendarUtils) {
        // Clears the previous date's cells so that repeated setDate calls do not append a second
        // row.
        if (linearLayout.getChildCount() != 0) {
            linearLayout.removeAllViews();
        }
        // HoursInfo must have at least two characters: the first selects the starting stem entry
        // and the second the starting branch entry.
        char[] charArray = HoursInfo.toCharArray();
        hoursG = new String[12];
        hoursZ = new String[12];
        // Finds the first character's index i in LunarCalendar.HoursG and copies the 12 entries
        // from i onward; a match at i = 3 takes HoursG[3] through HoursG[14]. The table must reach
        // i + 11, or the copy throws ArrayIndexOutOfBoundsException, and with no match the array
        // stays all null, so the cells show "null".
        for (int i = 0; i < LunarCalendar.HoursG.length; i++) {
            if (String.valueOf(charArray[0]).equals(LunarCalendar.HoursG[i])) {
                int k = 0;
                for (int j = 0; j < 12; j++) {
                    hoursG[k] = LunarCalendar.HoursG[i + k];
                    k++;
                }
                break;
            }
        }

        // Performs the same lookup and 12-entry copy for the second character against
        // LunarCalendar.HoursZ.
        for (int i = 0; i < LunarCalendar.HoursZ.length; i++) {
            if (String.valueOf(charArray[1]).equals(LunarCalendar.HoursZ[i])) {
                int k = 0;
                for (int j = 0; j < 12; j++) {
                    hoursZ[k] = LunarCalendar.HoursZ[i + k];
                    k++;
                }
                break;
            }
        }
        for (int i = 0; i < 12; i++) {
            TextView textView = new TextView(getActivity());
            textView.setTextSize(10);
            textView.setTextColor(Color.parseColor("#333333"));
            //需要给每个文本设置布局属性。
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.weight = 1;
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);
            // Each cell shows its stem entry, its branch entry, and getSrJx's value for the day
            // and that branch, on three lines.
            textView.setText(hoursG[i] + "\n" + hoursZ[i] + "\n" + lunarCalendar.getSrJx(DayGZType, hoursZ[i] + ""));
            // Gives the same value on every pass: ceil(hours / 2.0), so hour 13 gives 7 and hour 0
            // gives 0.
            num = (int) Math.ceil(calendarUtils.getSystemHours() / 2.0);
            linearLayout.addView(textView);
        }
    }

    @Override
    public void onClick(int year, int lunarYear, int month, int lunarMonth, int day, int lunarDay, int hours, int minutes) {
        // A picked date closes the open dialog and passes it the new time before the pager jumps;
        // the jump then fires onPageSelected, which calls setDate.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog.setTime(year, month, day);
        }

        // Relies on the calendarUtils instance that the last setDate created.
        int yearFor_Year_Days = calendarUtils.getYearFor_Year_Days(MyApplication.START_DATE, year, month, day);
        lun_page.setCurrentItem(yearFor_Year_Days, false);
    }


    @Override
    public void onStat(boolean isShow) {

    }


    @Override
    public void onClickToDay() {

    }

    /**
     * Because MIN_SCALE and MAX_SCALE are both 1, scaleValue is always 1, and the only visible
     * effect is a 2-pixel shift of neighbouring pages toward the centre.
     */
    public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
        private static final float MIN_SCALE = 1.0F;
        private static final float MAX_SCALE = 1.0F;

        @Override
        public void transformPage(View view, float position) {
            // This branch covers the current page and every page to its left (all negative
            // positions); pages beyond 1 on the right only get their scale reset to 1.
            if (position <= 1f) {
                float scaleValue = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                view.setScaleX(scaleValue);
                if (position > 0) {
                    view.setTranslationX(-scaleValue * 2);
                } else if (position < 0) {
                    view.setTranslationX(scaleValue * 2);
                }
                view.setScaleY(scaleValue);
            } else {
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }
    }

    /**
     * Scrolls with animation to the page for MyApplication.SELECT_*. It returns early when the
     * views are not bound, and otherwise needs calendarUtils from an earlier setDate.
     */
    public void setAlmanac_ViewPager_Selected() {
        if (lun_page == null)
            return;
        int yearFor_Year_Days = calendarUtils.getYearFor_Year_Days(MyApplication.START_DATE, MyApplication.SELECT_YEAR, MyApplication.SELECT_MONTH, MyApplication.SELECT_DAY);
        lun_page.setCurrentItem(yearFor_Year_Days, true);
    }
}
