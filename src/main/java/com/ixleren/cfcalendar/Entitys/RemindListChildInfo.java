/*
 * Holds one reminder entry as the server sends it, plus a local selection flag. It implements
 * Serializable so that a whole entry can travel as an Intent extra, which is how RemindFragment
 * opens an entry for editing.
 */
package com.ixleren.cfcalendar.Entitys;

import java.io.Serializable;

/**
 * 一条提醒事项. check 只在本地列表的选择模式里用, 服务器不返回.
 */
public class RemindListChildInfo implements Serializable {

    private int id;
    private String titleName;
    private int titleId;
    private String content;
    /**
     * RemindFragment groups entries by this string. Entries whose creatDate values are equal end
     * up in one group.
     */
    private String creatDate;
    private String startTime;
    private String endTime;
    private int status;
    /**
     * RemindFragment copies this onto a group header from the first entry it sees for each
     * creatDate.
     */
    private String week;
    private String demo;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTitleName() {
        return titleName;
    }

    public int getTitleId() {
        return titleId;
    }

    public String getContent() {
        return content;
    }

    public String getCreatDate() {
        return creatDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStatus() {
        return status;
    }

    public String getWeek() {
        return week;
    }

    public String getDemo() {
        return demo;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
