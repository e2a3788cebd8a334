// Stand-in for the navigation SDK's com.tencent.navix.core.common.observers.ObserverRegistry (not served by any registry): a set of observers one can register.
package com.tencent.navix.core.common.observers;

public interface ObserverRegistry<T> {
    void register(T observer);
}
