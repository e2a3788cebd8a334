// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavMapRouteRedLightCountdownResourceInfo (not served by any registry): a traffic light countdown bubble to draw.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavMapRouteRedLightCountdownResourceInfo extends JceStruct {
    public JCNavMapBubbleDrawResourceInfo theSuper = new JCNavMapBubbleDrawResourceInfo();
    public int style;
    public int light_type;
    public int remain_time;
    public String light_text = "";
    public int dir;
}
