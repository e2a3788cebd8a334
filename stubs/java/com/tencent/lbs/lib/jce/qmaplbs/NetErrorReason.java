// Stand-in for the navigation SDK's com.tencent.lbs.lib.jce.qmaplbs.NetErrorReason (not served by any registry): why a network request failed.
package com.tencent.lbs.lib.jce.qmaplbs;

public enum NetErrorReason {
    NONE,
    REQ_TIMEOUT,
    RSP_TIMEOUT,
    RSP_IO_READ,
    DATA_TO_FILE
}
