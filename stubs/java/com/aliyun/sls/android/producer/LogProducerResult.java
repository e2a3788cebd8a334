// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer.LogProducerResult): result codes.
package com.aliyun.sls.android.producer;

public enum LogProducerResult {
    LOG_PRODUCER_OK,
    LOG_PRODUCER_INVALID,
    LOG_PRODUCER_SEND_UNAUTHORIZED;

    public static LogProducerResult fromInt(int value) {
        return values()[value];
    }
}
