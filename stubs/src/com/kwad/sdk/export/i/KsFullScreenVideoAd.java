// Stand-in for the Kuaishou ad SDK (not served by any registry): a loaded full-screen video (never delivered by the stand-in).
package com.kwad.sdk.export.i;

import android.app.Activity;

import com.kwad.sdk.viedo.VideoPlayConfig;

public interface KsFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd(Activity activity, VideoPlayConfig config);

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedVideo();
    }
}
