// Stand-in for the navigation SDK's com.tencent.navix.ui.internal.MapApiInjector (not served by any registry): a view that takes the map's calls.
package com.tencent.navix.ui.internal;

import com.tencent.navix.core.map.MapPrivateApi;

public interface MapApiInjector {
    void onMapApiInjected(MapPrivateApi mapPrivateApi);
}
