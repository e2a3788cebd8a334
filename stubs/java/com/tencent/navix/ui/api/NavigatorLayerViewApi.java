// Stand-in for the navigation SDK's com.tencent.navix.ui.api.NavigatorLayerViewApi (not served by any registry): a navigation view that takes the map's calls.
package com.tencent.navix.ui.api;

import android.view.View;

import com.tencent.navix.api.Navigator;
import com.tencent.navix.core.map.MapPrivateApi;

public interface NavigatorLayerViewApi<T extends Navigator> {
    View getView();

    void onMapApiInjected(MapPrivateApi mapPrivateApi);
}
