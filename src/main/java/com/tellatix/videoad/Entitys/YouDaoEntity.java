/*
 * Serializable response for a video ad: a status code, a message, and an ad bean with creative
 * details, tracking URL lists and nested progress checkpoints. The nested classes also implement
 * Serializable, so the whole object graph can be written as an Intent extra. Many fields have only
 * setters, so they can be set but not read back through this class.
 */
package com.tellatix.videoad.Entitys;

import java.io.Serializable;
import java.util.List;

/**
 * 自有服务器视频渠道（src 1）的广告：视频地址与各监测链接。随 Intent 传给 VideoActivity
 */
public class YouDaoEntity implements Serializable {
    /**
     * code and msg mirror the response status, and only code has a getter.
     */
    private int code;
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

    public static class AdBean implements Serializable {
        private String creativeid;
        //点击后打开的落地页
        private String clk;
        private int adtype;
        private String stylename;
        private String title;
        private String iconimage;
        private String mainimage;
        private String appname;
        private String packagename;
        private String videourl;
        /**
         * prefetch and endcardhtml can be set but have no getters here.
         */
        private boolean prefetch;
        private String endcardhtml;
        private int videowidth;
        private int videoheight;
        /**
         * Duration is kept as a string, unlike the integer width, height and size.
         */
        private String videoduration;
        private int videosize;
        //监测链接
        private List<String> clktrackers;
        private List<String> imptracker;
        private List<String> videoloaded;
        private List<String> error;
        private List<String> mute;
        private List<String> unmute;
        private List<String> videoclose;
        /**
         * VideoActivity remembers fired checkpoints by list index, so the order must not change
         * while an ad plays.
         */
        private List<PlaypercentageBean> playpercentage;

        public void setCreativeid(String creativeid) {
            this.creativeid = creativeid;
        }

        /**
         * VideoActivity opens this landing page only when the string is non-empty.
         */
        public String getClk() {
            return clk;
        }

        public void setClk(String clk) {
            this.clk = clk;
        }

        public void setAdtype(int adtype) {
            this.adtype = adtype;
        }

        public void setStylename(String stylename) {
            this.stylename = stylename;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIconimage(String iconimage) {
            this.iconimage = iconimage;
        }

        public void setMainimage(String mainimage) {
            this.mainimage = mainimage;
        }

        public void setAppname(String appname) {
            this.appname = appname;
        }

        public void setPackagename(String packagename) {
            this.packagename = packagename;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public void setPrefetch(boolean prefetch) {
            this.prefetch = prefetch;
        }

        public void setEndcardhtml(String endcardhtml) {
            this.endcardhtml = endcardhtml;
        }

        public void setVideowidth(int videowidth) {
            this.videowidth = videowidth;
        }

        public void setVideoheight(int videoheight) {
            this.videoheight = videoheight;
        }

        public void setVideoduration(String videoduration) {
            this.videoduration = videoduration;
        }

        public void setVideosize(int videosize) {
            this.videosize = videosize;
        }

        /**
         * Click trackers are reported before the landing page opens.
         */
        public List<String> getClktrackers() {
            return clktrackers;
        }

        public void setClktrackers(List<String> clktrackers) {
            this.clktrackers = clktrackers;
        }

        /**
         * Impression trackers are reported when playback starts.
         */
        public List<String> getImptracker() {
            return imptracker;
        }

        public void setImptracker(List<String> imptracker) {
            this.imptracker = imptracker;
        }

        public List<String> getVideoloaded() {
            return videoloaded;
        }

        public void setVideoloaded(List<String> videoloaded) {
            this.videoloaded = videoloaded;
        }

        /**
         * Error links are reported when the player fails, just before the ad closes.
         */
        public List<String> getError() {
            return error;
        }

        public void setError(List<String> error) {
            this.error = error;
        }

        public void setMute(List<String> mute) {
            this.mute = mute;
        }

        public void setUnmute(List<String> unmute) {
            this.unmute = unmute;
        }

        /**
         * Close links are reported from the parent's one-time close path.
         */
        public List<String> getVideoclose() {
            return videoclose;
        }

        public void setVideoclose(List<String> videoclose) {
            this.videoclose = videoclose;
        }

        /**
         * May be null. The checkpoint loop in VideoActivity treats null as having no checkpoints.
         */
        public List<PlaypercentageBean> getPlaypercentage() {
            return playpercentage;
        }

        public void setPlaypercentage(List<PlaypercentageBean> playpercentage) {
            this.playpercentage = playpercentage;
        }

        /**
         * 播放进度监测：checkpoint 为百分比（0-100），播放到该进度时上报 urls
         */
        public static class PlaypercentageBean implements Serializable {
            /**
             * Compared against the played percentage with <=. A checkpoint of 0 fires on the first
             * tick once the duration is known, and 100 fires at completion.
             */
            private double checkpoint;
            private List<String> urls;

            public double getCheckpoint() {
                return checkpoint;
            }

            public void setCheckpoint(double checkpoint) {
                this.checkpoint = checkpoint;
            }

            public List<String> getUrls() {
                return urls;
            }

            public void setUrls(List<String> urls) {
                this.urls = urls;
            }
        }
    }
}
