// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavRestrictionInfo (not served by any registry): a traffic restriction.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavRestrictionInfo extends JceStruct {
}
