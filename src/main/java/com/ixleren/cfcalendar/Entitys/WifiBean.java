/*
 * A mutable holder for one scanned network, filled field by field through setters after default
 * construction. It has a name, a level from 1 (strongest) to 4, and text for the connection state.
 */
package com.ixleren.cfcalendar.Entitys;

/**
 * 扫描到的一个 Wi-Fi. level 1..4 为信号由强到弱, state 为连接状态文字.
 */
public class WifiBean {

    private String wifiName;
    private int level;
    private String state;

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }
}
