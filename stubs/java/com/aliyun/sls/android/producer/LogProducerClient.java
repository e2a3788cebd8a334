// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer.LogProducerClient): no log service; keeps every log it is given.
package com.aliyun.sls.android.producer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogProducerClient {
    private static final List<Log> logs = Collections.synchronizedList(new ArrayList<>());
    private final LogProducerConfig config;
    private final LogProducerCallback callback;

    public LogProducerClient(LogProducerConfig config, LogProducerCallback callback) throws LogProducerException {
        this.config = config;
        this.callback = callback;
    }

    public LogProducerResult addLog(Log log) {
        logs.add(log);
        return LogProducerResult.LOG_PRODUCER_OK;
    }

    /** Every log added to any client of this process, oldest first. */
    public static List<Log> addedLogs() {
        return logs;
    }
}
