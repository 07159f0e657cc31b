// Stand-in for the Zeus SDK's analytics state: a new user's trace id,
// level, stage, rounds and counters, which the SDK side would update.
package com.zeus.analytics.impl.ifc.entity;

import java.util.UUID;

public class AnalyticsInfo {
    private final String traceId = UUID.randomUUID().toString();
    /**
     * Nothing assigns userLv or any field below, so they stay 0 or null in this stub; only the
     * trace id gets a value.
     */
    private int userLv;
    private String userStage;
    private String userMaxRound;
    private int totalShowRewardAdCount;
    private int todayShowRewardAdCount;
    private int totalRechargeCount;
    private int totalRechargeMoney;
    private int todayRechargeCount;
    private int todayRechargeMoney;

    public String getTraceId() {
        return traceId;
    }

    public int getUserLv() {
        return userLv;
    }

    public String getUserStage() {
        return userStage;
    }

    public String getUserMaxRound() {
        return userMaxRound;
    }

    public int getTotalShowRewardAdCount() {
        return totalShowRewardAdCount;
    }

    public int getTodayShowRewardAdCount() {
        return todayShowRewardAdCount;
    }

    public int getTotalRechargeCount() {
        return totalRechargeCount;
    }

    public int getTotalRechargeMoney() {
        return totalRechargeMoney;
    }

    public int getTodayRechargeCount() {
        return todayRechargeCount;
    }

    public int getTodayRechargeMoney() {
        return todayRechargeMoney;
    }
}
