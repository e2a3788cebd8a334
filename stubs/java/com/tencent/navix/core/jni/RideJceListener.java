// Stand-in for the navigation SDK's com.tencent.navix.core.jni.RideJceListener (not served by any registry): the riding/walking engine callbacks.
package com.tencent.navix.core.jni;

import com.qq.taf.jce.JceStruct;
import com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo;
import com.tencent.navix.core.common.jce.navcore.RouteSearchReason;

public interface RideJceListener {
    void updateNavData(JCNonMotorNavDataInfo dataInfo);

    void rerouteDidSucceed(RouteSearchReason reason, JceStruct routePlan);
}
