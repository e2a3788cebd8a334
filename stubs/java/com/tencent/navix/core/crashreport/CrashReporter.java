// Stand-in for the navigation SDK's com.tencent.navix.core.crashreport.CrashReporter (not served by any registry): the tags added to crash reports.
package com.tencent.navix.core.crashreport;

import java.util.LinkedHashSet;
import java.util.Set;

public class CrashReporter {
    private static final CrashReporter INSTANCE = new CrashReporter();
    private final Set<String> tags = new LinkedHashSet<>();

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public synchronized void addTag(String tag) {
        tags.add(tag);
    }

    public synchronized void removeTag(String tag) {
        tags.remove(tag);
    }
}
