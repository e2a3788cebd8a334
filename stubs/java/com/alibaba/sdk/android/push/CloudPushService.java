// Stand-in for the Aliyun push SDK (com.alibaba.sdk.android.push.CloudPushService): no push cloud; keeps the aliases.
package com.alibaba.sdk.android.push;

import java.util.LinkedHashSet;
import java.util.Set;

public class CloudPushService {
    private final Set<String> aliases = new LinkedHashSet<>();

    public void addAlias(String alias, CommonCallback callback) {
        aliases.add(alias);
        callback.onSuccess(alias);
    }

    /** A null alias removes them all. */
    public void removeAlias(String alias, CommonCallback callback) {
        if (alias == null) aliases.clear();
        else aliases.remove(alias);
        callback.onSuccess(String.valueOf(alias));
    }

    public Set<String> aliases() {
        return aliases;
    }
}
