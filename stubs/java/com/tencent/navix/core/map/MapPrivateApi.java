// Stand-in for the navigation SDK's com.tencent.navix.core.map.MapPrivateApi (not served by any registry): the map calls of the navigation views.
package com.tencent.navix.core.map;

public interface MapPrivateApi {
}
