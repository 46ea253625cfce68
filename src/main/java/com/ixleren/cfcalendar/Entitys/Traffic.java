/*
 * Holds the driving-restriction reply for one city. It has a top-level code and msg, and a
 * DataBean with the city name, the restricted plate endings, remarks, the fine text and a list of
 * time-and-area segments.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * restrict/getFindKd 的应答: 城市今天的限行. code 0 有限行, 2 今天不限行, 其他显示 msg.
 */
public class Traffic {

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
     * xxweihao 为今天限行的尾号
     */
    public static class DataBean {

        private String cityname;
        /**
         * Typed as Integer, so each element is one plate ending held as a number. The list can
         * hold more than one of them for the same day.
         */
        private List<Integer> xxweihao;
        private String remarks;
        private String fine;
        /**
         * Each DesBean is a separate restriction window, so one city's day can list several, each
         * with its own time and place.
         */
        private List<DesBean> des;

        public String getCityname() {
            return cityname;
        }

        public List<Integer> getXxweihao() {
            return xxweihao;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getFine() {
            return fine;
        }

        public List<DesBean> getDes() {
            return des;
        }

        /**
         * 一段限行时间和区域
         */
        public static class DesBean {

            private String time;
            private String place;
            private String info;

            public String getTime() {
                return time;
            }

            public String getPlace() {
                return place;
            }

            public String getInfo() {
                return info;
            }
        }
    }
}
