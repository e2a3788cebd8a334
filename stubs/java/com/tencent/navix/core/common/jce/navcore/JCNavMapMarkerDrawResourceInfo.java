// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavMapMarkerDrawResourceInfo (not served by any registry): a map marker to draw.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavMapMarkerDrawResourceInfo extends JceStruct {
    public int marker_type_;
}
