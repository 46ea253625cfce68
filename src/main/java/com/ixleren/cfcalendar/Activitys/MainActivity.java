/*
 * Runs the app's five-tab home screen. Each bound tab layout sends its click to
 * MainFragmentManager, which swaps the fragment shown in main_con_Rel, and setMainBg then updates
 * the five tab icons to match. onCreate sets the layout and then calls closeAndroidPDialog, init
 * and initDate in that order inside one try block, so an exception in an earlier step skips the
 * later ones. initDate stores day counts and layout heights in AppConfig and copies date values
 * into static fields of MyApplication. The static inter field and goLunCal let other code switch
 * the live instance to the lunar tab.
 */
package com.ixleren.cfcalendar.Activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.ixleren.cfcalendar.Base.BaseActivity;
import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Fragments.LunarCalendarFragment;
import com.ixleren.cfcalendar.Nets.SoftUpdate;
import com.ixleren.cfcalendar.R;
import com.ixleren.cfcalendar.Utils.AppConfig;
import com.ixleren.cfcalendar.Utils.CalendarUtils;
import com.ixleren.cfcalendar.Utils.Constant;
import com.ixleren.cfcalendar.Utils.MainFragmentManager;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These fields are filled by MainActivity_ViewBinding, which assigns them directly, so none of
     * them may be private.
     */
    @BindView(R.id.main_luncalendar)
    public LinearLayout main_luncalendar;
    @BindView(R.id.main_calendar)
    LinearLayout main_calendar;
    @BindView(R.id.main_user)
    LinearLayout main_user;
    @BindView(R.id.main_news)
    LinearLayout main_news;
    @BindView(R.id.main_remind)
    LinearLayout main_remind;

    @BindView(R.id.main_luncalendar_img)
    ImageView main_luncalendar_img;
    @BindView(R.id.main_calendar_img)
    ImageView main_calendar_img;
    @BindView(R.id.main_user_img)
    ImageView main_user_img;
    @BindView(R.id.main_news_img)
    ImageView main_news_img;
    @BindView(R.id.main_remind_img)
    ImageView main_remind_img;

    MainFragmentManager mainFragmentManager;
    /**
     * Icon slots follow the order set in init: 0 lunar, 1 calendar, 2 news, 3 user, 4 remind. For
     * the first two slots, this order differs from the fragment indexes passed to changeTab.
     */
    private ImageView[] images = new ImageView[5];

    /**
     * Holds the time in whole seconds of the last back press that showed the toast, or 0 if none
     * has. After it is set, it is never reset to 0.
     */
    long timeSs = 0;

    /**
     * Set in init to the most recently created instance, and cleared when that instance is
     * destroyed.
     */
    public static MainActivity inter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception from the layout or the setup steps is only printed, so the activity can
        // stay open with part of its setup not done.
        try {
            setContentView(R.layout.activity_main);
            closeAndroidPDialog();
            init();
            initDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is cleared only when it still points at this instance. If a newer MainActivity
        // has already overwritten it, that newer reference is kept.
        if (inter == this) {
            inter = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        super.init();
        inter=this;
        main_luncalendar.setOnClickListener(this);
        main_calendar.setOnClickListener(this);
        main_user.setOnClickListener(this);
        main_news.setOnClickListener(this);
        main_remind.setOnClickListener(this);
        mainFragmentManager = new MainFragmentManager(this);
        // Starts on fragment index 0, which is the main_calendar tab. setMainBg is not called
        // here.
        mainFragmentManager.changeTab(0, R.id.main_con_Rel);
        images[0] = main_luncalendar_img;
        images[1] = main_calendar_img;
        images[2] = main_news_img;
        images[3] = main_user_img;
        images[4] = main_remind_img;
        Intent intent = new Intent();
        // The guide opens whenever the "isFirst" config is true, including when it was never
        // stored, because the default is true. This class never sets it to false.
        if (AppConfig.getBooleanConfig("isFirst", true)) {
            intent.setClass(this, GuideActivity.class);
            startActivity(intent);
        }
        new SoftUpdate(this, true).CheckSoftUpdate(true);
    }

    @Override
    public void onClick(View view) {
        // Tab clicks are ignored while isItemNull() returns true.
        if (mainFragmentManager.isItemNull()) {
            return;
        }
        // Fragment index and icon index differ for the first two tabs: lunar uses fragment 1 and
        // icon 0, while calendar uses fragment 0 and icon 1. The remaining tabs use the same
        // number for both.
        switch (view.getId()) {
            case R.id.main_luncalendar:
                mainFragmentManager.changeTab(1, R.id.main_con_Rel);
                setTitleBarVis();
                setMainBg(0);
                break;
            case R.id.main_calendar:
                mainFragmentManager.changeTab(0, R.id.main_con_Rel);
                setTitleBarVis();
                setMainBg(1);
                break;
            case R.id.main_user:
                mainFragmentManager.changeTab(3, R.id.main_con_Rel);
                setTitleBarVis();
                setMainBg(3);
                break;
            case R.id.main_news:
                mainFragmentManager.changeTab(2, R.id.main_con_Rel);
                setTitleBarVis();
                setMainBg(2);
                break;
            case R.id.main_remind:
                mainFragmentManager.changeTab(4, R.id.main_con_Rel);
                setTitleBarVis();
                setMainBg(4);
                break;
            default:
                break;
        }
    }

        /**
         * Does the same as tapping the lunar tab, but skips the isItemNull() guard. It also selects
         * the almanac page once that fragment has registered itself.
         */
        public void goLunCal(){
            mainFragmentManager.changeTab(1, R.id.main_con_Rel);
            setTitleBarVis();
            setMainBg(0);
            if(LunarCalendarFragment.inter!=null){
                LunarCalendarFragment.inter.setAlmanac_ViewPager_Selected();
            }
        }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When MyApplication.isUp is set, one back press finishes. Otherwise it takes two presses
        // whose times in whole seconds differ by at most 1. For example, a press at 100 arms it,
        // then 101 finishes, while 103 instead re-arms at 103.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (MyApplication.isUp) {
                finish();
                // Every key, back or not, returns false without calling super.onKeyDown.
                return false;
            }
            if (timeSs == 0) {
                timeSs = System.currentTimeMillis() / 1000;
                Toast.makeText(this, R.string.AppDissmiss, Toast.LENGTH_SHORT).show();
            } else if (System.currentTimeMillis() / 1000 - timeSs <= 1) {
                finish();
            } else {
                timeSs = System.currentTimeMillis() / 1000;
                Toast.makeText(this, R.string.AppDissmiss, Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    /**
     * Fills AppConfig and MyApplication with derived values. YSER_FOR_DAYS and FRAGMENT_HEIGHT are
     * computed only while their stored value is 0. TITLE_BAR_HEIGHT is overwritten on every call.
     */
    private void initDate() {
        AppConfig.getPhone_info(this);
        // Stores the day count from START_DATE to ARRIVE_DATE plus 1. It is read back with 54058
        // as the fallback.
        if (AppConfig.getIntConfig(Constant.YSER_FOR_DAYS, 0) == 0) {
            AppConfig.setIntConfig(Constant.YSER_FOR_DAYS, CalendarUtils.getYserForDays
                    (MyApplication.START_DATE, MyApplication.ARRIVE_DATE) + 1);
        }
        MyApplication.YSER_FOR_YESR = AppConfig.getIntConfig(Constant
                .YSER_FOR_DAYS, 54058);
        AppConfig.setIntConfig(Constant.TITLE_BAR_HEIGHT, AppConfig
                .getStatusBarHeight(this));
        // The height is the phone height minus 50dp, minus the title bar, minus 10% of (phone
        // height minus title bar). For example, with phone 1920, title bar 60 and 50dp equal to
        // 150px: 1920 - 150 - 60 - (int)(1860 * 0.1) = 1920 - 150 - 60 - 186 = 1524. PHONE_HEIGHT
        // falls back to 1920 when it is not stored.
        if (AppConfig.getIntConfig(Constant.FRAGMENT_HEIGHT, 0) == 0) {
            AppConfig.setIntConfig(Constant.FRAGMENT_HEIGHT, AppConfig.getIntConfig
                    (Constant.PHONE_HEIGHT, 1920) - AppConfig.dip2px(this, 50f)
                    - AppConfig.getIntConfig(Constant.TITLE_BAR_HEIGHT, MyApplication.DEFAUIT)
                    -(int) ((AppConfig.getIntConfig(Constant.PHONE_HEIGHT, 1920)-AppConfig.getIntConfig(Constant.TITLE_BAR_HEIGHT, MyApplication.DEFAUIT))*0.1));
        }
        CalendarUtils calendarUtils = new CalendarUtils();
        // ALMANAC_INDEX is the result of getYearFor_Year_Days from START_DATE to today's system
        // date.
        MyApplication.ALMANAC_INDEX = calendarUtils.getYearFor_Year_Days
                (MyApplication.START_DATE, calendarUtils.getSystemYear(),
                        calendarUtils.getSystemMonth(), calendarUtils.getSystemDay());
        CalendarUtils d = new CalendarUtils();
        // SELECT_YEAR, SELECT_MONTH and SELECT_DAY are read from a separate CalendarUtils after
        // setTime with START_DATE, 0 and that index, not from the system date directly.
        d.setTime(MyApplication.START_DATE, 0, MyApplication.ALMANAC_INDEX);
        MyApplication.SELECT_YEAR = d.getSystemYear();
        MyApplication.SELECT_MONTH = d.getSystemMonth();
        MyApplication.SELECT_DAY = d.getSystemDay();
    }

    /**
     * The slot at key gets the resource ending in y, and every other slot gets the one ending in
     * b. Slots 3 and 4 share the mainb/mainy pair. A key outside 0–4 leaves all icons unchanged.
     */
    private void setMainBg(int key) {
        switch (key) {
            case 0:
                images[0].setImageResource(R.mipmap.yinyangyuy);
                images[1].setImageResource(R.mipmap.wannianlib);
                images[2].setImageResource(R.mipmap.newb);
                images[3].setImageResource(R.mipmap.mainb);
                images[4].setImageResource(R.mipmap.mainb);
                break;
            case 1:
                images[0].setImageResource(R.mipmap.yinyangyub);
                images[1].setImageResource(R.mipmap.wannianliy);
                images[2].setImageResource(R.mipmap.newb);
                images[3].setImageResource(R.mipmap.mainb);
                images[4].setImageResource(R.mipmap.mainb);
                break;
            case 2:
                images[0].setImageResource(R.mipmap.yinyangyub);
                images[1].setImageResource(R.mipmap.wannianlib);
                images[2].setImageResource(R.mipmap.newy);
                images[3].setImageResource(R.mipmap.mainb);
                images[4].setImageResource(R.mipmap.mainb);
                break;
            case 3:
                images[0].setImageResource(R.mipmap.yinyangyub);
                images[1].setImageResource(R.mipmap.wannianlib);
                images[2].setImageResource(R.mipmap.newb);
                images[3].setImageResource(R.mipmap.mainy);
                images[4].setImageResource(R.mipmap.mainb);
                break;
            case 4:
                images[0].setImageResource(R.mipmap.yinyangyub);
                images[1].setImageResource(R.mipmap.wannianlib);
                images[2].setImageResource(R.mipmap.newb);
                images[3].setImageResource(R.mipmap.mainb);
                images[4].setImageResource(R.mipmap.mainy);
                break;
            default:
                break;
        }
    }

    /**
     * 解除调用系统API时的弹框
     */
    private void closeAndroidPDialog(){
        // The first block only looks up the PackageParser$Package constructor that takes a String
        // and makes it accessible. It never invokes it. Each block catches its own exceptions, so
        // a failure in the first still lets the second run.
        try {
            Class aClass = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = aClass.getDeclaredConstructor(String.class);
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            Class cls = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
            declaredMethod.setAccessible(true);
            // Gets the current ActivityThread through its static method, then sets its
            // mHiddenApiWarningShown field to true.
            Object activityThread = declaredMethod.invoke(null);
            Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
