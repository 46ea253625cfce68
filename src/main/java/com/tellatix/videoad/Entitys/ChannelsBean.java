/*
 * Plain data holder for one channel entry in the ad configuration. It has string ids and keys plus
 * integer channel, source and ad-type codes, each with a getter and setter.
 */
package com.tellatix.videoad.Entitys;

/**
 * 广告配置里的一个渠道：src 平台，adtype 广告类型，adid 渠道广告位
 */
public class ChannelsBean {
    private String adid;
    private int adtype;
    private String appid;
    private String appkey;
    private int channelid;
    private int src;

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public int getAdtype() {
        return adtype;
    }

    public void setAdtype(int adtype) {
        this.adtype = adtype;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getAppkey() {
        return appkey;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public int getChannelid() {
        return channelid;
    }

    public void setChannelid(int channelid) {
        this.channelid = channelid;
    }

    public int getSrc() {
        return src;
    }

    public void setSrc(int src) {
        this.src = src;
    }
}
