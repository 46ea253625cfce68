/*
 * The tracking reply has three levels. The reply holds one DataBean for the waybill; that DataBean
 * holds the waybill number and a list of ListBean records; each record has a time string and a
 * remark. CourierResultAdapter shows the ListBean list row by row.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * express/getFindKd 的应答: 一个快递单的物流记录. code 0 查到, 其他显示 msg.
 */
public class Courier {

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
     * 一个快递单
     */
    public static class DataBean {

        private String no;
        /**
         * May be null; CourierResultAdapter counts a null list as no rows.
         */
        private List<ListBean> list;

        public String getNo() {
            return no;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一条物流记录
         */
        public static class ListBean {

            private String datetime;
            private String remark;

            public String getDatetime() {
                return datetime;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
