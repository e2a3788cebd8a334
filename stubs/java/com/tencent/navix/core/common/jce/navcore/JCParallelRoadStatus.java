// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCParallelRoadStatus (not served by any registry): the parallel road state.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCParallelRoadStatus extends JceStruct {
}
