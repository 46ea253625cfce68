// Stand-in for the Sigmob WindAds SDK (not served by any registry): the ad network is not reachable, so
// loadAd answers onVideoAdLoadError ("no ad") on the main thread and no ad is ever ready.
package com.sigmob.windad.rewardedVideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.sigmob.windad.WindAdError;

public class WindRewardedVideoAd {
    private static final WindRewardedVideoAd instance = new WindRewardedVideoAd();
    private volatile WindRewardedVideoAdListener listener;

    public static WindRewardedVideoAd sharedInstance() {
        return instance;
    }

    public void setWindRewardedVideoAdListener(WindRewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(final WindVideoAdRequest request) {
        final WindRewardedVideoAdListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    l.onVideoAdLoadError(new WindAdError(200000, "no ad"), request.getPlacementId());
                }
            });
        }
        return true;
    }

    public boolean isReady(String placementId) {
        return false;
    }

    public boolean show(Activity activity, WindVideoAdRequest request) {
        return false;
    }
}
