// Stand-in for the Sigmob WindAds SDK (not served by any registry): starting the SDK does nothing; its
// ads answer "no ad" (see WindRewardedVideoAd and WindSplashAD).
package com.sigmob.windad;

import android.app.Activity;

public class WindAds {
    private static final WindAds ads = new WindAds();

    public static WindAds sharedAds() {
        return ads;
    }

    public void setDebugEnable(boolean debug) {
    }

    public boolean startWithOptions(Activity activity, WindAdOptions options) {
        return true;
    }
}
