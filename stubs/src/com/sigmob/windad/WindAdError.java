// Stand-in for the Sigmob WindAds SDK (not served by any registry): the error handed to load-failure callbacks.
package com.sigmob.windad;

public class WindAdError {
    private final int errorCode;

    public WindAdError(int errorCode, String message) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
