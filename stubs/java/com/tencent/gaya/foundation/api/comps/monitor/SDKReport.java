// Stand-in for the SDK framework's com.tencent.gaya.foundation.api.comps.monitor.SDKReport (not served by any registry): the report component.
package com.tencent.gaya.foundation.api.comps.monitor;

public interface SDKReport {
    void report(NaiveEventData event);
}
