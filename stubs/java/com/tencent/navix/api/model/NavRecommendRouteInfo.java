// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavRecommendRouteInfo (not served by any registry): a recommended better route.
package com.tencent.navix.api.model;

public class NavRecommendRouteInfo {
}
