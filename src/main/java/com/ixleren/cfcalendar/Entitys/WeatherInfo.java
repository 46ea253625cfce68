/*
 * Models the weather reply for one city: code and msg, then data holding current conditions and a
 * per-day forecast. CalendarFragment reads only the first element of each list. It takes the
 * temperature range from the first forecast day and everything else from the realtime entry.
 */
package com.ixleren.cfcalendar.Entitys;

import java.util.List;

/**
 * weather/getWeather 的应答. code 0 时 realtime 和 future 各至少一条.
 */
public class WeatherInfo {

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
     * 实况和逐日预报
     */
    public static class DataBean {

        private List<RealtimeBean> realtime;
        private List<FutureBean> future;

        public List<RealtimeBean> getRealtime() {
            return realtime;
        }

        public List<FutureBean> getFuture() {
            return future;
        }

        /**
         * 实况. createdate 为 yyyy-MM-dd
         */
        public static class RealtimeBean {

            private String createdate;
            private String info;
            /**
             * A primitive int, so a missing value parses as 0. CalendarFragment shows it after a
             * fixed air-index label.
             */
            private int aqi;
            /**
             * Kept as text as sent, with no numeric parsing here.
             */
            private String humidity;
            private String direct;
            /**
             * Wind strength as text. CalendarFragment shows it as is, next to the direction.
             */
            private String power;

            public String getCreatedate() {
                return createdate;
            }

            public String getInfo() {
                return info;
            }

            public int getAqi() {
                return aqi;
            }

            public String getHumidity() {
                return humidity;
            }

            public String getDirect() {
                return direct;
            }

            public String getPower() {
                return power;
            }
        }

        /**
         * 一天的预报. wDate 为 yyyy-MM-dd
         */
        public static class FutureBean {

            private String wDate;
            private String weather;
            /**
             * A ready-made range string. CalendarFragment puts the first forecast day's value
             * straight into its temperature label, without splitting or parsing it.
             */
            private String temperatures;
            private String direct;

            public String getWDate() {
                return wDate;
            }

            public String getWeather() {
                return weather;
            }

            public String getTemperatures() {
                return temperatures;
            }

            public String getDirect() {
                return direct;
            }
        }
    }
}
