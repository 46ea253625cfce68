/*
 * Parses the update-check reply. When code reports a newer build, data gives its version string,
 * the change notes and where to download the package.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * calendar/login/replace 的应答. code 0 有新版本, 1 已是最新.
 */
public class Version {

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
     * record 为更新说明, url 为安装包地址
     */
    public static class DataBean {

        /**
         * Kept as a string, so any comparison with the installed build is left to the caller.
         */
        private String version;
        private String record;
        private String url;

        public String getVersion() {
            return version;
        }

        public String getRecord() {
            return record;
        }

        public String getUrl() {
            return url;
        }
    }
}
