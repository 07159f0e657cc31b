/*
 * Holds one ad event for an iaa_log entry. It has setters only, because CommonBaseEntity.toJson
 * reads these fields and the inherited ones by reflection. Each field goes out under a key made
 * from its name, so adSourcePosId is sent as ad_source_pos_id, and renaming a field renames the
 * key the server sees.
 */
package com.zeus.analytics.es.service.info;

/**
 * One iaa_log entry.
 */
public class CommonAdInfo extends CommonBaseEntity {
    private String eventName;
    private String adScene;
    private String adType;
    private String adPlat;
    private String adPosId;
    private String adSourcePlat;
    private String adSourcePosId;
    private String adExtra;
    private String adTag;
    private String adRemark;
    /**
     * The int and long fields start at 0 and are sent as 0 when nothing sets them, whereas a
     * string left null is omitted from the JSON.
     */
    private int rewardAmount;
    private long adDuration;
    private int totalShowRewardAdCount;
    private int todayShowRewardAdCount;

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setAdScene(String adScene) {
        this.adScene = adScene;
    }

    public void setAdType(String adType) {
        this.adType = adType;
    }

    public void setAdPlat(String adPlat) {
        this.adPlat = adPlat;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public void setAdSourcePlat(String adSourcePlat) {
        this.adSourcePlat = adSourcePlat;
    }

    public void setAdSourcePosId(String adSourcePosId) {
        this.adSourcePosId = adSourcePosId;
    }

    public void setAdExtra(String adExtra) {
        this.adExtra = adExtra;
    }

    public void setAdTag(String adTag) {
        this.adTag = adTag;
    }

    public void setAdRemark(String adRemark) {
        this.adRemark = adRemark;
    }

    public void setRewardAmount(int rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setAdDuration(long adDuration) {
        this.adDuration = adDuration;
    }

    public void setTotalShowRewardAdCount(int totalShowRewardAdCount) {
        this.totalShowRewardAdCount = totalShowRewardAdCount;
    }

    public void setTodayShowRewardAdCount(int todayShowRewardAdCount) {
        this.todayShowRewardAdCount = todayShowRewardAdCount;
    }
}
