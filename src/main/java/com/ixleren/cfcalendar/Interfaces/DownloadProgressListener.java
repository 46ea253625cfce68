package com.ixleren.cfcalendar.Interfaces;

/**
 * 下载监听回调
 */

public interface DownloadProgressListener {
    /**
     *
     * @param bytesRead 已经读取完成的大小
     * @param contentLength 该文件总大小
     * @param done
     */
    void update(long bytesRead, long contentLength, boolean done);
}
