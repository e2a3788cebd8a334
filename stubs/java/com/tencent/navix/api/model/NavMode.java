// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavMode (not served by any registry): how the map follows the navigation.
package com.tencent.navix.api.model;

public enum NavMode {
    MODE_3D_TOWARDS_UP,
    MODE_2D_TOWARDS_NORTH,
    MODE_OVERVIEW,
    MODE_REMAINING_OVERVIEW
}
