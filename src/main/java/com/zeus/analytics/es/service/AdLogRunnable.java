/*
 * Builds and queues one ad analytics record as a posted task. run reads the shared AnalyticsInfo,
 * lets EsAnalyticsService.fillCommon set the common fields, copies the ad fields from the AdEvent,
 * serializes the record to JSON and hands it to the service's LogSender as an "iaa_log" entity. An
 * "ad_watch" record also triggers an immediate upload.
 */
package com.zeus.analytics.es.service;

import android.text.TextUtils;

import com.zeus.analytics.es.service.info.CommonAdInfo;
import com.zeus.analytics.es.service.sender.entity.LoggerEntity;
import com.zeus.analytics.es.service.upload.LogUploader;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.core.impl.utils.DateUtils;

import org.json.JSONObject;

/**
 * Created by EsAnalyticsService.sendAdEvent and posted through ZeusSDK.post. eventName is already
 * the mapped name, such as "ad_watch", not the raw SDK event.
 */
class AdLogRunnable implements Runnable {
    final EsAnalyticsService service;
    final String eventName;
    final AdEvent adEvent;
    
    AdLogRunnable(EsAnalyticsService service, String eventName, AdEvent adEvent) {
        this.service = service;
        this.eventName = eventName;
        this.adEvent = adEvent;
    }

    @Override
    public void run() {
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();
        // Reward-ad counters are read when the task runs and stored as they stand at that moment.
        int totalAdNum = analyticsInfo.getTotalShowRewardAdCount();
        int dayAdNum = analyticsInfo.getTodayShowRewardAdCount();

        CommonAdInfo commonAdInfo = new CommonAdInfo();
        service.fillCommon(analyticsInfo, commonAdInfo);
        commonAdInfo.setEventName(eventName);
        commonAdInfo.setAdScene(adEvent.getAdScene());
        commonAdInfo.setAdType(adEvent.getAdType());
        commonAdInfo.setAdPlat(adEvent.getAdPlat());
        commonAdInfo.setAdPosId(adEvent.getAdPosId());

        String adSourcePlat = adEvent.getAdSourcePlat();
        // Source platform and position fall back to adPlat and adPosId when empty. For example,
        // adSourcePlat "" with adPlat "X" records "X" in both fields.
        commonAdInfo.setAdSourcePlat(TextUtils.isEmpty(adSourcePlat) ? adEvent.getAdPlat() : adSourcePlat);
        String adSourcePosId = adEvent.getAdSourcePosId();
        commonAdInfo.setAdSourcePosId(TextUtils.isEmpty(adSourcePosId) ? adEvent.getAdPosId() : adSourcePosId);
        // Fields this record does not carry are set to empty strings or zero rather than left
        // unset.
        commonAdInfo.setAdExtra("");
        commonAdInfo.setAdTag("");
        commonAdInfo.setAdRemark("");
        commonAdInfo.setRewardAmount(0);
        commonAdInfo.setAdDuration(0L);
        commonAdInfo.setTotalShowRewardAdCount(totalAdNum);
        commonAdInfo.setTodayShowRewardAdCount(dayAdNum);

        JSONObject jsonObject = commonAdInfo.toJson();
        if (jsonObject == null) {
            return;
        }
        // logSender is assigned in init. When it is null, the record is dropped silently.
        if (service.logSender == null) {
            return;
        }

        String log = jsonObject.toString();
        if (!TextUtils.isEmpty(log)) {
            LoggerEntity entity = new LoggerEntity();
            entity.setLogType("iaa_log");
            entity.setContent(log);

            long standardTime = DateUtils.getStandardTime();
            // createTime is in milliseconds, unlike the seconds timestamp set by fillCommon. A
            // non-positive standard time falls back to the device clock.
            entity.setCreateTime(standardTime <= 0 ? System.currentTimeMillis() : standardTime);

            service.logSender.send(entity);

            // Only watch events force an upload. Other ad events are handed to the sender and wait
            // for the uploader.
            if ("ad_watch".equalsIgnoreCase(eventName)) {
                LogUploader.getInstance().uploadNow();
            }
        }
    }
}
