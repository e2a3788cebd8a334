// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavDriveRoutePlan (not served by any registry): a driving route plan and its answer.
package com.tencent.navix.api.model;

public class NavDriveRoutePlan extends NavRoutePlan<NavDriveRoute> {
    private int hitEndAdsorbExtStrategy;
    private boolean searchByRouteIDWorking;
    private String navSessionId;
    private String customRouteReason;

    private final NavSearchPoint start;
    private final NavSearchPoint end;

    public NavDriveRoutePlan(NavSearchPoint start, NavSearchPoint end) {
        super(new java.util.ArrayList<>());
        this.start = start;
        this.end = end;
    }

    public NavSearchPoint getStart() {
        return start;
    }

    public NavSearchPoint getEnd() {
        return end;
    }

    public void setHitEndAdsorbExtStrategy(int hitEndAdsorbExtStrategy) {
        this.hitEndAdsorbExtStrategy = hitEndAdsorbExtStrategy;
    }

    public void setIsSearchByRouteIDWorking(boolean searchByRouteIDWorking) {
        this.searchByRouteIDWorking = searchByRouteIDWorking;
    }

    public void setNavSessionId(String navSessionId) {
        this.navSessionId = navSessionId;
    }

    public void setRouteDatas(java.util.List<NavDriveRoute> routes) {
        this.routes = routes;
    }

    public void setCustomRouteReason(String customRouteReason) {
        this.customRouteReason = customRouteReason;
    }
}
