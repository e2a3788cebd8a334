// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavRouteDataInfo (not served by any registry): the guidance data of one update, driving or not.
package com.tencent.navix.api.model;

public abstract class NavRouteDataInfo {
}
