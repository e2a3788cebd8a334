// Stand-in for the navigation SDK's com.tencent.navix.api.observer.PublicObserver (not served by any registry): the root of the observers a navigator accepts.
package com.tencent.navix.api.observer;

public interface PublicObserver {
}
