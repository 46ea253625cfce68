/*
 * Holds one app card's display fields (name, description, icon, package, version, apk link,
 * screenshots) and three lists of tracking links. Each public call method hands its list to
 * callUrls, which passes every entry to callUrl in list order. The lists are never cleared, so
 * calling the same method twice requests every link twice.
 */
package com.ixleren.cfcalendar.Entitys;

import com.ixleren.cfcalendar.Base.BaseEntity;
import java.util.List;

/**
 * 资讯流里的应用卡片(NewsEntity.DataBean.getApplist 的元素).
 * 三个 call* 方法把对应的监测链接逐个交给 BaseEntity.callUrl, 列表为 null 时不调.
 */
public class AppList extends BaseEntity {

    private String appname;
    private String desc;
    private String icon;
    private String packagename;
    private String versionname;
    private String apk_url;
    private List<String> screen_url;
    private List<String> downloadstarturl;
    private List<String> downloadfinishurl;
    private List<String> installfinishurl;

    public String getAppname() {
        return appname;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getPackagename() {
        return packagename;
    }

    public String getVersionname() {
        return versionname;
    }

    public String getApk_url() {
        return apk_url;
    }

    public List<String> getScreen_url() {
        return screen_url;
    }

    /**
     * A null list is skipped. A null or malformed entry inside the list is passed on to callUrl,
     * which ignores it.
     */
    private void callUrls(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            callUrl(url);
        }
    }

    /**
     * 调起开始下载链接
     */
    public void callDownLoadStart() {
        callUrls(downloadstarturl);
    }

    /**
     * 调起下载完成链接
     */
    public void callDownFinish() {
        callUrls(downloadfinishurl);
    }

    /**
     * 调起安装完成链接
     */
    public void callInstallFinish() {
        callUrls(installfinishurl);
    }
}
