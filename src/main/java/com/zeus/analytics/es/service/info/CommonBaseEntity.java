/*
 * Holds the fields every log entry shares and turns any entry into JSON by reflection, so a
 * subclass declares plain fields and setters and needs no code of its own to be sent.
 */
package com.zeus.analytics.es.service.info;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.Locale;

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

    /** Every field, its subclass's too, under its snake_case key; null when the JSON fails. */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Starts at the runtime class and climbs to Object, so a CommonIapInfo yields its own
            // fields and then these eight.
            for (Class<?> type = getClass(); type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (!field.isSynthetic()) {
                        field.setAccessible(true);
                        // Each capital gets an underscore before it and the whole name is
                        // lowercased, so userMaxRound becomes user_max_round. A null string value
                        // removes the key, as JSONObject.put does on null.
                        json.put(field.getName().replaceAll("([A-Z])", "_$1").toLowerCase(Locale.ROOT),
                                field.get(this));
                    }
                }
            }
            return json;
        } catch (JSONException | IllegalAccessException e) {
            // A failed put or field read yields null rather than a partial object.
            return null;
        }
    }
}
