// Stand-in for the navigation SDK's com.tencent.lbs.lib.jce.qmaplbs.ResponseBody (not served by any registry): the answer handed back to the native layer.
package com.tencent.lbs.lib.jce.qmaplbs;

public class ResponseBody {
    public int reqid;
    public int status;
    public NetErrorReason reason = NetErrorReason.NONE;
    public String message = "";
    public byte[] data;
}
