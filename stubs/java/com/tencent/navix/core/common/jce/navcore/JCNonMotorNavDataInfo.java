// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNonMotorNavDataInfo (not served by any registry): the riding or walking guidance data.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNonMotorNavDataInfo extends JceStruct {
    public String brief_info;
}
