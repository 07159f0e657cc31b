package com.zeus.analytics.es.service.info;

import org.json.JSONException;
import org.json.JSONObject;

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

    @Override
    protected void put(JSONObject json) throws JSONException {
        super.put(json);
        json.put("package_name", packageName);
        json.put("event_name", eventName);
    }
}
