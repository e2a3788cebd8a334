// Stand-in for the navigation SDK's com.tencent.navix.core.view.BoundView (not served by any registry): a view bound to a navigator.
package com.tencent.navix.core.view;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.api.layer.NavigatorLayerRoot;

public interface BoundView<T extends Navigator> extends NavigatorLayerRoot<T> {
}
