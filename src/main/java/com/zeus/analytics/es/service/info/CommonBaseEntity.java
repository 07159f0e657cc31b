package com.zeus.analytics.es.service.info;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields shared by every ES log entry.
 */
public class CommonBaseEntity {
    private long timestamp;
    private String traceId;
    private String extra;
    private int userLevel;
    private String userStage;
    private String userMaxRound;
    private String networkType;
    private String version;

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public void setUserStage(String userStage) {
        this.userStage = userStage;
    }

    public void setUserMaxRound(String userMaxRound) {
        this.userMaxRound = userMaxRound;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /** Every field under its snake_case key, or null when the JSON fails. */
    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            put(json);
            return json;
        } catch (JSONException e) {
            return null;
        }
    }

    protected void put(JSONObject json) throws JSONException {
        json.put("timestamp", timestamp);
        json.put("trace_id", traceId);
        json.put("extra", extra);
        json.put("user_level", userLevel);
        json.put("user_stage", userStage);
        json.put("user_max_round", userMaxRound);
        json.put("network_type", networkType);
        json.put("version", version);
    }
}
