// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavMapCameraDrawResourceInfo (not served by any registry): a camera bubble to draw.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCNavMapCameraDrawResourceInfo extends JceStruct {
    public JCNavMapBubbleDrawResourceInfo theSuper = new JCNavMapBubbleDrawResourceInfo();
    public ArrayList<JCNavMapDrawCamera> cameras;
    public int remain_distance;
}
