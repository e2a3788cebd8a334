// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCDriveNavDataInfo (not served by any registry): the driving guidance data.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCDriveNavDataInfo extends JceStruct {
}
