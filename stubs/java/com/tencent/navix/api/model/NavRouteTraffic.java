// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavRouteTraffic (not served by any registry): a route's traffic state.
package com.tencent.navix.api.model;

public class NavRouteTraffic {
}
