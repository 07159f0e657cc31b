/*
 * A singleton entry point that turns SDK ad, login, launch and payment events into ES log records.
 * init stores the context and creates the LogSender. Unless init has already finished or the SDK
 * needs packaging, it also sets up EsEnv and the LogUploader and marks the service initialized.
 * The on*Event methods drop everything until then, map raw event strings to ES event names, and
 * post a LoginLogRunnable, AdLogRunnable or PayLogRunnable through ZeusSDK.post. Those runnables
 * read context and logSender directly and call fillCommon for the shared fields.
 */
package com.zeus.analytics.es.service;

import android.content.Context;
import android.text.TextUtils;

import com.zeus.analytics.es.service.env.EsEnv;
import com.zeus.analytics.es.service.info.CommonBaseEntity;
import com.zeus.analytics.es.service.sender.LogSender;
import com.zeus.analytics.es.service.upload.LogUploader;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.AnalyticsInfo;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;
import com.zeus.core.impl.DebugLogManager;
import com.zeus.core.impl.ZeusSDK;
import com.zeus.core.impl.base.LogType;
import com.zeus.core.impl.utils.DateUtils;
import com.zeus.core.impl.utils.NetworkUtils;
import com.zeus.log.api.LogUtils;

public class EsAnalyticsService {
    private static final String TAG = "EsAnalyticsService";
    /**
     * Created lazily in getInstance under lock.
     */
    private static EsAnalyticsService instance;
    private static final Object lock = new Object();

    // region core
    private boolean initialized;
    /**
     * Set by init. LoginLogRunnable reads it for the package name, and fillCommon reads it for the
     * network type.
     */
    Context context;
    /**
     * Recreated on every init call, even when the service is already initialized. Each runnable
     * checks it for null before sending.
     */
    LogSender logSender;

    private EsAnalyticsService() {
    }

    /**
     * Fills the fields shared by all three record types. The timestamp is in seconds: a standard
     * time of 1,700,000,000,500 ms gives 1,700,000,000, and a zero or negative standard time uses
     * the device clock instead. An empty user stage or max round is written as "".
     */
    void fillCommon(AnalyticsInfo info, CommonBaseEntity commonBaseEntity) {
        String traceId = info.getTraceId();
        int userLevel = info.getUserLv();
        String userStage = info.getUserStage();
        String userMaxRound = info.getUserMaxRound();

        long standardTime = DateUtils.getStandardTime();
        commonBaseEntity.setTimestamp((standardTime <= 0 ? System.currentTimeMillis() : standardTime) / 1000);

        commonBaseEntity.setTraceId(traceId);
        commonBaseEntity.setExtra("");
        commonBaseEntity.setUserLevel(userLevel);
        commonBaseEntity.setUserStage(TextUtils.isEmpty(userStage) ? "" : userStage);
        commonBaseEntity.setUserMaxRound(TextUtils.isEmpty(userMaxRound) ? "" : userMaxRound);
        commonBaseEntity.setNetworkType(NetworkUtils.getNetworkType(this.context));
        // A fixed schema version written into every record.
        commonBaseEntity.setVersion("2.4");
    }
    
    
    private void sendLoginEvent(String eventName) {
        // Empty names are logged as errors and not sent.
        if (!TextUtils.isEmpty(eventName)) {
            ZeusSDK.getInstance().post(new LoginLogRunnable(this, eventName));
        } else {
            LogUtils.e(TAG, "[zeus es login event invalid] " + eventName);
        }
    }
    
    private void sendAdEvent(String eventName, AdEvent adEvent) {
        // Empty names are dropped without a log, unlike in sendLoginEvent.
        if (!TextUtils.isEmpty(eventName)) {
            ZeusSDK.getInstance().post(new AdLogRunnable(this, eventName, adEvent));
        }
    }
    
    private void sendPayEvent(String eventName, PayEvent payEvent) {
        if (!TextUtils.isEmpty(eventName)) {
            ZeusSDK.getInstance().post(new PayLogRunnable(this, payEvent, eventName));
        }
    }


    /**
     * The lock is taken only while instance is still null, and the null check is repeated inside
     * it so only one instance is built.
     */
    public static EsAnalyticsService getInstance() {
        if (EsAnalyticsService.instance == null) {
            synchronized (lock) {
                if (EsAnalyticsService.instance == null) {
                    EsAnalyticsService.instance = new EsAnalyticsService();
                }
            }
        }
        return EsAnalyticsService.instance;
    }

