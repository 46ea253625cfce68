/*
 * A reply shape with no data field, so callers can only branch on code and read msg.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * 只带结果码和提示的应答
 */
public class State {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
