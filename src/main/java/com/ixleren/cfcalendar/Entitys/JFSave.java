/*
 * Reply to adding points: only a status code and a message, both read-only.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * jifen/addJifen 的应答
 */
public class JFSave {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
