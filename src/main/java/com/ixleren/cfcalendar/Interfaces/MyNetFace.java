package com.ixleren.cfcalendar.Interfaces;

/**
 * 网络监测到的断开
 */

public interface MyNetFace {
    /**
     * 断网(设置断网信息)
     */
    void setDuankai();

    /**
     * 网络重连(设置网络信息)
     */
    void setNets();
}
