/*
 * Response holder for an interstitial ad. It has a status code, a message, and an ad bean with the
 * page URL and lists of click and exposure report URLs.
 */
package com.tellatix.videoad.Entitys;

import java.util.List;

/**
 * 插屏（互动）广告
 */
public class InteractiveInfo {
    private int code;
    /**
     * The message has only a setter, so callers judge the response by code alone.
     */
    private String msg;
    private AdBean ad;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public AdBean getAd() {
        return ad;
    }

    public void setAd(AdBean ad) {
        this.ad = ad;
    }

    /**
     * The activity URL and the two report lists each have both a getter and a setter.
     */
    public static class AdBean {
        private String activityUrl;
        private List<String> reportClickUrl;
        private List<String> reportExposureUrl;

        public String getActivityUrl() {
            return activityUrl;
        }

        public void setActivityUrl(String activityUrl) {
            this.activityUrl = activityUrl;
        }

        public List<String> getReportClickUrl() {
            return reportClickUrl;
        }

        public void setReportClickUrl(List<String> reportClickUrl) {
            this.reportClickUrl = reportClickUrl;
        }

        public List<String> getReportExposureUrl() {
            return reportExposureUrl;
        }

        public void setReportExposureUrl(List<String> reportExposureUrl) {
            this.reportExposureUrl = reportExposureUrl;
        }
    }
}
