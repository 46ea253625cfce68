// Stand-in for the Kuaishou ad SDK (not served by any registry): a loaded rewarded video (never delivered by the stand-in).
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.viedo.VideoPlayConfig;

public interface KsRewardVideoAd {
    void setRewardAdInteractionListener(RewardAdInteractionListener listener);

    void showRewardVideoAd(Activity activity, VideoPlayConfig config);

    interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onRewardVerify();
    }
}
