// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavWaypoint (not served by any registry): a waypoint.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavWaypoint extends JceStruct {
}
