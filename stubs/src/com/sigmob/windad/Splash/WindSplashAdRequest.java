// Stand-in for the Sigmob WindAds SDK (not served by any registry): a splash ad request.
package com.sigmob.windad.Splash;

import java.util.Map;

public class WindSplashAdRequest {
    private final String placementId;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
    }

    public void setFetchDelay(int fetchDelay) {
    }

    public void setAppTitle(String appTitle) {
    }

    public void setAppDesc(String appDesc) {
    }
}
