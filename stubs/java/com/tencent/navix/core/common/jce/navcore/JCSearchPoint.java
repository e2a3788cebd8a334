// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCSearchPoint (not served by any registry): a route point on the wire.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCSearchPoint extends JceStruct {
    public double lat_;
    public double lng_;
}
