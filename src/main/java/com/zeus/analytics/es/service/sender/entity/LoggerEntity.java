package com.zeus.analytics.es.service.sender.entity;

/**
 * One stored log entry: its type (iaa_log, login_log, iap_log), its JSON content, when it was
 * made, and its row id in the store.
 */
public class LoggerEntity {
    private long id;
    private String logType;
    private String content;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
