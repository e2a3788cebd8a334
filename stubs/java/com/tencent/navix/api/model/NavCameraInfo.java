// Stand-in for the navigation SDK's com.tencent.navix.api.model.NavCameraInfo (not served by any registry): a road camera ahead.
package com.tencent.navix.api.model;

public class NavCameraInfo {
}
