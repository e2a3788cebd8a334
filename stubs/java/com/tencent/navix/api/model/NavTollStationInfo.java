// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavTollStationInfo (not served by any registry): the next toll station.
package com.tencent.navix.api.model;

public class NavTollStationInfo {
}
