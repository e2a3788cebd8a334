// Stand-in for the navigation SDK's com.tencent.lbs.lib.jce.qmaplbs.RequestBody (not served by any registry): a network request from the native layer.
package com.tencent.lbs.lib.jce.qmaplbs;

public class RequestBody {
    public int reqid;
    /** Where a file download is written. */
    public String file;
}
