/*
 * The reply to the reminder-list request. With code 0, data holds one page of reminders; with any
 * other code, RemindFragment shows msg instead.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * calendar/remind/getList 的应答
 */
public class RemindListInfo {

    private int code;
    private String msg;
    private List<RemindListChildInfo> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<RemindListChildInfo> getData() {
        return data;
    }
}
