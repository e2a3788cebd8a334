// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavIdleSectionInfo (not served by any registry): a section without guidance.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavIdleSectionInfo extends JceStruct {
}
