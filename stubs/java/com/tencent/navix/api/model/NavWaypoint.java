// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavWaypoint (not served by any registry): a waypoint the navigation reached.
package com.tencent.navix.api.model;

public class NavWaypoint {
}
