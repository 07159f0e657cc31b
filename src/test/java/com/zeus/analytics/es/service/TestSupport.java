package com.zeus.analytics.es.service;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertTrue;

import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.fullscreenvideo.ZeusFullScreenVideoAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.nativead.ZeusNativeAd;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.analytics.es.service.sender.LogSender;
import com.zeus.analytics.es.service.upload.LogUploader;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Shared by the tests: statics live on between Robolectric tests, so each test starts anew. */
public class TestSupport {
    public static void reset() throws Exception {
        drain();
        LogUploader.getInstance().stop();
        for (Class<?> type : new Class<?>[] {EsAnalyticsService.class, LogUploader.class,
                ZeusPlatform.class, ZeusBannerAd.class, ZeusFullScreenVideoAd.class,
                ZeusInterstitialAd.class, ZeusNativeAd.class, ZeusRewardVideoAd.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Waits until the work posted to ZeusSDK so far has run. */
    public static void drain() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        ZeusSDK.getInstance().post(latch::countDown);
        assertTrue(latch.await(10, SECONDS));
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .collect(Collectors.toList());
    }

    /** The entries waiting in the app's log store, as their contents. */
    public static List<JSONObject> stored() {
        LogSender store = new LogSender();
        store.init(RuntimeEnvironment.getApplication());
        return store.getLogs(1000).stream().map(entity -> json(entity.getContent()))
                .collect(Collectors.toList());
    }

    /** The contents of entries that the log server received. */
    public static List<JSONObject> contents(List<JSONObject> received) {
        return received.stream().map(entry -> json(entry.optString("content")))
                .collect(Collectors.toList());
    }

    public static List<String> events(List<JSONObject> contents) {
        return contents.stream().map(content -> content.optString("event_name"))
                .collect(Collectors.toList());
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new AssertionError(text, e);
        }
    }
}
