/*
 * Carries the login reply: a result code and message, and a DataBean describing the account.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * calendar/login/calendarLogin 的应答: code 0 时 data 为登录的用户
 */
public class UserInfo {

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
     * 用户
     */
    public static class DataBean {

        /**
         * The numeric key of the account.
         */
        private int id;
        private String username;
        private String telephone;
        /**
         * Ties the account to a WeChat identity; WXEntity and WXUserEntity carry a field of the
         * same name.
         */
        private String openid;
        private String photo;

        public int getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getOpenid() {
            return openid;
        }

        public String getPhoto() {
            return photo;
        }
    }
}
