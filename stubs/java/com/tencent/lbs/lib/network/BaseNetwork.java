// Stand-in for the navigation SDK's com.tencent.lbs.lib.network.BaseNetwork (not served by any registry): building the answer to a native request.
package com.tencent.lbs.lib.network;

import com.tencent.lbs.lib.jce.qmaplbs.NetErrorReason;
import com.tencent.lbs.lib.jce.qmaplbs.ResponseBody;

public class BaseNetwork {
    public static ResponseBodyBuilder newRespBodyBuilder(int reqid) {
        return new ResponseBodyBuilder(reqid);
    }

    public static class ResponseBodyBuilder {
        private final ResponseBody body = new ResponseBody();

        ResponseBodyBuilder(int reqid) {
            body.reqid = reqid;
        }

        public ResponseBodyBuilder status(int status) {
            body.status = status;
            return this;
        }

        public ResponseBodyBuilder reason(NetErrorReason reason) {
            body.reason = reason;
            return this;
        }

        public ResponseBodyBuilder message(String message) {
            body.message = message;
            return this;
        }

        public ResponseBodyBuilder data(byte[] data) {
            body.data = data;
            return this;
        }

        public ResponseBody buildToJce() {
            return body;
        }
    }
}
