// Stand-in for the Aliyun SLS Android producer (com.aliyun.sls.android.producer.LogProducerConfig): keeps the target and credentials; the tuning setters take no effect.
package com.aliyun.sls.android.producer;

import java.util.LinkedHashMap;
import java.util.Map;

public class LogProducerConfig {
    private final String endpoint;
    private final String project;
    private final String logstore;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;
    private String topic;
    private final Map<String, String> tags = new LinkedHashMap<>();

    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId, String accessKeySecret) throws LogProducerException {
        this(endpoint, project, logstore, accessKeyId, accessKeySecret, null);
    }

    public LogProducerConfig(String endpoint, String project, String logstore, String accessKeyId, String accessKeySecret,
                             String securityToken) throws LogProducerException {
        this.endpoint = endpoint;
        this.project = project;
        this.logstore = logstore;
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void resetSecurityToken(String accessKeyId, String accessKeySecret, String securityToken) {
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
        this.securityToken = securityToken;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void addTag(String key, String value) {
        tags.put(key, value);
    }

    /**
     * Empty in this stub, as are all the setters below it. In the SLS producer these settings
     * control how logs are batched, buffered, persisted to disk, compressed and sent. Here none of
     * them is stored or read.
     */
    public void setPacketLogBytes(int num) {
    }

    public void setPacketLogCount(int num) {
    }

    public void setPacketTimeout(int num) {
    }

    public void setMaxBufferLimit(int num) {
    }

    public void setSendThreadCount(int num) {
    }

    public void setPersistent(int num) {
    }

    public void setPersistentFilePath(String path) {
    }

    public void setPersistentForceFlush(int num) {
    }

    public void setPersistentMaxFileCount(int num) {
    }

    public void setPersistentMaxFileSize(int num) {
    }

    public void setPersistentMaxLogCount(int num) {
    }

    public void setConnectTimeoutSec(int num) {
    }

    public void setSendTimeoutSec(int num) {
    }

    public void setDestroyFlusherWaitSec(int num) {
    }

    public void setDestroySenderWaitSec(int num) {
    }

    public void setCompressType(int num) {
    }

    public void setNtpTimeOffset(int num) {
    }

    public void setMaxLogDelayTime(int num) {
    }

    public void setDropDelayLog(int num) {
    }

    public void setDropUnauthorizedLog(int num) {
    }
}
