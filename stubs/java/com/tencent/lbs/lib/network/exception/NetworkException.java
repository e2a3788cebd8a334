// Stand-in for the navigation SDK's com.tencent.lbs.lib.network.exception.NetworkException (not served by any registry): a network failure with its reason.
package com.tencent.lbs.lib.network.exception;

import com.tencent.lbs.lib.jce.qmaplbs.NetErrorReason;

public class NetworkException extends Exception {
    private final NetErrorReason reason;

    public NetworkException(NetErrorReason reason, String message) {
        super(message);
        this.reason = reason;
    }

    public NetErrorReason getReason() {
        return reason;
    }
}
