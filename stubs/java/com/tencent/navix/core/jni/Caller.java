// Stand-in for the navigation SDK's com.tencent.navix.core.jni.Caller (not served by any registry): one call of a dispatch on each matching observer.
package com.tencent.navix.core.jni;

public interface Caller<T> {
    void call(T observer);
}
