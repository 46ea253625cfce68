/*
 * Parses WeChat's OAuth token exchange. errcode is a primitive int, so it stays 0 whenever the
 * reply leaves it out, including on success.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * 微信 sns/oauth2/access_token 的应答; 出错时只有 errcode 和 errmsg
 */
public class WXEntity {

    private String access_token;
    private String openid;
    private String unionid;
    private int errcode;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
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
