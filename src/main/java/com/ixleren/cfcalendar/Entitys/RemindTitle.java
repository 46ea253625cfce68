/*
 * Wraps the list of reminder titles in the usual code and msg pair. Each DataBean pairs a numeric
 * id with a display name, the same pair a reminder entry carries as titleId and titleName.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * calendar/remind/getTitleList 的应答: 提醒标题
 */
public class RemindTitle {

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
     * 一个标题
     */
    public static class DataBean {

        private int id;
        private String titleName;

        public int getId() {
            return id;
        }

        public String getTitleName() {
            return titleName;
        }
    }
}
