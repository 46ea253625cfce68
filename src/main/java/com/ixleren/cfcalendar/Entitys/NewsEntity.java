/*
 * One page of the news feed: a status, a list of DataBean items and one list of impression links
 * for the whole page. These links belong to the page, not to each item, so callImprUrl requests
 * them once per call however many items the page has. Each DataBean is either a news entry (title,
 * date, author, url, thumbnails) or a holder for applist cards, told apart by state. setState and
 * setApplist let callers change an item after parsing.
 */
package com.ixleren.cfcalendar.Entitys;

import com.ixleren.cfcalendar.Base.BaseEntity;
import java.util.List;

/**
 * news/getNews3 的应答. code 0 有数据, 其他显示 msg.
 */
public class NewsEntity extends BaseEntity {

    private int code;
    private String msg;
    private List<DataBean> data;
    private List<String> imprurl;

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
     * 调起本页应用卡片的曝光链接
     */
    public void callImprUrl() {
        // A null list sends no requests.
        if (imprurl == null) {
            return;
        }
        for (String url : imprurl) {
            callUrl(url);
        }
    }

    /**
     * 一条资讯或一组应用卡片. state 1 资讯(三张图时三图布局), 2 应用横排, 3 单个应用带截图, 4 单个应用.
     */
    public static class DataBean {

        private int state;
        private String title;
        private String date;
        private String author_name;
        private String url;
        private List<String> thumbnail_pic_s;
        private List<AppList> applist;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public String getUrl() {
            return url;
        }

        public List<String> getThumbnail_pic_s() {
            return thumbnail_pic_s;
        }

        public List<AppList> getApplist() {
            return applist;
        }

        public void setApplist(List<AppList> applist) {
            this.applist = applist;
        }
    }
}
