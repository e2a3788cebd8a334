// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.RouteSearchReason (not served by any registry): why a route was searched.
package com.tencent.navix.core.common.jce.navcore;

public class RouteSearchReason {
    private final int value;

    public RouteSearchReason(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
