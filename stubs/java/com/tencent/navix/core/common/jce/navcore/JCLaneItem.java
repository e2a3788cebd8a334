// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCLaneItem (not served by any registry): one lane.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCLaneItem extends JceStruct {
}
