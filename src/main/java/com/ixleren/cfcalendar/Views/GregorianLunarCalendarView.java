/*
 * Builds five NumberPickers in a row and keeps the picked day in a ChineseCalendar. Every change
 * takes the same path: onValueChange turns the picker values back into a Gregorian date on
 * calendar, refresh clamps it to the range of the current mode and rebuilds the year, month and
 * day pickers from it, and the listener gets a cloned CalendarData. In lunar mode refresh also
 * stores the displayed year's months in lunarMonths, which the next onValueChange reads to map
 * month positions to lunar months.
 */
package com.ixleren.cfcalendar.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ixleren.cfcalendar.Base.MyApplication;
import com.ixleren.cfcalendar.Utils.ChineseCalendar;
import com.ixleren.cfcalendar.Utils.LunarCalendar;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.LunarYear;
import com.nlf.calendar.Solar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年、月、日（可加时、分）滚轮，可在公历与农历显示间切换。所选日期总是存为公历日期
 * （ChineseCalendar，农历值由它算出），切换模式不改变所选的日子。
 * 公历可选 1901-01-01 至 2049-12-31，农历可选 1901 年正月初一至 2049 年腊月末。
 */
public class GregorianLunarCalendarView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    /**
     * The hour and minute pickers stay hidden unless init asks for them, but their values are
     * still written to calendar on every change.
     */
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;
    private ChineseCalendar calendar;
    private boolean isGregorian = true;
    private OnDateChangedListener onDateChangedListener;
    /**
     * 农历模式下所显示年份的各月（含闰月）
     */
    private List<LunarMonth> lunarMonths;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearPicker = addPicker(1.3f);
        monthPicker = addPicker(1f);
        dayPicker = addPicker(1f);
        hourPicker = addPicker(1f);
        minutePicker = addPicker(1f);
        hourPicker.setMinValue(0);
        hourPicker.setMaxValue(23);
        minutePicker.setMinValue(0);
        minutePicker.setMaxValue(59);
        hourPicker.setVisibility(View.GONE);
        minutePicker.setVisibility(View.GONE);
        calendar = new ChineseCalendar();
    }

    private NumberPicker addPicker(float weight) {
        NumberPicker picker = new NumberPicker(getContext());
        // Blocks focus on each picker's text field, so values change only by scrolling.
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, weight));
        return picker;
    }

    /**
     * 以今天初始化
     */
    public void init(boolean showHours) {
        init(null, showHours);
    }

    /**
     * 以 calendar 的公历日期（null 为今天）初始化，超出范围的取最近的边界；showHours 显示时、分滚轮。
     */
    public void init(ChineseCalendar calendar, boolean showHours) {
        // Works on a copy, so later changes to the caller's calendar do not move the selection,
        // and the other way round.
        this.calendar = calendar == null ? new ChineseCalendar() : (ChineseCalendar) calendar.clone();
        hourPicker.setVisibility(showHours ? View.VISIBLE : View.GONE);
        minutePicker.setVisibility(showHours ? View.VISIBLE : View.GONE);
        refresh();
        if (onDateChangedListener != null) {
            // The listener also fires here, so a caller receives the starting date, including any
            // clamping.
            onDateChangedListener.onDateChanged(getCalendarData());
        }
    }

    public void toGregorianMode() {
        isGregorian = true;
        refresh();
    }

    public void toLunarMode() {
        isGregorian = false;
        refresh();
    }

    public CalendarData getCalendarData() {
        return new CalendarData((ChineseCalendar) calendar.clone());
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        int year = yearPicker.getValue();
        // In lunar mode monthPicker holds a 1-based position in lunarMonths and dayPicker holds
        // the lunar day, not Gregorian values.
        int month = monthPicker.getValue();
        int day = dayPicker.getValue();
        if (isGregorian) {
            Calendar c = Calendar.getInstance();
            // Day 1 is set first so getActualMaximum reads the target month without rolling over;
            // e.g. 31 January moved to month 2 in 2021 gives min(31, 28) = 28.
            c.set(year, month - 1, 1);
            calendar.set(year, month - 1, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            // 换年时保持同名月份（闰月没有时取本月）
            List<LunarMonth> months = picker == yearPicker ? lunarMonthsOf(year) : lunarMonths;
            // sameMonth returns an exact match, or else the plain month of the same number, so 闰四月
            // moved to a year without one lands on 四月.
            LunarMonth lm = picker == yearPicker ? sameMonth(months, lunarMonths.get(month - 1)) : months.get(month - 1);
            // The day is capped to the length of the target month (29 or 30) before converting to
            // Gregorian.
            Solar solar = Lunar.fromYmd(year, lm.getMonth(), Math.min(day, lm.getDayCount())).getSolar();
            calendar.set(solar.getYear(), solar.getMonth() - 1, solar.getDay());
        }
        // In both modes the time comes from its own pickers.
        calendar.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
        calendar.set(Calendar.MINUTE, minutePicker.getValue());
        // refresh may clamp the date and rewrites every picker, so the month and day lists match
        // the new year and month.
        refresh();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(getCalendarData());
        }
    }

    /**
     * 按模式限定范围并重设各滚轮
     */
    private void refresh() {
        clamp();
        if (isGregorian) {
            int year = calendar.get(Calendar.YEAR);
            setPicker(yearPicker, MyApplication.START_DATE, MyApplication.ARRIVE_DATE, year, "年", null);
            setPicker(monthPicker, 1, 12, calendar.get(Calendar.MONTH) + 1, "月", null);
            setPicker(dayPicker, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH), "日", null);
        } else {
            int year = calendar.get(ChineseCalendar.CHINESE_YEAR);
            int month = calendar.get(ChineseCalendar.CHINESE_MONTH);
            lunarMonths = lunarMonthsOf(year);
            String[] names = new String[lunarMonths.size()];
            // Stays 1 when no month in the list matches the current lunar month.
            int index = 1;
            for (int i = 0; i < names.length; i++) {
                LunarMonth lm = lunarMonths.get(i);
                names[i] = (lm.isLeap() ? "闰" : "") + LunarCalendar.chineseMonthNames[Math.abs(lm.getMonth()) - 1] + "月";
                // Leap months are negative on both sides, so a leap month only matches its own
                // leap entry.
                if (lm.getMonth() == month) index = i + 1;
            }
            setPicker(yearPicker, MyApplication.START_DATE, MyApplication.ARRIVE_DATE, year, "年", null);
            setPicker(monthPicker, 1, names.length, index, null, names);
            // The day names are the first getDayCount entries of chineseDateNames, e.g. 29 names
            // for a short month.
            String[] days = new String[lunarMonths.get(index - 1).getDayCount()];
            System.arraycopy(LunarCalendar.chineseDateNames, 0, days, 0, days.length);
            setPicker(dayPicker, 1, days.length, calendar.get(ChineseCalendar.CHINESE_DATE), null, days);
        }
        // The hour and minute pickers are set in both modes and keep their ranges of 0-23 and
        // 0-59.
        hourPicker.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(calendar.get(Calendar.MINUTE));
    }

    private void clamp() {
        Solar min, max;
        if (isGregorian) {
            min = Solar.fromYmd(MyApplication.START_DATE, 1, 1);
            max = Solar.fromYmd(MyApplication.ARRIVE_DATE, 12, 31);
        } else {
            // The lunar range starts on the first day of START_DATE's first month, converted to
            // Gregorian.
            min = Lunar.fromYmd(MyApplication.START_DATE, 1, 1).getSolar();
            List<LunarMonth> months = lunarMonthsOf(MyApplication.ARRIVE_DATE);
            LunarMonth last = months.get(months.size() - 1);
            // The lunar range ends on the last day of the last month belonging to ARRIVE_DATE's
            // lunar year, which can be a leap month.
            max = Lunar.fromYmd(MyApplication.ARRIVE_DATE, last.getMonth(), last.getDayCount()).getSolar();
        }
        Solar now = Solar.fromYmd(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        // A date out of range jumps to the nearer bound; the time of day is left unchanged.
        Solar to = now.isBefore(min) ? min : now.isAfter(max) ? max : null;
        if (to != null) {
            calendar.set(to.getYear(), to.getMonth() - 1, to.getDay());
        }
    }

    private void setPicker(NumberPicker picker, int min, int max, int value, String unit, String[] names) {
        if (names == null) {
            names = new String[max - min + 1];
            for (int i = 0; i < names.length; i++) {
                names[i] = (min + i) + unit;
            }
        }
        // Clearing the names first means NumberPicker never checks an old names array against a
        // changed range.
        picker.setDisplayedValues(null);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(names);
        picker.setValue(value);
    }

    private static List<LunarMonth> lunarMonthsOf(int year) {
        List<LunarMonth> months = new ArrayList<>();
        for (LunarMonth lm : LunarYear.fromYear(year).getMonths()) {
            // Only months whose year equals the requested year are kept.
            if (lm.getYear() == year) months.add(lm);
        }
        return months;
    }

    private static LunarMonth sameMonth(List<LunarMonth> months, LunarMonth old) {
        LunarMonth found = null;
        for (LunarMonth lm : months) {
            // An exact match, leap sign included, returns at once.
            if (lm.getMonth() == old.getMonth()) return lm;
            // Otherwise a plain month with the same number is remembered; found stays null if
            // there is none.
            if (lm.getMonth() == Math.abs(old.getMonth())) found = lm;
        }
        return found;
    }

    public interface OnDateChangedListener {
        void onDateChanged(CalendarData data);
    }

    /**
     * 所选日期。getPicked* 总是公历值（月 1 起），农历值从 getCalendar() 的 801-803 字段读。
     */
    public static class CalendarData {
        /**
         * getCalendarData passes a clone, so this object does not follow later picker changes.
         */
        private final ChineseCalendar calendar;

        public CalendarData(ChineseCalendar calendar) {
            this.calendar = calendar;
        }

        public Calendar getCalendar() {
            return calendar;
        }

        public int getPickedYear() {
            return calendar.get(Calendar.YEAR);
        }

        public int getPickedMonthSway() {
            return calendar.get(Calendar.MONTH) + 1;
        }

        public int getPickedDay() {
            return calendar.get(Calendar.DAY_OF_MONTH);
        }

        public int getPickedHours() {
            return calendar.get(Calendar.HOUR_OF_DAY);
        }

        public int getPickedMinutes() {
            return calendar.get(Calendar.MINUTE);
        }
    }
}
