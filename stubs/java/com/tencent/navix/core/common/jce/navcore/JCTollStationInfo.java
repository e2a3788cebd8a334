// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCTollStationInfo (not served by any registry): a toll station.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCTollStationInfo extends JceStruct {
}
