/*
 * Builds one payment record from a PayEvent as a posted task. It takes recharge totals from
 * AnalyticsInfo, common fields from fillCommon, and order, platform, scene and product fields from
 * the event. The JSON is sent as an "iap_log" entity through the service's LogSender, and only a
 * "channel_success" record forces an immediate upload.
 */
package com.zeus.analytics.es.service;

import android.text.TextUtils;

import com.zeus.analytics.es.service.info.CommonIapInfo;
import com.zeus.analytics.es.service.sender.entity.LoggerEntity;
import com.zeus.analytics.es.service.upload.LogUploader;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.utils.DateUtils;

import org.json.JSONObject;

class PayLogRunnable implements Runnable {
    final EsAnalyticsService service;
    final PayEvent payEvent;
    final String eventName;

    PayLogRunnable(EsAnalyticsService service, PayEvent payEvent, String eventName) {
        this.service = service;
        this.payEvent = payEvent;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();

        // Recharge counts and amounts are read when the task runs, not when the pay event
        // occurred.
        int totalRechargeNum = analyticsInfo.getTotalRechargeCount();
        int totalRechargeMoney = analyticsInfo.getTotalRechargeMoney();
        int dayRechargeNum = analyticsInfo.getTodayRechargeCount();
        int dayRechargeMoney = analyticsInfo.getTodayRechargeMoney();

        String sdkOrderId = payEvent.getZeusOrderId();
        String cpOrderId = payEvent.getGameOrderId();
        String payPlatform = payEvent.getPayPlatform();
        String payScene = payEvent.getPayScene();

        CommonIapInfo commonIapInfo = new CommonIapInfo();
        service.fillCommon(analyticsInfo, commonIapInfo);
        commonIapInfo.setEventName(eventName);
        // Empty or null order ids, platform and scene are written as "".
        commonIapInfo.setPayPlatform(TextUtils.isEmpty(payPlatform) ? "" : payPlatform);
        commonIapInfo.setPayScene(TextUtils.isEmpty(payScene) ? "" : payScene);
        commonIapInfo.setSdkOrderId(TextUtils.isEmpty(sdkOrderId) ? "" : sdkOrderId);
        commonIapInfo.setCpOrderId(TextUtils.isEmpty(cpOrderId) ? "" : cpOrderId);
        // the platform order id is always empty, currency is always "CNY", and quantity is always 1 here.
        commonIapInfo.setPlatOrderId("");
        // Price, product id and product name are copied as they are, without the empty-string
        // handling above.
        commonIapInfo.setPrice(payEvent.getPrice());
        commonIapInfo.setCurrency("CNY");
        commonIapInfo.setProductId(payEvent.getProductId());
        commonIapInfo.setProductName(payEvent.getProductName());
        commonIapInfo.setQuantity(1);
        commonIapInfo.setTotalRechargeCount(totalRechargeNum);
        commonIapInfo.setTotalRechargeMoney(totalRechargeMoney);
        commonIapInfo.setTodayRechargeCount(dayRechargeNum);
        commonIapInfo.setTodayRechargeMoney(dayRechargeMoney);

        JSONObject jsonObject = commonIapInfo.toJson();
        if (jsonObject == null) {
            return;
        }
        // The record is dropped when init never created a sender.
        if (service.logSender == null) {
            return;
        }
        String log = jsonObject.toString();
        if (!TextUtils.isEmpty(log)) {
            LoggerEntity entity = new LoggerEntity();
            entity.setLogType("iap_log");
            entity.setContent(log);

            long standardTime = DateUtils.getStandardTime();
            // createTime is in milliseconds. It falls back to the device clock when the standard
            // time is zero or negative.
            entity.setCreateTime(standardTime <= 0 ? System.currentTimeMillis() : standardTime);

            service.logSender.send(entity);

            // Only a successful channel payment forces an upload. Records for other stages are
            // sent and wait for the uploader.
            if ("channel_success".equalsIgnoreCase(eventName)) {
                LogUploader.getInstance().uploadNow();
            }
        }
    }
}
