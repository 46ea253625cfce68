/*
 * Has getters only and no constructor, so code, msg and version keep their Java defaults (0 and
 * null) unless the parser sets them.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * calendar/login/findversion 的应答: code 0 时 version 为最新版本号
 */
public class AppCode {

    private int code;
    private String msg;
    private String version;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public String getVersion() {
        return version;
    }
}
