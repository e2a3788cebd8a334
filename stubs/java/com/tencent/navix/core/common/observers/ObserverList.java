// Stand-in for the navigation SDK's com.tencent.navix.core.common.observers.ObserverList (not served by any registry): observers kept in registration order.
package com.tencent.navix.core.common.observers;

import java.util.ArrayList;
import java.util.List;

public class ObserverList<T> implements ObserverRegistry<T> {
    private final List<T> observers = new ArrayList<>();

    @Override
    public void register(T observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }
}
