/*
 * Builds one login-type record, also used for launch, as a posted task. It fills common fields
 * from fillCommon plus the app package name and the event name, serializes them to JSON and sends
 * the result as a "login_log" entity. Each sent record is followed by an immediate upload.
 */
package com.zeus.analytics.es.service;

import android.text.TextUtils;

import com.zeus.analytics.es.service.info.CommonLoginInfo;
import com.zeus.analytics.es.service.sender.entity.LoggerEntity;
import com.zeus.analytics.es.service.upload.LogUploader;
import com.zeus.analytics.impl.ifc.AnalyticsServiceUtils;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.core.impl.utils.DateUtils;

import org.json.JSONObject;

class LoginLogRunnable implements Runnable {
    final EsAnalyticsService service;
    final String eventName;

    LoginLogRunnable(EsAnalyticsService service, String eventName) {
        this.service = service;
        this.eventName = eventName;
    }

    @Override
    public void run() {
        AnalyticsInfo analyticsInfo = AnalyticsServiceUtils.getAnalyticsInfo();

        CommonLoginInfo commonLoginInfo = new CommonLoginInfo();
        service.fillCommon(analyticsInfo, commonLoginInfo);
        // Uses service.context, which init sets, to put the app package name into each login
        // record.
        commonLoginInfo.setPackageName(service.context.getPackageName());
        commonLoginInfo.setEventName(eventName);

        JSONObject jsonObject = commonLoginInfo.toJson();
        if (jsonObject == null) {
            return;
        }
        // The record is dropped silently if init never created a sender.
        if (service.logSender == null) {
            return;
        }

        String log = jsonObject.toString();
        if (!TextUtils.isEmpty(log)) {
            LoggerEntity entity = new LoggerEntity();
            entity.setLogType("login_log");
            entity.setContent(log);

            long standardTime = DateUtils.getStandardTime();
            // createTime is in milliseconds. It falls back to the device clock when the standard
            // time is zero or negative.
            entity.setCreateTime(standardTime <= 0 ? System.currentTimeMillis() : standardTime);

            service.logSender.send(entity);

            // Unlike ad and pay records, every sent login record is uploaded immediately.
            LogUploader.getInstance().uploadNow();
        }
    }
}
