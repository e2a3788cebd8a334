// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCLaneInfo (not served by any registry): a lane guide.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public class JCLaneInfo extends JceStruct {
    public ArrayList<JCLaneItem> items_;
}
