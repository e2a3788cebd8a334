// Stand-in for the navigation SDK's com.tencent.lbs.lib.network.processor.BytesProcessor (not served by any registry): the processor handing a response body back to native code as bytes.
package com.tencent.lbs.lib.network.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.lbs.lib.jce.qmaplbs.RequestBody;
import com.tencent.lbs.lib.jni.NetworkJNI;
import com.tencent.lbs.lib.network.BaseNetwork;

public class BytesProcessor extends BaseProcessor<byte[]> {
    public final long callbackPtr;

    public BytesProcessor(long callback, RequestBody reqBody) {
        super(reqBody);
        this.callbackPtr = callback;
    }

    @Override
    public byte[] transformData(NetResponse response) {
        return response.available() ? response.getDataBody().rawData() : new byte[0];
    }

    @Override
    public void onResult(byte[] bytes) {
        NetworkJNI.callbackToNative(callbackPtr, BaseNetwork.newRespBodyBuilder(request.reqid)
                .status(networkStatus).data(bytes).buildToJce());
    }

    @Override
    public void onExceptionEnd(BaseNetwork.ResponseBodyBuilder builder, Exception e) {
        NetworkJNI.callbackToNative(callbackPtr, builder.status(networkStatus).buildToJce());
    }
}
