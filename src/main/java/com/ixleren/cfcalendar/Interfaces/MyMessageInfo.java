package com.ixleren.cfcalendar.Interfaces;

/**
 * 消息来源标识
 */

public interface MyMessageInfo {
    /**
     * 客户端发送给服务端的信息标识
     */
    int MESSAGE_FROM_CLIENT=1;
    /**
     * 服务端发送给客户端的信息标识
     */
    int MESSAGE_FROM_SERVICE=2;

}
