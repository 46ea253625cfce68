/*
 * Holds the flag reply: a status code, a message and one integer flag, all read-only.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * news/getFlag 的应答
 */
public class CalendarFlag {

    private int code;
    private String msg;
    private int flag;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getFlag() {
        return flag;
    }
}
