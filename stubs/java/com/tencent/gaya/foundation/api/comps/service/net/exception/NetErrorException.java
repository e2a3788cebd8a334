// Stand-in for the navigation SDK's com.tencent.gaya.foundation.api.comps.service.net.exception.NetErrorException (not served by any registry): a failed network call; the cause says why.
package com.tencent.gaya.foundation.api.comps.service.net.exception;

public class NetErrorException extends Exception {
    public NetErrorException(String message, Throwable cause) {
        super(message, cause);
    }
}
