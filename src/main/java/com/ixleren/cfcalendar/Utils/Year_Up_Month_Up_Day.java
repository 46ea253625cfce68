/*
 * Looks up month and hour pillars from single stem and branch characters using fixed tables, and
 * maps a clock hour to its branch. yearQiMounth gives the month pillar from the year stem and
 * month branch. timeGz turns an hour string into an hour branch, and dayQiTime gives the hour
 * pillar from the day stem and that branch, so an hour pillar takes the two calls in that order.
 * The methods are static and share no state. Both pillar tables put the ten stems into five pairs
 * that share one row of twelve pillars, and they return an empty string on a miss, while timeGz
 * returns null.
 */
package com.ixleren.cfcalendar.Utils;

/**
 * Has no fields, so each call depends only on its arguments.
 */
public class Year_Up_Month_Up_Day {
    /**
     * 年上起月：由年干和月支求月柱，如 甲/寅 得 丙寅；无法匹配时返回空串
     */
    public static String yearQiMounth(String y, String m) {
        // Stays "" when either switch finds no case. y is trimmed first, so a null y throws
        // NullPointerException, but m is only trimmed once y has matched a row, so a null m throws
        // only for a known stem.
        String yearQiMounth = "";
        // Stems five apart share a row: 甲/己, 乙/庚, 丙/辛, 丁/壬 and 戊/癸. The five pairs cover all ten
        // stems, and any other string, including "", falls through with no case.
        switch (y.trim()) {
            case "甲":
            case "己":
                // Each row starts at 寅 and moves one stem per branch, wrapping from 癸 back to 甲.
                // That is why 子 and 丑 come last and carry on from 亥: in this row 酉 is 癸酉, 戌 wraps
                // to 甲戌, and 子 and 丑 become 丙子 and 丁丑.
                switch (m.trim()) {
                    case "寅":
                        yearQiMounth = "丙寅";
                        break;
                    case "卯":
                        yearQiMounth = "丁卯";
                        break;
                    case "辰":
                        yearQiMounth = "戊辰";
                        break;
                    case "巳":
                        yearQiMounth = "己巳";
                        break;
                    case "午":
                        yearQiMounth = "庚午";
                        break;
                    case "未":
                        yearQiMounth = "辛未";
                        break;
                    case "申":
                        yearQiMounth = "壬申";
                        break;
                    case "酉":
                        yearQiMounth = "癸酉";
                        break;
                    case "戌":
                        yearQiMounth = "甲戌";
                        break;
                    case "亥":
                        yearQiMounth = "乙亥";
                        break;
                    case "子":
                        yearQiMounth = "丙子";
                        break;
                    case "丑":
                        yearQiMounth = "丁丑";
                        break;
                }
                break;
            // Each row starts its 寅 month two stems after the row before. 寅 opens with 丙, 戊, 庚, 壬
            // and 甲 down the five rows, and this row wraps to 甲 at 申.
            case "乙":
            case "庚":
                switch (m.trim()) {
                    case "寅":
                        yearQiMounth = "戊寅";
                        break;
                    case "卯":
                        yearQiMounth = "己卯";
                        break;
                    case "辰":
                        yearQiMounth = "庚辰";
                        break;
                    case "巳":
                        yearQiMounth = "辛巳";
                        break;
                    case "午":
                        yearQiMounth = "壬午";
                        break;
                    case "未":
                        yearQiMounth = "癸未";
                        break;
                    case "申":
                        yearQiMounth = "甲申";
                        break;
                    case "酉":
                        yearQiMounth = "乙酉";
                        break;
                    case "戌":
                        yearQiMounth = "丙戌";
                        break;
                    case "亥":
                        yearQiMounth = "丁亥";
                        break;
                    case "子":
                        yearQiMounth = "戊子";
                        break;
                    case "丑":
                        yearQiMounth = "己丑";
                        break;
                }
                break;
            // Worked case for year 丙 and month 午: counting one stem per branch from 庚寅 gives 辛卯,
            // 壬辰, 癸巳 and then 甲午, the value set for 午 below. In this row the wrap to 甲 falls on 午
            // itself.
            case "丙":
            case "辛":
                switch (m.trim()) {
                    case "寅":
                        yearQiMounth = "庚寅";
                        break;
                    case "卯":
                        yearQiMounth = "辛卯";
                        break;
                    case "辰":
                        yearQiMounth = "壬辰";
                        break;
                    case "巳":
                        yearQiMounth = "癸巳";
                        break;
                    case "午":
                        yearQiMounth = "甲午";
                        break;
                    case "未":
                        yearQiMounth = "乙未";
                        break;
                    case "申":
                        yearQiMounth = "丙申";
                        break;
                    case "酉":
                        yearQiMounth = "丁酉";
                        break;
                    case "戌":
                        yearQiMounth = "戊戌";
                        break;
                    case "亥":
                        yearQiMounth = "己亥";
                        break;
                    case "子":
                        yearQiMounth = "庚子";
                        break;
                    case "丑":
                        yearQiMounth = "辛丑";
                        break;
                }
                break;
            // The 寅 month starts on 壬 here, so the wrap comes early: 壬寅, 癸卯, then 甲辰. From 辰 on,
            // the stems run 甲 to 癸 in order.
            case "丁":
            case "壬":
                switch (m.trim()) {
                    case "寅":
                        yearQiMounth = "壬寅";
                        break;
                    case "卯":
                        yearQiMounth = "癸卯";
                        break;
                    case "辰":
                        yearQiMounth = "甲辰";
                        break;
                    case "巳":
                        yearQiMounth = "乙巳";
                        break;
                    case "午":
                        yearQiMounth = "丙午";
                        break;
                    case "未":
                        yearQiMounth = "丁未";
                        break;
                    case "申":
                        yearQiMounth = "戊申";
                        break;
                    case "酉":
                        yearQiMounth = "己酉";
                        break;
                    case "戌":
                        yearQiMounth = "庚戌";
                        break;
                    case "亥":
                        yearQiMounth = "辛亥";
                        break;
                    case "子":
                        yearQiMounth = "壬子";
                        break;
                    case "丑":
                        yearQiMounth = "癸丑";
                        break;
                }
                break;
            // This row starts at 甲寅 and only wraps at 子. Adding two stems again would give 丙寅, the
            // 甲/己 row's start, so the five rows close the cycle.
            case "戊":
            case "癸":
                switch (m.trim()) {
                    case "寅":
                        yearQiMounth = "甲寅";
                        break;
                    case "卯":
                        yearQiMounth = "乙卯";
                        break;
                    case "辰":
                        yearQiMounth = "丙辰";
                        break;
                    case "巳":
                        yearQiMounth = "丁巳";
                        break;
                    case "午":
                        yearQiMounth = "戊午";
                        break;
                    case "未":
                        yearQiMounth = "己未";
                        break;
                    case "申":
                        yearQiMounth = "庚申";
                        break;
                    case "酉":
                        yearQiMounth = "辛酉";
                        break;
                    case "戌":
                        yearQiMounth = "壬戌";
                        break;
                    case "亥":
                        yearQiMounth = "癸亥";
                        break;
                    case "子":
                        yearQiMounth = "甲子";
                        break;
                    case "丑":
                        yearQiMounth = "乙丑";
                        break;
                }
                break;
        }
        // "" means either an unknown stem or an unknown branch. The return value does not say
        // which.
        return yearQiMounth;
    }

