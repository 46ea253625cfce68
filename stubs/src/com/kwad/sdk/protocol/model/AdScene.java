// Stand-in for the Kuaishou ad SDK (not served by any registry): the ad placement of a request.
package com.kwad.sdk.protocol.model;

public class AdScene {
    public int adNum = 1;

    public AdScene(long posId) {
    }
}
