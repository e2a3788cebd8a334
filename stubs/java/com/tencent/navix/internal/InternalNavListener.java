// Stand-in for the navigation SDK's com.tencent.navix.internal.InternalNavListener (not served by any registry): the SDK-internal riding/walking data events.
package com.tencent.navix.internal;

import com.tencent.navix.api.model.NavLocationInfo;
import com.tencent.navix.api.model.NavNonMotorDataInfo;

public interface InternalNavListener {
    void onNavLocationInfoUpdate(NavLocationInfo locationInfo);

    void onNavDataInfoUpdate(NavNonMotorDataInfo dataInfo);
}