    /**
     * 由小时数（"0"~"23"）求时支；无法匹配时返回 null
     * */
    public static String timeGz(String hour) {
        // Null, not "", marks an unknown hour. Passing that null on as hourZ to dayQiTime throws
        // NullPointerException at hourZ.trim().
        String hourZ = null;
        // The string is matched exactly, with no trim or parsing. "00", "07" and " 7" all miss and
        // give null, and a null hour throws NullPointerException. Callers must pass a decimal hour
        // from 0 to 23 with no leading zero.
        switch (hour) {
            // 子 spans midnight, so the two strings "23" and "0" share it, even though they are far
            // apart in the switch's order.
            case "23":
            case "0":
                hourZ = "子";
                break;
            // After 子, each branch takes an odd hour and the even hour after it. For example, "13"
            // and "14" both give 未, and "1" and "2" give 丑.
            case "1":
            case "2":
                hourZ = "丑";
                break;
            case "3":
            case "4":
                hourZ = "寅";
                break;
            case "5":
            case "6":
                hourZ = "卯";
                break;
            case "7":
            case "8":
                hourZ = "辰";
                break;
            case "9":
            case "10":
                hourZ = "巳";
                break;
            case "11":
            case "12":
                hourZ = "午";
                break;
            case "13":
            case "14":
                hourZ = "未";
                break;
            case "15":
            case "16":
                hourZ = "申";
                break;
            case "17":
            case "18":
                hourZ = "酉";
                break;
            case "19":
            case "20":
                hourZ = "戌";
                break;
            // "22" is the last hour with a case. "24" or any other string past it matches nothing,
            // and hourZ stays null.
            case "21":
            case "22":
                hourZ = "亥";
                break;
        }
        return hourZ;
    }

