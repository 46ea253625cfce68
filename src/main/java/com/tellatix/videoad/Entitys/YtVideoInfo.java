/*
 * Ad configuration response with a status code, a message and two lists. One list holds ad
 * channels. The other holds game channels, each with an id, a source code and a URL.
 */
package com.tellatix.videoad.Entitys;

import java.util.List;

/**
 * 广告配置：code 为 0 时有效
 */
public class YtVideoInfo {
    private int code;
    /**
     * msg can be set but has no getter.
     */
    private String msg;
    /**
     * One ChannelsBean per configured ad channel.
     */
    private List<ChannelsBean> channels;
    /**
     * Game channels, read separately from the ad channels.
     */
    private List<GamechannelsBean> gamechannels;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ChannelsBean> getChannels() {
        return channels;
    }

    public void setChannels(List<ChannelsBean> channels) {
        this.channels = channels;
    }

    public List<GamechannelsBean> getGamechannels() {
        return gamechannels;
    }

    public void setGamechannels(List<GamechannelsBean> gamechannels) {
        this.gamechannels = gamechannels;
    }

    /**
     * 游戏渠道：src 为 0 时由本SDK打开
     */
    public static class GamechannelsBean {
        private int id;
        private int src;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSrc() {
            return src;
        }

        public void setSrc(int src) {
            this.src = src;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
