package com.zeus.analytics.es.service;

import static org.junit.Assert.assertTrue;

import com.zeus.analytics.es.service.sender.LogSender;
import com.zeus.analytics.es.service.upload.LogUploader;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.impl.ZeusSDK;

import logserver.LogServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the log server stand-in runs during each test. Statics live on between
 * Robolectric tests, so the plug-in and the platform start anew; every start loads the ads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class TestSupport {
    protected LogServer server;

    @Before
    public void startLogServer() throws Exception {
        reset();
        server = LogServer.start();
    }

    @After
    public void stopLogServer() throws Exception {
        reset();
        server.stop();
    }

    private static void reset() throws Exception {
        drain();
        LogUploader.getInstance().stop();
        for (Class<?> type : new Class<?>[] {EsAnalyticsService.class, LogUploader.class,
                ZeusPlatform.class}) {
            Field field = type.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /** Waits until the work posted to ZeusSDK so far has run. */
    protected static void drain() throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        ZeusSDK.getInstance().post(latch::countDown);
        assertTrue(latch.await(10, TimeUnit.SECONDS));
    }

    protected static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** What was logged under tag, in order, of the messages that start with prefix. */
    protected static List<String> logs(String tag, String prefix) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg)
                .filter(msg -> msg.startsWith(prefix)).toList();
    }

    /** The contents of the entries waiting in the app's log store. */
    protected static List<JSONObject> stored() {
        LogSender store = new LogSender();
        store.init(RuntimeEnvironment.getApplication());
        return store.getLogs(1000).stream().map(entity -> json(entity.getContent())).toList();
    }

    /** The contents of the entries that the log server received. */
    protected List<JSONObject> contents() {
        return server.received.stream().map(entry -> json(entry.optString("content"))).toList();
    }

    protected static List<String> events(List<JSONObject> contents) {
        return contents.stream().map(content -> content.optString("event_name")).toList();
    }

    private static JSONObject json(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            throw new AssertionError(text, e);
        }
    }
}
