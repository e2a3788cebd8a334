// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNonMotorRoutePlan (not served by any registry): a riding or walking route plan.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNonMotorRoutePlan extends JceStruct {
}
