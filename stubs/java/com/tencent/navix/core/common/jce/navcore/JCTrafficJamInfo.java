// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCTrafficJamInfo (not served by any registry): a traffic jam.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCTrafficJamInfo extends JceStruct {
}
