// Stand-in for the Baidu location SDK (not served by any registry): a located address.
package com.baidu.location;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;

    private final String province;
    private final String city;
    private final String district;
    private final int locType;

    BDLocation(String province, String city, String district, int locType) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.locType = locType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public int getLocType() {
        return locType;
    }
}
