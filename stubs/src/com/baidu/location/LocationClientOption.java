// Stand-in for the Baidu location SDK (not served by any registry): the location request options.
package com.baidu.location;

public class LocationClientOption {

    public void setIsNeedAddress(boolean needAddress) {
    }
}
