/*
 * Receives the value a page hands back for a native-to-page call. DWebView invokes it on the main
 * thread.
 */
package com.tellatix.videoad;

/**
 * 网页处理函数的返回值回调
 */
public interface OnReturnValue<T> {
    void onValue(T retValue);
}
