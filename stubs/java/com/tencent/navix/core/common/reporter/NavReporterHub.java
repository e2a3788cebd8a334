// Stand-in for the navigation SDK's com.tencent.navix.core.common.reporter.NavReporterHub (not served by any registry): the navigation event reports; events go to the log.
package com.tencent.navix.core.common.reporter;

import android.util.Log;

public class NavReporterHub {
    private static final NavReporterHub INSTANCE = new NavReporterHub();

    public static NavReporterHub getInstance() {
        return INSTANCE;
    }

    public static Event event(String name, String tag, String value) {
        return new Event(name, tag, value);
    }

    public static class Event {
        private final String name;
        private final String tag;
        private final String value;

        Event(String name, String tag, String value) {
            this.name = name;
            this.tag = tag;
            this.value = value;
        }

        public void commit() {
            Log.i("NavReporterHub", tag + " " + name + " " + value);
        }
    }
}
