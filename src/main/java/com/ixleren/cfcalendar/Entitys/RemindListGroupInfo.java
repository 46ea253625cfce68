/*
 * Groups a list of RemindListChildInfo items under a week string and a creation-date string.
 * Because it implements Serializable, writing an instance succeeds only if the list's runtime
 * class and RemindListChildInfo are serializable too.
 */
package com.ixleren.cfcalendar.Entitys;

import java.io.Serializable;
import java.util.List;

public class RemindListGroupInfo implements Serializable {
    List<RemindListChildInfo> remindListChildInfos;
    String week;
    String creatDate;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public List<RemindListChildInfo> getRemindListChildInfos() {
        return remindListChildInfos;
    }

    public void setRemindListChildInfos(List<RemindListChildInfo> remindListChildInfos) {
        this.remindListChildInfos = remindListChildInfos;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public void setCreatDate(String creatDate) {
        this.creatDate = creatDate;
    }
}
