// Stand-in for the navigation SDK's com.tencent.navix.api.observer.NavigatorLogObserver (not served by any registry): an observer of the navigator's log.
package com.tencent.navix.api.observer;

public interface NavigatorLogObserver extends PublicObserver {
}