    /**
     * 日上起时：由日干和时支求时柱；无法匹配时返回空串
     * */
    public static String dayQiTime(String dayG, String hourZ) {
        String dayQiTime = "";
        // A null dayG or hourZ throws NullPointerException; other unknown stems or branches leave the
        // result empty. Only the two characters are used, and no hour is taken in, so 子 always
        // gets the first stem of its row.
        switch (dayG.trim()) {
            case "甲":
            case "己":
                // Hour rows start at 子 and move one stem per branch. For 寅 through 亥 each row
                // gives the same pillar as yearQiMounth's row for the same stem. Only 子 and 丑
                // differ, by two stems: 甲 gives 甲子 here but 丙子 there, so the two tables are not
                // interchangeable. This row wraps to 甲 at 戌.
                switch (hourZ.trim()) {
                    case "子":
                        dayQiTime = "甲子";
                        break;
                    case "丑":
                        dayQiTime = "乙丑";
                        break;
                    case "寅":
                        dayQiTime = "丙寅";
                        break;
                    case "卯":
                        dayQiTime = "丁卯";
                        break;
                    case "辰":
                        dayQiTime = "戊辰";
                        break;
                    case "巳":
                        dayQiTime = "己巳";
                        break;
                    case "午":
                        dayQiTime = "庚午";
                        break;
                    case "未":
                        dayQiTime = "辛未";
                        break;
                    case "申":
                        dayQiTime = "壬申";
                        break;
                    case "酉":
                        dayQiTime = "癸酉";
                        break;
                    case "戌":
                        dayQiTime = "甲戌";
                        break;
                    case "亥":
                        dayQiTime = "乙亥";
                        break;
                }
                break;
            // Opens at 丙子, two stems after the 甲/己 row, the same step between rows as in the month
            // table. 甲申 is where this row wraps.
            case "乙":
            case "庚":
                switch (hourZ.trim()) {
                    case "子":
                        dayQiTime = "丙子";
                        break;
                    case "丑":
                        dayQiTime = "丁丑";
                        break;
                    case "寅":
                        dayQiTime = "戊寅";
                        break;
                    case "卯":
                        dayQiTime = "己卯";
                        break;
                    case "辰":
                        dayQiTime = "庚辰";
                        break;
                    case "巳":
                        dayQiTime = "辛巳";
                        break;
                    case "午":
                        dayQiTime = "壬午";
                        break;
                    case "未":
                        dayQiTime = "癸未";
                        break;
                    case "申":
                        dayQiTime = "甲申";
                        break;
                    case "酉":
                        dayQiTime = "乙酉";
                        break;
                    case "戌":
                        dayQiTime = "丙戌";
                        break;
                    case "亥":
                        dayQiTime = "丁亥";
                        break;
                }
                break;
            // Opens at 戊子 and wraps to 甲 at 午, so 午 gets 甲午 and the row ends at 己亥.
            case "丙":
            case "辛":
                switch (hourZ.trim()) {
                    case "子":
                        dayQiTime = "戊子";
                        break;
                    case "丑":
                        dayQiTime = "己丑";
                        break;
                    case "寅":
                        dayQiTime = "庚寅";
                        break;
                    case "卯":
                        dayQiTime = "辛卯";
                        break;
                    case "辰":
                        dayQiTime = "壬辰";
                        break;
                    case "巳":
                        dayQiTime = "癸巳";
                        break;
                    case "午":
                        dayQiTime = "甲午";
                        break;
                    case "未":
                        dayQiTime = "乙未";
                        break;
                    case "申":
                        dayQiTime = "丙申";
                        break;
                    case "酉":
                        dayQiTime = "丁酉";
                        break;
                    case "戌":
                        dayQiTime = "戊戌";
                        break;
                    case "亥":
                        dayQiTime = "己亥";
                        break;
                }
                break;
            // Worked case for day 丁 at hour "13": timeGz gives 未, and counting from 庚子 through 辛丑,
            // 壬寅, 癸卯, 甲辰, 乙巳 and 丙午 reaches 丁未, the value set for 未 below.
            case "丁":
            case "壬":
                switch (hourZ.trim()) {
                    case "子":
                        dayQiTime = "庚子";
                        break;
                    case "丑":
                        dayQiTime = "辛丑";
                        break;
                    case "寅":
                        dayQiTime = "壬寅";
                        break;
                    case "卯":
                        dayQiTime = "癸卯";
                        break;
                    case "辰":
                        dayQiTime = "甲辰";
                        break;
                    case "巳":
                        dayQiTime = "乙巳";
                        break;
                    case "午":
                        dayQiTime = "丙午";
                        break;
                    case "未":
                        dayQiTime = "丁未";
                        break;
                    case "申":
                        dayQiTime = "戊申";
                        break;
                    case "酉":
                        dayQiTime = "己酉";
                        break;
                    case "戌":
                        dayQiTime = "庚戌";
                        break;
                    case "亥":
                        dayQiTime = "辛亥";
                        break;
                }
                break;
            // Opens at 壬子, so the wrap comes at the third branch: 癸丑, then 甲寅. Two more stems
            // would give 甲子, the 甲/己 row's start.
            case "戊":
            case "癸":
                switch (hourZ.trim()) {
                    case "子":
                        dayQiTime = "壬子";
                        break;
                    case "丑":
                        dayQiTime = "癸丑";
                        break;
                    case "寅":
                        dayQiTime = "甲寅";
                        break;
                    case "卯":
                        dayQiTime = "乙卯";
                        break;
                    case "辰":
                        dayQiTime = "丙辰";
                        break;
                    case "巳":
                        dayQiTime = "丁巳";
                        break;
                    case "午":
                        dayQiTime = "戊午";
                        break;
                    case "未":
                        dayQiTime = "己未";
                        break;
                    case "申":
                        dayQiTime = "庚申";
                        break;
                    case "酉":
                        dayQiTime = "辛酉";
                        break;
                    case "戌":
                        dayQiTime = "壬戌";
                        break;
                    case "亥":
                        dayQiTime = "癸亥";
                        break;
                }
                break;
        }
        // Empty for an unknown stem or branch. A branch that came from timeGz can only leave it
        // empty when dayG misses, because a null hourZ throws before this point.
        return dayQiTime;
    }
}
