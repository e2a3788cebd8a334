// Stand-in for the navigation SDK's com.tencent.navix.core.jni.ObserverRegistry (not served by any registry): the registries of navigator observers and of UI component listeners.
package com.tencent.navix.core.jni;

import java.util.ArrayList;
import java.util.List;

public class ObserverRegistry {
    private static final Registry NAVIGATOR_OBSERVERS = new Registry();
    private static final Registry COMPONENT_LISTENERS = new Registry();

    public static Registry navigatorObservers() {
        return NAVIGATOR_OBSERVERS;
    }

    public static Registry componentListeners() {
        return COMPONENT_LISTENERS;
    }

    public static class Registry {
        private final List<Object> observers = new ArrayList<>();

        public synchronized boolean add(Object observer) {
            return !observers.contains(observer) && observers.add(observer);
        }

        public synchronized boolean remove(Object observer) {
            return observers.remove(observer);
        }

        /** Calls caller on each registered observer that is a type. */
        public <T> void dispatch(Class<T> type, Caller<T> caller) {
            List<Object> copy;
            synchronized (this) {
                copy = new ArrayList<>(observers);
            }
            for (Object observer : copy) {
                if (type.isInstance(observer)) {
                    caller.call(type.cast(observer));
                }
            }
        }
    }
}
