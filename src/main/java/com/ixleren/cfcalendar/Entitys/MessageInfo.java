/*
 * Verification-code reply: a code, a message and a wait in seconds. These stay 0 or null unless
 * the parser sets them.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * calendar/login/note 的应答: time 为再次获取验证码前要等的秒数
 */
public class MessageInfo {

    private int code;
    private String msg;
    private int time;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getTime() {
        return time;
    }
}
