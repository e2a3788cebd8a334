// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCRecommendRouteInfo (not served by any registry): a recommended route.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCRecommendRouteInfo extends JceStruct {
}
