/*
 * Adds three read-only lunar fields to GregorianCalendar. Nothing is cached: every read of 801-803
 * recomputes the lunar date from the Gregorian fields set at that moment, so it always follows the
 * latest set() call.
 */
package com.ixleren.cfcalendar.Utils;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.GregorianCalendar;

/**
 * 带农历字段的公历日历：get(801) 农历年，get(802) 农历月（1 起，闰月为负），get(803) 农历日。
 * 农历值总是由当前的公历日期算出（cn.6tail:lunar），公历字段照常设置。
 */
public class ChineseCalendar extends GregorianCalendar {

    /**
     * These numbers lie far above Calendar's own field indices, so the switch in get() never hides
     * YEAR, MONTH or any other standard field.
     */
    public static final int CHINESE_YEAR = 801;
    public static final int CHINESE_MONTH = 802;
    public static final int CHINESE_DATE = 803;

    public ChineseCalendar() {
        super();
    }

    @Override
    public int get(int field) {
        switch (field) {
            case CHINESE_YEAR:
                return lunar().getYear();
            case CHINESE_MONTH:
                return lunar().getMonth();
            case CHINESE_DATE:
                return lunar().getDay();
            default:
                return super.get(field);
        }
    }

    private Lunar lunar() {
        // Calendar months start at 0 while Solar.fromYmd wants 1-12, hence the +1; these get calls
        // fall to the default branch, so they do not recurse.
        return Solar.fromYmd(get(YEAR), get(MONTH) + 1, get(DAY_OF_MONTH)).getLunar();
    }
}
