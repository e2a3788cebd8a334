// Stand-in for the fusion-location SDK's com.tencent.map.geolocation.TencentLocation (not served by any registry; the served TencentLocationSdk 7.2.8 holds that name with fewer members, so the newer one sits here and extends it).
package com.tencent.map.fusionlocation;

import com.tencent.map.geolocation.TencentMotion;

public interface TencentLocation extends com.tencent.map.geolocation.TencentLocation {
    String getSourceProvider();

    String getFusionProvider();

    int getGpsQuality();

    int getInOutStatus();

    float getDeltaAngle();

    float getDeltaSpeed();

    int getFakeReason();

    String getIndoorBuildingName();

    TencentMotion getMotion();
}
