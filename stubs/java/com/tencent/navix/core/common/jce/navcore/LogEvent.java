// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.LogEvent (not served by any registry): the log event categories.
package com.tencent.navix.core.common.jce.navcore;

public enum LogEvent {
    Navigator,
    RoutePlanService
}
