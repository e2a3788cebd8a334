// Stand-in for the SDK framework's com.tencent.gaya.framework.BizContext (not served by any registry): the SDK's component container.
package com.tencent.gaya.framework;

import java.util.HashMap;
import java.util.Map;

public class BizContext {
    private final Map<Class<?>, Object> components = new HashMap<>();

    /** The component registered for type, or null. */
    public <T> T getComponent(Class<T> type) {
        return type.cast(components.get(type));
    }
}
