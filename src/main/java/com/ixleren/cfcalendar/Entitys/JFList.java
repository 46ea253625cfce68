/*
 * The points reply has three levels: the status, then a DataBean with the user's total and one
 * page of records, each with a creation time, a source text and the points added. jifensum is a
 * separate number from the server, not a sum of this page. Example: a page of three records worth
 * 5 each adds up to 15, while jifensum can be larger.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * jifen/jifenList 的应答: 积分合计和一页积分记录. code 0 有数据, 1 显示 msg.
 */
public class JFList {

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
     * jifensum 为该用户全部记录的积分和
     */
    public static class DataBean {

        private int jifensum;
        private List<ListBean> list;

        public int getJifensum() {
            return jifensum;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * 一条积分记录
         */
        public static class ListBean {

            private String createTime;
            private String source;
            private int addJifen;

            public String getCreateTime() {
                return createTime;
            }

            public String getSource() {
                return source;
            }

            public int getAddJifen() {
                return addJifen;
            }
        }
    }
}
