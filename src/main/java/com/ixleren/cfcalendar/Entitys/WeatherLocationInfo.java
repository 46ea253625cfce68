/*
 * Lists the cities whose weather can be requested, under the usual code and msg. Each DataBean
 * holds only the city string.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * weather/getCity 的应答: 可查天气的城市
 */
public class WeatherLocationInfo {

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
     * 一个城市
     */
    public static class DataBean {

        private String city;

        public String getCity() {
            return city;
        }
    }
}
