// Stand-in for the navigation SDK's com.tencent.navix.core.common.logevent.LogEventRecorder (not served by any registry): a logger that records a navigation's events.
package com.tencent.navix.core.common.logevent;

public interface LogEventRecorder {
    void onStartNavigation();
}
