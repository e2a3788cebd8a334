// Stand-in for the navigation SDK's com.tencent.navix.internal.NavigatorObserverAdapter (not served by any registry): an observer of every travel mode with nothing done by default.
package com.tencent.navix.internal;

import com.tencent.navix.api.observer.NavigatorDriveObserver;
import com.tencent.navix.api.observer.NavigatorRideObserver;

public class NavigatorObserverAdapter implements NavigatorDriveObserver, NavigatorRideObserver {
}
