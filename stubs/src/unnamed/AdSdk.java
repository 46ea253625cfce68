// Stand-in for the Kuaishou ad SDK's entry point (not served by any registry; named AdSdk in the package
// that uses it): the ad network is not reachable, so every load answers onError ("no ad") on the main thread.
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwad.sdk.export.i.IAdRequestManager;
import com.kwad.sdk.protocol.model.AdScene;

public class AdSdk {
    private static final int NO_AD = 40003;

    public static void init(Context context, AdSdkConfig config) {
    }

    public static IAdRequestManager getAdRequestManager() {
        return new IAdRequestManager() {
            @Override
            public void loadRewardVideoAd(AdScene scene, final RewardVideoAdListener listener) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad");
                    }
                });
            }

            @Override
            public void loadFullScreenVideoAd(AdScene scene, final FullScreenVideoAdListener listener) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError(NO_AD, "no ad");
                    }
                });
            }
        };
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
