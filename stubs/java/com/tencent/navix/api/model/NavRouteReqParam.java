// Stand-in for the Tencent navigation SDK's com.tencent.navix.api.model.NavRouteReqParam (not served by any registry): the travel modes.
package com.tencent.navix.api.model;

public class NavRouteReqParam {
    public enum TravelMode {
        TravelModeDriving,
        TravelModeRiding,
        TravelModeWalking
    }
}
