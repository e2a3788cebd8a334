// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.RawMessageInfo (not served by any registry): a raw engine message.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class RawMessageInfo extends JceStruct {
    public int type_;
    public byte[] data_;
}
