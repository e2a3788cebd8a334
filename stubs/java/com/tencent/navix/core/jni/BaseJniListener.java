// Stand-in for the navigation SDK's com.tencent.navix.core.jni.BaseJniListener (not served by any registry): the root of the listeners of engine events.
package com.tencent.navix.core.jni;

public interface BaseJniListener {
}
