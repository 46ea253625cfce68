/*
 * Carries a status code, a message and the list of express companies. Each entry pairs a display
 * name with the company code used in queries, and the list stays null unless the parser fills it.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * express/getKdCode 的应答: 可查的快递公司
 */
public class Couriers {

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
     * 一家快递公司: com 是名称, no 是查询用的公司编码
     */
    public static class DataBean {

        private String com;
        private String no;

        public String getCom() {
            return com;
        }

        public String getNo() {
            return no;
        }
    }
}
