// Stand-in for the navigation SDK's com.tencent.navix.core.NavCore (not served by any registry): a navigator's observers; they go to the shared navigator registry.
package com.tencent.navix.core;

import android.os.Handler;
import android.os.Looper;

import com.tencent.gaya.framework.tools.Streams;
import com.tencent.navix.core.jni.ObserverRegistry;

public class NavCore {
    private final Dispatcher dispatcher = new Dispatcher();

    /** Adds an observer; the looper is ignored, observers are called on the caller's thread. */
    public boolean addObserver(Object observer, Looper looper) {
        return ObserverRegistry.navigatorObservers().add(observer);
    }

    public boolean removeObserver(Object observer) {
        return ObserverRegistry.navigatorObservers().remove(observer);
    }

    /** Adds an SDK-side listener (log, reports) like an observer. */
    public void attach(Object listener) {
        ObserverRegistry.navigatorObservers().add(listener);
    }

    public Dispatcher observerDispatcher() {
        return dispatcher;
    }

    public static class Dispatcher {
        public <T> void dispatch(Class<T> type, Streams.Callback<T> callback) {
            ObserverRegistry.navigatorObservers().dispatch(type, callback::callback);
        }
    }
}
