// Stand-in for the navigation SDK's com.tencent.navix.api.layer.NavigatorLayerRootWalk (not served by any registry): the walking navigation view.
package com.tencent.navix.api.layer;

import com.tencent.navix.api.Navigator;

public interface NavigatorLayerRootWalk extends NavigatorLayerRoot<Navigator> {
}
