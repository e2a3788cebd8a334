// Stand-in for the navigation SDK's com.tencent.navix.core.auth.NavAuthChecker (not served by any registry): the key check before a route request: the SDK must have been initialised with a developer key, and with no licence server here a key is never confirmed: it always refuses.
package com.tencent.navix.core.auth;

import com.tencent.navix.api.NavigatorConfig;
import com.tencent.navix.api.NavigatorZygote;
import com.tencent.navix.api.plan.RoutePlanRequester;

public class NavAuthChecker {
    public static final int NOT_INITIALISED = 1;
    public static final int NO_KEY = 2;
    public static final int REFUSED = 3;

    /** Why the request is not authorised (never 0 here). */
    public static int check(RoutePlanRequester requester) {
        NavigatorConfig config = NavigatorZygote.getConfig();
        if (config == null) {
            return NOT_INITIALISED;
        }
        if (config.getDeveloperKey() == null || config.getDeveloperKey().isEmpty()) {
            return NO_KEY;
        }
        return REFUSED;
    }
}
