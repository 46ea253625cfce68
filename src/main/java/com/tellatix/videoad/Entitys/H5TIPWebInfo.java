/*
 * Carries a page title and URL. Only the URL can be read back, since the title has just a setter.
 */
package com.tellatix.videoad.Entitys;

/**
 * 游戏页面要求在外部打开的网页
 */
public class H5TIPWebInfo {
    private String title;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
