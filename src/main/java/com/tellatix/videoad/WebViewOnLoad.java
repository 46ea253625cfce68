/*
 * Callback reporting whether a preloaded web page finished without a load error.
 */
package com.tellatix.videoad;

/**
 * 网页加载完成的回调
 */
public interface WebViewOnLoad {
    void onLoad(boolean success);
}
