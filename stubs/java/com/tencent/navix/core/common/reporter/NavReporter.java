// Stand-in for the navigation SDK's com.tencent.navix.core.common.reporter.NavReporter (not served by any registry): the error report; errors go to the log.
package com.tencent.navix.core.common.reporter;

import android.util.Log;

public class NavReporter {
    private static final NavReporter INSTANCE = new NavReporter();

    public static NavReporter getInstance() {
        return INSTANCE;
    }

    public void reportError(int code, String message) {
        Log.w("NavReporter", code + " " + message);
    }
}
