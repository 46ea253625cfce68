// Stand-in for the Kuaishou ad SDK (not served by any registry): the ad request manager and its load listeners.
package com.kwad.sdk.export.i;

import com.kwad.sdk.protocol.model.AdScene;

import java.util.List;

public interface IAdRequestManager {
    void loadRewardVideoAd(AdScene scene, RewardVideoAdListener listener);

    void loadFullScreenVideoAd(AdScene scene, FullScreenVideoAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> adList);
    }
}
