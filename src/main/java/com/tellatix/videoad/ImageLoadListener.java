/*
 * MyImageView calls exactly one of these per load, on the main thread.
 */
package com.tellatix.videoad;

/**
 * 图片加载结果
 */
public interface ImageLoadListener {
    void loadImgSuccess();

    void loadImgFail();
}
