/*
 * Carries the values for one calendar day: the day number, a week and a yearWeek number, a
 * selection flag, and string fields such as yearGz, monthGz, Gz, gzY, gzJ, almanacMonth, yearSx
 * and seven holiday fields. It has no logic beyond getters and setters, so every value is just
 * what a caller last set. Strings start as null, ints as 0 and isSelected as false, so readers
 * have to treat null text as absent.
 */
package com.ixleren.cfcalendar.Entitys;

public class MyCalendar{
    private String yearGz;
    private String monthGz;
    private String gzY;
    private String gzJ;
    private String almanacMonth;
    private String Gz; //干支
    private String GnHoliday;
    private String GjHoliday;
    private String JqHoliday;
    private String CtHoliday;
    private String FjHoliday;
    private String DjHoliday;
    private String HlHoliday;
    /**
     * Despite the is-prefix this is a String, not a boolean; its getter is isHoliday() and its
     * setter is setHoliday().
     */
    private String isHoliday;
    private String yearSx;
    /**
     * day, week and yearWeek start at 0 until set, so a 0 read back cannot be told apart from an
     * unset value.
     */
    private int day;
    private int week;
    private int yearWeek;
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getGz() {
        return Gz;
    }

    public void setGz(String gz) {
        // Assigning without this. works because the parameter gz is a different identifier from
        // the field Gz; the other capitalised holiday setters rely on the same case difference.
        Gz = gz;
    }

    public String getCtHoliday() {
        return CtHoliday;
    }

    public void setCtHoliday(String ctHoliday) {
        CtHoliday = ctHoliday;
    }

    public String getGjHoliday() {
        return GjHoliday;
    }

    public void setGjHoliday(String gjHoliday) {
        GjHoliday = gjHoliday;
    }

    public String getGnHoliday() {
        return GnHoliday;
    }

    public void setGnHoliday(String gnHoliday) {
        GnHoliday = gnHoliday;
    }

    public String getJqHoliday() {
        return JqHoliday;
    }

    public void setJqHoliday(String jqHoliday) {
        JqHoliday = jqHoliday;
    }

    public String getFjHoliday() {
        return FjHoliday;
    }

    public void setFjHoliday(String fjHoliday) {
        FjHoliday = fjHoliday;
    }

    public String getDjHoliday() {
        return DjHoliday;
    }

    public void setDjHoliday(String djHoliday) {
        DjHoliday = djHoliday;
    }

    public String getHlHoliday() {
        return HlHoliday;
    }

    public void setHlHoliday(String hlHoliday) {
        HlHoliday = hlHoliday;
    }

    public String getYearGz() {
        return yearGz;
    }

    public void setYearGz(String yearGz) {
        this.yearGz = yearGz;
    }

    public String getMonthGz() {
        return monthGz;
    }

    public void setMonthGz(String monthGz) {
        this.monthGz = monthGz;
    }

    public String getYearSx() {
        return yearSx;
    }

    public void setYearSx(String yearSx) {
        this.yearSx = yearSx;
    }

    public String getAlmanacMonth() {
        return almanacMonth;
    }

    public void setAlmanacMonth(String almanacMonth) {
        this.almanacMonth = almanacMonth;
    }

    public int getYearWeek() {
        return yearWeek;
    }

    public void setYearWeek(int yearWeek) {
        this.yearWeek = yearWeek;
    }

    /**
     * Returns the String field, so callers must test its text or null rather than use it as a
     * condition.
     */
    public String isHoliday() {
        return isHoliday;
    }

    public void setHoliday(String holiday) {
        isHoliday = holiday;
    }

    public String getGzY() {
        return gzY;
    }

    public void setGzY(String gzY) {
        this.gzY = gzY;
    }

    public String getGzJ() {
        return gzJ;
    }

    public void setGzJ(String gzJ) {
        this.gzJ = gzJ;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }
}
