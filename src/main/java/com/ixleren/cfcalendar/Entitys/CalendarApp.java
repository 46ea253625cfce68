/*
 * One page of store apps: a status code and message plus a list of apps. Each app carries display
 * fields, two category names and its own list of impression links. callImprUrl goes through the
 * apps in page order and passes each impression link to the callUrl it inherits.
 */
package com.ixleren.cfcalendar.Entitys;

import com.ixleren.cfcalendar.Base.BaseEntity;
import java.util.List;

/**
 * 应用商店 adappbyname2 的一页应用. code 0 有数据, 2 没有更多页, 其他显示 msg.
 */
public class CalendarApp extends BaseEntity {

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
     * 调起本页每个应用的曝光链接
     */
    public void callImprUrl() {
        // Null data makes the call do nothing instead of throwing.
        if (data == null) {
            return;
        }
        // Apps whose links are [a, b], null and [c] produce three requests, a, b and c, queued in
        // that order; the app with null links is skipped.
        for (DataBean bean : data) {
            if (bean.getImprurl() == null) {
                continue;
            }
            for (String url : bean.getImprurl()) {
                callUrl(url);
            }
        }
    }

    /**
     * 一个应用. apk_size 是字节数的整数字符串(调用方用 Long.parseLong).
     */
    public static class DataBean {

        private String name;
        private String desc;
        private String icon_url;
        private String apk_size;
        private String downcount;
        private String package_name;
        private String version_name;
        private List<String> imprurl;
        private String category_name1;
        private String category_name2;

        public String getCategory_name1() {
            return category_name1;
        }

        public String getCategory_name2() {
            return category_name2;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getApk_size() {
            return apk_size;
        }

        public String getDowncount() {
            return downcount;
        }

        public String getPackage_name() {
            return package_name;
        }

        public String getVersion_name() {
            return version_name;
        }

        public List<String> getImprurl() {
            return imprurl;
        }
    }
}
