/*
 * Saves a response body to the file named by request.file instead of keeping it in memory. It then
 * reports only the network status and a write result through NetworkJNI to the native callback.
 * transformData sets hasWriteSuccess and onResult reads it, so transformData must run first. When
 * the response isn't available, the file can't be created, or writing throws, it falls back to
 * BytesProcessor's own transformData.
 */
package com.tencent.lbs.lib.network.processor;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.tools.FileUtil;
import com.tencent.gaya.framework.tools.Streams;
import com.tencent.lbs.lib.jce.qmaplbs.NetErrorReason;
import com.tencent.lbs.lib.jce.qmaplbs.RequestBody;
import com.tencent.lbs.lib.jni.NetworkJNI;
import com.tencent.lbs.lib.network.BaseNetwork;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileProcessor extends BytesProcessor {

    /**
     * Set by transformData; it is true only when the bytes written match the body length.
     */
    public boolean hasWriteSuccess;

    public FileProcessor(long callback, RequestBody reqBody) {
        super(callback, reqBody);
    }

    @Override
    public void onResult(byte[] bytes) {
        // A failed or short write is reported as DATA_TO_FILE. No body bytes are passed here,
        // since the data went to the file.
        NetworkJNI.callbackToNative(callbackPtr, BaseNetwork.newRespBodyBuilder(request.reqid)
                .status(networkStatus).reason(hasWriteSuccess ? NetErrorReason.NONE : NetErrorReason.DATA_TO_FILE)
                .buildToJce());
    }

    @Override
    public byte[] transformData(NetResponse response) {
        InputStream stream = null;
        FileOutputStream fos = null;
        try {
            // If either check fails, the method skips straight to the fallback at the end.
            if (response.available() && FileUtil.createFile(request.file)) {
                stream = response.getDataBody().streamData();
                fos = new FileOutputStream(request.file);

                long len = Streams.pipe(stream, fos);
                if (len == 0) {
                    //说明streamData的接口实现，没有做流的有效处理，直接读取rawData进行数据写入
                    byte[] raw = response.getDataBody().rawData();
                    FileUtil.write(new File(request.file), raw);
                    len = raw.length;
                }

                // Success means the written byte count equals the body length. For example, 2048
                // piped of 2048 gives true.
                hasWriteSuccess = len == response.getDataBody().length();
                Streams.safeClose(stream);
                Streams.safeClose(fos);
                // An empty array is returned because the data now lives in the file.
                return new byte[0];
            }
        } catch (Exception e) {
            // Open streams are closed here, and control falls through to super.transformData.
            hasWriteSuccess = false;
            if (stream != null) {
                Streams.safeClose(stream);
            }
            if (fos != null) {
                Streams.safeClose(fos);
            }
        }
        return super.transformData(response);
    }
}
