/*
 * Parses WeChat's user-profile reply, giving the nickname and avatar address for an openid. Like
 * WXEntity, it reports failure through errcode and errmsg, and errcode stays 0 when the reply
 * omits it.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * 微信 sns/userinfo 的应答
 */
public class WXUserEntity {

    private String openid;
    private String nickname;
    private String headimgurl;
    private String unionid;
    private int errcode;
    private String errmsg;

    public String getOpenid() {
        return openid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getUnionid() {
        return unionid;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
