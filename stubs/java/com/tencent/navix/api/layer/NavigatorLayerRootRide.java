// Stand-in for the navigation SDK's com.tencent.navix.api.layer.NavigatorLayerRootRide (not served by any registry): the riding navigation view.
package com.tencent.navix.api.layer;

import com.tencent.navix.api.Navigator;

public interface NavigatorLayerRootRide extends NavigatorLayerRoot<Navigator> {
}
