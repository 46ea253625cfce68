/*
 * Holds one date as both a Solar and its Lunar, set by setTime, and answers calendar and almanac
 * queries from them through the lunar library's tables. Several almanac methods read no stored
 * date and take a stem, branch or ganzhi string instead, so callers pass values from getMonthZ,
 * getDayZ, getDayG or getDayGz. Private helpers turn stems and branches into table positions and
 * join result lists.
 */
package com.ixleren.cfcalendar.Utils;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;
import com.nlf.calendar.util.SolarUtil;

import java.util.List;

/**
 * 农历工具：农历日期、干支、生肖、节气、节日与黄历各项，由 cn.6tail:lunar 计算。
 * 先 setTime 再读取；月份与 Calendar 一样从 0 开始。可查询 1901 至 2049 年。
 * 黄历各项以 "#" 分段：第一段显示在面板上，全部各段是详情对话框的各行。
 */
public class LunarCalendar {

    static {
        // 库的各张表在 I18n 初始化时才换成中文
        I18n.getLanguage();
    }

    /**
     * 时辰的天干与地支。调用方从当天子时的干支起连取 12 个，所以各多排一轮。
     */
    public static String[] HoursG = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸",
            "甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸", "甲", "乙"};
    public static String[] HoursZ = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥",
            "子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌"};

    /**
     * 以 getAlmanacMonth / getAlmanacDay 为下标
     */
    public static String[] chineseMonthNames = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    public static String[] chineseDateNames = {"初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
            "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"};

    /**
     * 建除十二神中的吉日（建满平收黑，除危定执黄，成开皆可用，闭破不相当）
     */
    private static final String SR_JI = "除危定执成开";

    /**
     * Both fields are only replaced together in setTime, so lunar is always the lunar date of
     * solar.
     */
    private Solar solar;
    private Lunar lunar;

    public LunarCalendar() {
        Solar today = new Solar();
        // Solar months are 1-based; subtracting 1 matches setTime's 0-based month, which adds it
        // back.
        setTime(today.getYear(), today.getMonth() - 1, today.getDay());
    }

    /**
     * 定到该月 1 日，getSolarTerms(int) 按此年月取日
     */
    public void setTime(int year, int month) {
        setTime(year, month, 1);
    }

    public void setTime(int year, int month, int day) {
        solar = Solar.fromYmd(year, month + 1, day);
        lunar = solar.getLunar();
    }

    /**
     * 农历月，0 为正月，11 为腊月（闰月与本月同名，见 getLeap）
     */
    public int getAlmanacMonth() {
        // The library returns leap months as negative numbers, so abs folds them onto the plain
        // month: -4 (闰四月) and 4 both give 3.
        return Math.abs(lunar.getMonth()) - 1;
    }

    /**
     * 农历日，0 为初一
     */
    public int getAlmanacDay() {
        return lunar.getDay() - 1;
    }

    /**
     * 是否闰月
     */
    public boolean getLeap() {
        return lunar.getMonth() < 0;
    }

    /**
     * 生肖（以正月初一换年）
     */
    public String getYearSx() {
        return lunar.getYearShengXiao();
    }

    public String getYearGz() {
        return lunar.getYearInGanZhi();
    }

    /**
     * 月干支以节换月（节气当天即换）
     */
    public String getMonthGz() {
        return lunar.getMonthInGanZhi();
    }

    public String getDayGz() {
        return lunar.getDayInGanZhi();
    }

    /**
     * 当天子时的干支
     */
    public String getHourGz() {
        return lunar.getTimeInGanZhi();
    }

    public String getDayG() {
        return lunar.getDayGan();
    }

    public String getDayZ() {
        return lunar.getDayZhi();
    }

    public String getMonthZ() {
        return lunar.getMonthZhi();
    }

    /**
     * 当天的节气，没有为 ""
     */
    public String getSolarTerms() {
        return lunar.getJieQi();
    }

    /**
     * 所设年月中第 day 日的节气，没有为 ""
     */
    public String getSolarTerms(int day) {
        // Uses the stored year and month; solar.getMonth() is already 1-based, so no shift is
        // needed here.
        return Solar.fromYmd(solar.getYear(), solar.getMonth(), day).getLunar().getJieQi();
    }

    /**
     * 农历节日（春节、端午、除夕等），没有为 ""
     */
    public String getlFtv() {
        return first(lunar.getFestivals());
    }

    /**
     * 公历节日（元旦、国庆、母亲节等），没有为 ""。按星期定的纪念日（世界住房日等）不算，免得盖住同日的农历节日
     */
    public String getsFtv() {
        for (String f : solar.getFestivals()) {
            // The first entry wins if it ends in 节 or is not one of the week-based festivals, so a
            // week-based festival whose name ends in 节 still counts.
            if (f.endsWith("节") || !SolarUtil.WEEK_FESTIVAL.containsValue(f)) return f;
        }
        return "";
    }

    /**
     * 宜忌："宜1,宜2#忌1,忌2"，没有的一边为 "无"。宜忌只随月支与日干支变。
     */
    public String getYj(String monthZ, String dayGz) {
        String monthGz = null;
        // getDayYi and getDayJi take a full month ganzhi, so the first pair in JIA_ZI order that
        // ends in monthZ is passed; if none matches, monthGz stays null and is passed on as is.
        for (String gz : LunarUtil.JIA_ZI) {
            if (gz.endsWith(monthZ)) {
                monthGz = gz;
                break;
            }
        }
        return join(LunarUtil.getDayYi(monthGz, dayGz)) + "#" + join(LunarUtil.getDayJi(monthGz, dayGz));
    }

    /**
     * 黄道黑道：当日值神，如 "青龙黄道#吉"
     */
    public String getHh(String monthZ, String dayZ) {
        // The day branch index (子 = 0) plus the month's offset is wrapped to 0-11 and shifted by
        // 1, because TIAN_SHEN is read from 1; e.g. 亥 (11) with an offset of 3 gives 14 % 12 + 1 =
        // 3.
        String ts = LunarUtil.TIAN_SHEN[(zhiIndex(dayZ) + LunarUtil.ZHI_TIAN_SHEN_OFFSET.get(monthZ)) % 12 + 1];
        String type = LunarUtil.TIAN_SHEN_TYPE.get(ts);
        return ts + type + "#" + LunarUtil.TIAN_SHEN_TYPE_LUCK.get(type);
    }

    /**
     * 二十八宿（由星期与日支定，week 0 为星期日），如 "虚日鼠 凶#宿歌"
     */
    public String getRb(int week, String dayZ) {
        // The lookup key is the branch followed by the week digit, e.g. "子0" for a 子 day on a
        // Sunday.
        String xiu = LunarUtil.XIU.get(dayZ + week);
        return xiu + LunarUtil.ZHENG.get(xiu) + LunarUtil.ANIMAL.get(xiu) + " " + LunarUtil.XIU_LUCK.get(xiu)
                + "#" + LunarUtil.XIU_SONG.get(xiu);
    }

    /**
     * 今日胎神方位，如 "占门碓 外东南"
     */
    public String getTs(String dayGz) {
        return LunarUtil.POSITION_TAI_DAY[LunarUtil.getJiaZiIndex(dayGz)];
    }

    /**
     * 生肖冲煞："冲狗#煞南#辰日冲戌(狗)，煞南"
     */
    public String getSxc(String dayZ) {
        int i = zhiIndex(dayZ);
        String chong = LunarUtil.CHONG[i];
        // CHONG is read 0-based through zhiIndex, but SHENGXIAO is read 1-based, hence the +1
        // after converting the clashing branch back.
        String sx = LunarUtil.SHENGXIAO[zhiIndex(chong) + 1];
        String sha = LunarUtil.SHA.get(dayZ);
        return "冲" + sx + "#煞" + sha + "#" + dayZ + "日冲" + chong + "(" + sx + ")，煞" + sha;
    }

    /**
     * 彭祖百忌，天干或地支
     */
    public String getPz(String gOrZ) {
        int g = index(LunarUtil.GAN, gOrZ);
        // index returns positions from 1 and -1 when absent, so a positive g means the argument is
        // a stem; otherwise it is looked up as a branch.
        return g > 0 ? LunarUtil.PENGZU_GAN[g] : LunarUtil.PENGZU_ZHI[index(LunarUtil.ZHI, gOrZ)];
    }

    /**
     * 建除十二神（值日），所设日期再移 addYear 年、addMonth 月、addDay 日
     */
    public String getSr(int addYear, int addMonth, int addDay) {
        // Offsets are applied in order: year first, then month, then day, starting from the stored
        // date.
        return solar.nextYear(addYear).nextMonth(addMonth).next(addDay).getLunar().getZhiXing();
    }

    /**
     * 值日吉凶："吉#建满平收黑，除危定执黄，成开皆可用，闭破不相当"
     */
    public String getSrInfo(String sr) {
        return (SR_JI.contains(sr) ? "吉" : "凶") + "#建满平收黑，除危定执黄，成开皆可用，闭破不相当";
    }

    /**
     * 喜神、财神、贵神（阳贵）、福神方位："东北,艮"
     */
    public String getXsfw(String dayG) {
        return position(LunarUtil.POSITION_XI, dayG);
    }

    public String getCsfw(String dayG) {
        return position(LunarUtil.POSITION_CAI, dayG);
    }

    public String getGsfw(String dayG) {
        return position(LunarUtil.POSITION_YANG_GUI, dayG);
    }

    public String getFsfw(String dayG) {
        return position(LunarUtil.POSITION_FU_2, dayG);
    }

    /**
     * 时辰吉凶：该日 hourZ 时辰的值神为黄道则 "吉"，黑道则 "凶"
     */
    public String getSrJx(String dayGz, String hourZ) {
        // Uses the same wrap as getHh, keyed by the hour branch and by the day branch, which is
        // the second character of dayGz; this gives the duty god of that hour.
        String ts = LunarUtil.TIAN_SHEN[(zhiIndex(hourZ) + LunarUtil.ZHI_TIAN_SHEN_OFFSET.get(dayGz.substring(1, 2))) % 12 + 1];
        return LunarUtil.TIAN_SHEN_TYPE_LUCK.get(LunarUtil.TIAN_SHEN_TYPE.get(ts));
    }

    private static String position(String[] gua, String dayG) {
        // The position symbol is picked by the 1-based index of the day stem, then its direction
        // text is put in front.
        String g = gua[index(LunarUtil.GAN, dayG)];
        return LunarUtil.POSITION_DESC.get(g) + "," + g;
    }

    /**
     * 地支下标，子为 0
     */
    private static int zhiIndex(String z) {
        // Tables are searched from 1, so subtracting 1 makes 子 0 and 亥 11; an unknown string gives
        // -2.
        return index(LunarUtil.ZHI, z) - 1;
    }

    private static int index(String[] arr, String s) {
        // The search starts at 1, so returned positions are 1-based and -1 means not found.
        for (int i = 1; i < arr.length; i++) {
            if (arr[i].equals(s)) return i;
        }
        return -1;
    }

    private static String first(List<String> list) {
        return list.isEmpty() ? "" : list.get(0);
    }

    private static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        for (String s : list) {
            if (sb.length() > 0) sb.append(",");
            sb.append(s);
        }
        // An empty list becomes "无", so both halves of the yi/ji string are always filled.
        return sb.length() == 0 ? "无" : sb.toString();
    }
}
