/*
 * Holds the holiday marks as a list of date and flag pairs, both kept as strings. A lookup key has
 * to be built in the same unpadded year-month-day form, and holiday has to be compared as the text
 * "1" or "0".
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * calendar/login/holidays 的应答: 节假日标记
 */
public class Holidays {

    private int code;
    private String msg;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * date 为 年-月-日(月日不补零), holiday 为 1 休, 0 班
     */
    public static class DataBean {

        private String date;
        private String holiday;

        public String getDate() {
            return date;
        }

        public String getHoliday() {
            return holiday;
        }
    }
}
