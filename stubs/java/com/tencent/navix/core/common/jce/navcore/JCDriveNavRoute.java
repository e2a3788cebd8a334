// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCDriveNavRoute (not served by any registry): a route's traffic.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCDriveNavRoute extends JceStruct {
}
