// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCLocation (not served by any registry): a location on the wire.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCLocation extends JceStruct {
    public double lat_;
    public double lng_;
    public float accuracy_;
    public float direction_;
    public float phone_direction_;
    public float speed_;
    public long time_;
}
