// Stand-in for the navigation SDK's com.tencent.navix.api.layer.NavigatorLayerRoot (not served by any registry): a navigation view bound to a navigator.
package com.tencent.navix.api.layer;

import android.view.View;

import com.tencent.navix.api.Navigator;

public interface NavigatorLayerRoot<N extends Navigator> {
    View getView();

    void onViewBound(N navigator);

    void onViewUnBound();
}
