// Stand-in for the fusion-location SDK's com.tencent.map.geolocation.TencentMotion (not served by any registry; the served 7.2.8 lacks it): the recognised motion of the device.
package com.tencent.map.geolocation;

public class TencentMotion {
    private final int subType;

    public TencentMotion(int subType) {
        this.subType = subType;
    }

    public int getSubType() {
        return subType;
    }
}
