// Stand-in for the navigation SDK's com.tencent.navix.core.common.jce.navcore.JCError (not served by any registry): an error answer.
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceStruct;

public class JCError extends JceStruct {
    public int code_;
    public String msg_;

    public JCError(int code, String msg) {
        code_ = code;
        msg_ = msg;
    }
}
