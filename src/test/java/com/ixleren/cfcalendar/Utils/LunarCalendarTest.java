/*
 * Checks LunarCalendar against known dates. The helper at() sets a year, a month index starting at
 * 0 and a day, and the test reads back the lunar date and leap flag, solar terms, festivals,
 * stem-branch names, zodiac animal and almanac strings. lunarDate builds readable text by indexing
 * the class's month and day name arrays, so a wrong index shows up as a wrong name. The first and
 * last supported years are tested as bounds.
 */
package com.ixleren.cfcalendar.Utils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * LunarCalendar 的规则，对照已知日期（月份从 0 开始）。
 */
public class LunarCalendarTest {

    private static LunarCalendar at(int year, int month, int day) {
        LunarCalendar lc = new LunarCalendar();
        lc.setTime(year, month, day);
        return lc;
    }

    private static String lunarDate(LunarCalendar lc) {
        // The getAlmanacMonth and getAlmanacDay values are used directly as indexes into the name
        // arrays, so they must be valid positions in those arrays.
        return (lc.getLeap() ? "闰" : "") + LunarCalendar.chineseMonthNames[lc.getAlmanacMonth()] + "月"
                + LunarCalendar.chineseDateNames[lc.getAlmanacDay()];
    }

    @Test
    public void leapMonthsAreMarkedAndNamedAfterTheirMonth() {
        // Month index 2 is the third month. A day that is still the 30th of the second lunar month
        // is followed directly by the 1st of a leap month named after that month.
        assertEquals("二月三十", lunarDate(at(2023, 2, 21)));
        assertEquals("闰二月初一", lunarDate(at(2023, 2, 22)));
        assertEquals("三月初一", lunarDate(at(2023, 3, 20)));
        assertEquals("闰四月初一", lunarDate(at(2020, 4, 23)));
        assertFalse(at(2020, 5, 21).getLeap());
    }

    @Test
    public void solarTermsFallOnTheirDayOnly() {
        LunarCalendar lc = new LunarCalendar();
        // The two-argument setTime picks a month; getSolarTerms(day) then asks about a single day
        // of it and returns "" on days that have no term.
        lc.setTime(2024, 0);
        assertEquals("", lc.getSolarTerms(1));
        assertEquals("小寒", lc.getSolarTerms(6));
        assertEquals("大寒", lc.getSolarTerms(20));
        assertEquals("", lc.getSolarTerms(31));
        lc.setTime(2023, 11);
        assertEquals("冬至", lc.getSolarTerms(22));
        // The no-argument getSolarTerms uses the day passed to setTime.
        assertEquals("立春", at(2024, 1, 4).getSolarTerms());
        assertEquals("", at(2024, 1, 5).getSolarTerms());
        // 月干支以节换月：立春当天即为寅月
        assertEquals("乙丑", at(2024, 1, 3).getMonthGz());
        assertEquals("丙寅", at(2024, 1, 4).getMonthGz());
    }

    @Test
    public void festivalsLunarAndSolar() {
        LunarCalendar newYear = at(2023, 0, 22);
        assertEquals("春节", newYear.getlFtv());
        assertEquals("", newYear.getsFtv());
        assertEquals("癸卯", newYear.getYearGz());
        assertEquals("兔", newYear.getYearSx());
        // The year's stem-branch changes on 春节 itself, so the day before, 除夕, still gives the old
        // year.
        assertEquals("壬寅", at(2023, 0, 21).getYearGz());
        assertEquals("除夕", at(2023, 0, 21).getlFtv());
        assertEquals("端午节", at(2023, 5, 22).getlFtv());
        assertEquals("国庆节", at(2022, 9, 1).getsFtv());
        assertEquals("母亲节", at(2025, 4, 11).getsFtv());
        // 中秋节那天的世界住房日不盖住它
        assertEquals("", at(2025, 9, 6).getsFtv());
        assertEquals("中秋节", at(2025, 9, 6).getlFtv());
        LunarCalendar plain = at(2023, 5, 23);
        assertEquals("", plain.getlFtv());
        assertEquals("", plain.getsFtv());
    }

    @Test
    public void firstAndLastSupportedYears() {
        // The first day of 1901 still falls in the lunar year 庚子, in its eleventh month.
        LunarCalendar first = at(1901, 0, 1);
        assertEquals("冬月十一", lunarDate(first));
        assertEquals("庚子", first.getYearGz());
        assertEquals("元旦节", first.getsFtv());
        LunarCalendar last = at(2049, 11, 31);
        assertEquals("腊月初七", lunarDate(last));
        assertEquals("己巳", last.getYearGz());
        assertEquals("蛇", last.getYearSx());
    }

    @Test
    public void almanacItemsKeepTheirSeparators() {
        LunarCalendar lc = at(2024, 1, 4);
        // getDayG and getDayZ return the two characters of getDayGz separately.
        assertEquals("戊戌", lc.getDayGz());
        assertEquals("戊", lc.getDayG());
        assertEquals("戌", lc.getDayZ());
        assertEquals("寅", lc.getMonthZ());
        // The format is the 宜 list, "#", then the 忌 list, each list separated by commas.
        assertEquals("取渔,入殓,除服,成服,移柩,破土,安葬,立碑#嫁娶,上梁,入宅,作灶", lc.getYj(lc.getMonthZ(), lc.getDayGz()));
        // 忌为空时用 "无"，split 后仍有两段
        assertEquals("无", at(2023, 0, 22).getYj("丑", "庚辰").split("#")[1]);
        assertEquals("司命黄道#吉", lc.getHh(lc.getMonthZ(), lc.getDayZ()));
        assertEquals("星日马 凶", lc.getRb(0, lc.getDayZ()).split("#")[0]);
        assertEquals("冲龙#煞北#戌日冲辰(龙)，煞北", lc.getSxc(lc.getDayZ()));
        assertEquals("戊不受田田主不祥", lc.getPz(lc.getDayG()));
        assertEquals("戌不吃犬作怪上床", lc.getPz(lc.getDayZ()));
        assertEquals("成", lc.getSr(0, 0, 0));
        // Changing only the last argument from 0 to 1 changes the result from "成" to "收".
        assertEquals("收", lc.getSr(0, 0, 1));
        assertEquals("吉", lc.getSrInfo("成").split("#")[0]);
        assertEquals("凶", lc.getSrInfo("破").split("#")[0]);
        // Each direction getter returns a comma-separated string; these checks compare only its
        // first item.
        assertEquals("东南", lc.getXsfw(lc.getDayG()).split(",")[0]);
        assertEquals("正北", lc.getCsfw(lc.getDayG()).split(",")[0]);
        assertEquals("东北", lc.getGsfw(lc.getDayG()).split(",")[0]);
        assertEquals("东北", lc.getFsfw(lc.getDayG()).split(",")[0]);
        assertEquals("床房栖 房内中", lc.getTs(lc.getDayGz()));
    }
}
