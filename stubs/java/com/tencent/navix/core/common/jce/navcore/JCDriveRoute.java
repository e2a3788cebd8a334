// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCDriveRoute (not served by any registry): a driving route on the wire.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCDriveRoute extends JceStruct {
    public ArrayList<JCSearchPoint> points_;
}
