// Stand-in for the Sigmob WindAds SDK (not served by any registry): the ad network is not reachable, so
// the splash (loaded by the constructor) answers onSplashAdFailToPresent ("no ad") on the main thread.
package com.sigmob.windad.Splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.sigmob.windad.WindAdError;

public class WindSplashAD {

    public WindSplashAD(Activity activity, ViewGroup container, final WindSplashAdRequest request,
                        final WindSplashADListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSplashAdFailToPresent(new WindAdError(200000, "no ad"), request.getPlacementId());
            }
        });
    }
}
