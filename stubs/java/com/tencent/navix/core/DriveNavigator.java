// Stand-in for the navigation SDK's com.tencent.navix.core.DriveNavigator (not served by any registry): the driving navigator's report tag.
package com.tencent.navix.core;

public final class DriveNavigator {
    public static final String REPORT_TAG = "DriveNavigator";

    private DriveNavigator() {
    }
}