    /**
     * Stops only the uploader. logSender and initialized are left as they are.
     */
    public void stop() {
        LogUploader.getInstance().stop();
    }

    public void init(Context context) {
        LogUtils.d(TAG, "[zeus es analytics service init] ");
        // context and logSender are set before the guard, so they are replaced even on a repeat
        // call or when packaging is needed.
        this.context = context;
        this.logSender = new LogSender();
        this.logSender.init(context);

        // When the SDK needs packaging, initialized stays false, and every on*Event call returns
        // early.
        if (this.initialized || ZeusSDK.getInstance().isNeedPackage()) {
            return;
        }

        EsEnv.init(context);
        LogUploader.getInstance().init(context, logSender);
        this.initialized = true;
        LogUtils.d(TAG, "[zeus es analytics service init finish] ");
        DebugLogManager.log(LogType.ANALYTICS_PLAT, "SDO\u7edf\u8ba1", "\u521d\u59cb\u5316\u5b8c\u6210");
    }
    // endregion

    // region ad log
    public void onAdEvent(AdEvent adEvent) {
        LogUtils.d(TAG, "[es adEvent] " + adEvent);
        // Events that arrive before init finishes, and null events, are dropped.
        if (!initialized || adEvent == null) {
            return;
        }
        String event = adEvent.getAdEvent();
        // Maps raw SDK event names to ES names. For example, "show_ad" becomes "ad_watch", which
        // AdLogRunnable uploads at once. Unlisted events send nothing.
        switch (event) {
            case "sdk_req_ad":
                sendAdEvent("ad_get",adEvent);
                break;
            case "sdk_req_ad_success":
                sendAdEvent("ad_get_success",adEvent);
                break;
            case "show_ad":
                sendAdEvent("ad_watch",adEvent);
                break;
            case "click_ad":
                sendAdEvent("ad_click",adEvent);
                break;
            case "play_finish":
                sendAdEvent("ad_success",adEvent);
                break;

        }
    }
    
    // endregion

    // region login & enter log
    public void onLoginEvent(LoginEvent loginEvent) {
        LogUtils.d(TAG, "[es loginEvent] " + loginEvent);
        if (!initialized || loginEvent == null) {
            return;
        }

        // The three login states keep their names. Unlisted states are ignored.
        switch (loginEvent.getEvent()) {
            case "login":
                sendLoginEvent("login");
                break;
            case "login_success":
                sendLoginEvent("login_success");
                break;
            case "login_failed":
                sendLoginEvent("login_failed");
                break;
        }

    }

    public void onLaunchEvent() {
        LogUtils.d(TAG, "[es launchEvent] ");
        if (!initialized) {
            return;
        }

        // Launch goes through the login path as the event "launch", so it is stored as a login_log
        // and uploaded right away.
        sendLoginEvent("launch");
    }
    // endregion

    // region pay log
    public void onPayEvent(PayEvent payEvent) {
        LogUtils.d(TAG, "[es iapEvent] " + payEvent);
        if (!initialized || payEvent == null) {
            return;
        }
        String event = payEvent.getPayEvent();
        // Each pay stage maps to an ES name, and unlisted stages are ignored. Only
        // "channel_pay_success", mapped to "channel_success", triggers an immediate upload in
        // PayLogRunnable.
        switch (event) {
            case "zeus_call_pay":
                sendPayEvent("checkout_zeus", payEvent);
                break;
            case "channel_call_pay":
                sendPayEvent("checkout_channel", payEvent);
                break;
            case "channel_pay_success":
                sendPayEvent("channel_success", payEvent);
                break;
            case "zeus_pay_failed":
                sendPayEvent("checkout_zeus_failed", payEvent);
                break;
            case "channel_pay_cancel":
                sendPayEvent("pay_cancel", payEvent);
                break;
            case "channel_pay_failed":
                sendPayEvent("pay_failed", payEvent);
                break;
            case "zeus_pay_order":
                sendPayEvent("order_zeus", payEvent);
                break;
            case "zeus_pay_order_failed":
                sendPayEvent("order_zeus_failed", payEvent);
                break;
            case "zeus_pay_order_success":
                sendPayEvent("order_zeus_success", payEvent);
                break;
            case "zeus_pay_success":
                sendPayEvent("zeus_success", payEvent);
                break;
            case "cp_success":
                sendPayEvent("cp_success", payEvent);
                break;
        }
    }
    // endregion
}
