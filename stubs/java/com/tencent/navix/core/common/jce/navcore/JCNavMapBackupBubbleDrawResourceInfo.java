// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavMapBackupBubbleDrawResourceInfo (not served by any registry): an alternative route bubble to draw.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavMapBackupBubbleDrawResourceInfo extends JceStruct {
    public JCNavMapBubbleDrawResourceInfo theSuper = new JCNavMapBubbleDrawResourceInfo();
    public String time_diff_ = "";
    public String distance_diff_ = "";
    public String light_diff_ = "";
}
