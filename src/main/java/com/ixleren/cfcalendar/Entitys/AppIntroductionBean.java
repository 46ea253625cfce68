/*
 * Status wrapper around one app introduction. code and msg report the result, and data holds the
 * name, package name, description and update notes. With getters only, data stays null unless the
 * parser fills it, so callers check it before reading.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * appdetailintroduce 的应答: 按包名查到的应用简介
 */
public class AppIntroductionBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * 应用简介
     */
    public static class DataBean {

        private String name;
        private String package_name;
        private String desc;
        private String update_info;

        public String getName() {
            return name;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getDesc() {
            return desc;
        }

        public String getUpdate_info() {
            return update_info;
        }
    }
}
