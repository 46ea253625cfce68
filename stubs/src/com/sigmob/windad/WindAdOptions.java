// Stand-in for the Sigmob WindAds SDK (not served by any registry): the start options (app id and key).
package com.sigmob.windad;

public class WindAdOptions {

    public WindAdOptions(String appId, String appKey) {
    }
}
