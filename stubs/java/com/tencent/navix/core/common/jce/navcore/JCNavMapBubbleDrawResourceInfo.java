// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavMapBubbleDrawResourceInfo (not served by any registry): the common part of a map bubble: where it points and its text.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavMapBubbleDrawResourceInfo extends JceStruct {
    public int bubble_direction_;
    public String text_content_ = "";
}
