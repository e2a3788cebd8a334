// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavMapRouteTrafficDrawResourceInfo (not served by any registry): a traffic bubble to draw.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavMapRouteTrafficDrawResourceInfo extends JceStruct {
    public JCNavMapBubbleDrawResourceInfo theSuper = new JCNavMapBubbleDrawResourceInfo();
    public int extra_type_;
    public String light_text_ = "";
}
