// Stand-in for the Sigmob WindAds SDK (not served by any registry): a rewarded or full-screen video request.
package com.sigmob.windad.rewardedVideo;

import java.util.Map;

public class WindVideoAdRequest {
    private final String placementId;

    public WindVideoAdRequest(String placementId, String userId, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public WindVideoAdRequest(String placementId, String userId, boolean rewarded, Map<String, Object> options) {
        this.placementId = placementId;
    }

    public String getPlacementId() {
        return placementId;
    }
}
