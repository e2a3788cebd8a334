// Stand-in for the navigation SDK's com.tencent.navix.core.location.LocationService2 (not served by any registry): a navigator's location source.
package com.tencent.navix.core.location;

import com.tencent.map.fusionlocation.TencentLocationAdapter;
import com.tencent.navix.api.location.GeoLocationObserver;

public interface LocationService2 {
    void addLocationObserver(GeoLocationObserver observer, int intervalMs);

    void removeLocationObserver(GeoLocationObserver observer);

    void startNavigationLocation(int mode);

    void startSimulationLocation(int mode);

    void stopLocation();

    long getFusionLocationHandle();

    TencentLocationAdapter getLocationAdapter();
}
