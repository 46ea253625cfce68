// Stand-in for the Kuaishou ad SDK (not served by any registry): the video play settings.
package com.kwad.sdk.viedo;

public class VideoPlayConfig {

    public static class Builder {

        public Builder skipThirtySecond(boolean skip) {
            return this;
        }

        public VideoPlayConfig build() {
            return new VideoPlayConfig();
        }
    }
}
