/*
 * The reply listing the cities whose restrictions can be queried, wrapped in the usual code and
 * msg pair.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * restrict/getCity 的应答: 可查限行的城市
 */
public class Traffics {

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
     * city 是查询用的城市编码, cityName 是显示名
     */
    public static class DataBean {

        /**
         * This is the value to send when asking for one city's restrictions; cityName is only for
         * showing to the user.
         */
        private String city;
        private String cityName;

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
