// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCNavCameraInfo (not served by any registry): a road camera.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCNavCameraInfo extends JceStruct {
}
