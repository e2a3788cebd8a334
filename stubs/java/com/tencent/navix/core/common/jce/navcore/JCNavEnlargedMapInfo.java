// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavEnlargedMapInfo (not served by any registry): an enlarged junction map.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavEnlargedMapInfo extends JceStruct {
}
