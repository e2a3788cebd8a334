// Stand-in for the fusion-location SDK's com.tencent.map.geolocation.TencentDirectionListener (not served by any registry): the compass heading callback.
package com.tencent.map.geolocation;

public interface TencentDirectionListener {
    void onDirectionChange(double direction, int accuracy);
}
