/*
 * A login_log entry: package_name and event_name join the shared fields when toJson serializes it.
 */
package com.zeus.analytics.es.service.info;

/**
 * One login_log entry.
 */
public class CommonLoginInfo extends CommonBaseEntity {
    private String packageName;
    private String eventName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }
}
