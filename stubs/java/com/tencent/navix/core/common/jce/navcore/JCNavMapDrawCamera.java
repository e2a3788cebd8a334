// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavMapDrawCamera (not served by any registry): a road camera icon to draw.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavMapDrawCamera extends JceStruct {
    public int type;
    public int limit_speed;
}
