// Stand-in for the GDT (Tencent ads) SDK (not served by any registry): the error handed to onNoAD.
package com.qq.e.comm.util;

public class AdError {
    public AdError(int errorCode, String errorMsg) {
    }
}
