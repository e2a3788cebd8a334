// Stand-in for the navigation SDK's com.tencent.navix.api.layer.NavigatorLayerRootDrive (not served by any registry): the driving navigation view.
package com.tencent.navix.api.layer;

import com.tencent.navix.api.Navigator;

public interface NavigatorLayerRootDrive extends NavigatorLayerRoot<Navigator> {
}
