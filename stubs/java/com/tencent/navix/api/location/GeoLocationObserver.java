// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.location.GeoLocationObserver (not served by any registry): receives location fixes.
package com.tencent.navix.api.location;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;

public class GeoLocationObserver {
    public void onGeoLocationChanged(TencentGeoLocation location) {
    }
}
