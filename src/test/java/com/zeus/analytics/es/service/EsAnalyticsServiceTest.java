package com.zeus.analytics.es.service;

import static com.zeus.analytics.es.service.TestSupport.await;
import static com.zeus.analytics.es.service.TestSupport.contents;
import static com.zeus.analytics.es.service.TestSupport.drain;
import static com.zeus.analytics.es.service.TestSupport.events;
import static com.zeus.analytics.es.service.TestSupport.logs;
import static com.zeus.analytics.es.service.TestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;

import logserver.LogServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EsAnalyticsServiceTest {
    private LogServer server;
    private EsAnalyticsService service;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = LogServer.start();
        service = EsAnalyticsService.getInstance();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.stop();
    }

    private void init() {
        service.init(RuntimeEnvironment.getApplication());
    }

    private static AdEvent ad(String event, String sourcePlat, String sourcePosId) {
        AdEvent adEvent = new AdEvent();
        adEvent.setAdEvent(event);
        adEvent.setAdType("reward");
        adEvent.setAdScene("level");
        adEvent.setAdPlat("plat");
        adEvent.setAdPosId("pos");
        adEvent.setAdSourcePlat(sourcePlat);
        adEvent.setAdSourcePosId(sourcePosId);
        return adEvent;
    }

    private void login(String event) {
        LoginEvent loginEvent = new LoginEvent();
        loginEvent.setEvent(event);
        service.onLoginEvent(loginEvent);
    }

    private void pay(String event) {
        PayEvent payEvent = new PayEvent();
        payEvent.setPayEvent(event);
        payEvent.setZeusOrderId("z1");
        payEvent.setPrice(600);
        service.onPayEvent(payEvent);
    }

    @Test
    public void eventsAreDroppedUntilInit() throws Exception {
        service.onLaunchEvent();
        login("login");
        service.onAdEvent(ad("show_ad", "", ""));
        pay("channel_pay_success");
        drain();
        assertTrue(stored().isEmpty());

        init();
        service.onLaunchEvent();
        await(() -> server.received.size() == 1);
        assertEquals("login_log", server.received.get(0).optString("log_type"));
        assertEquals(List.of("launch"), events(contents(server.received)));
    }

    @Test
    public void adEventsBecomeIaaLogEntriesAndOnlyAdWatchUploadsAtOnce() throws Exception {
        init();
        service.onAdEvent(ad("sdk_req_ad", "", ""));
        service.onAdEvent(ad("sdk_req_ad_success", "src", "srcPos"));
        service.onAdEvent(ad("click_ad", null, null));
        service.onAdEvent(ad("play_finish", "", ""));
        service.onAdEvent(ad("close_ad", "", ""));
        drain();
        List<JSONObject> stored = stored();
        assertEquals(List.of("ad_get", "ad_get_success", "ad_click", "ad_success"), events(stored));
        assertEquals("plat", stored.get(0).optString("ad_source_plat"));
        assertEquals("pos", stored.get(0).optString("ad_source_pos_id"));
        assertEquals("src", stored.get(1).optString("ad_source_plat"));
        assertEquals("srcPos", stored.get(1).optString("ad_source_pos_id"));
        assertTrue(server.received.isEmpty());

        service.onAdEvent(ad("show_ad", "", ""));
        await(() -> server.received.size() == 5);
        assertEquals("ad_watch", events(contents(server.received)).get(4));
        assertTrue(server.received.stream().allMatch(e -> e.optString("log_type").equals("iaa_log")));
    }

    @Test
    public void loginAndLaunchEventsUploadAtOnceAndOthersAreDropped() throws Exception {
        init();
        login("");
        login("logout");
        login("login");
        login("login_success");
        login("login_failed");
        service.onLaunchEvent();
        await(() -> server.received.size() >= 4);
        assertEquals(List.of("login", "login_success", "login_failed", "launch"),
                events(contents(server.received)));
        assertEquals("com.renbelio.wsdcm", contents(server.received).get(0).optString("package_name"));
    }

    @Test
    public void payEventsBecomeIapLogEntriesAndOnlyChannelSuccessUploadsAtOnce() throws Exception {
        init();
        for (String event : new String[] {"zeus_call_pay", "channel_call_pay", "zeus_pay_failed",
                "channel_pay_cancel", "channel_pay_failed", "zeus_pay_order",
                "zeus_pay_order_failed", "zeus_pay_order_success", "zeus_pay_success",
                "cp_success", "refund"}) {
            pay(event);
        }
        drain();
        List<String> waiting = Arrays.asList("checkout_zeus", "checkout_channel",
                "checkout_zeus_failed", "pay_cancel", "pay_failed", "order_zeus",
                "order_zeus_failed", "order_zeus_success", "zeus_success", "cp_success");
        assertEquals(waiting, events(stored()));
        assertTrue(server.received.isEmpty());

        pay("channel_pay_success");
        await(() -> server.received.size() == 11);
        JSONObject last = contents(server.received).get(10);
        assertEquals("channel_success", last.optString("event_name"));
        assertEquals("z1", last.optString("sdk_order_id"));
        assertEquals(600, last.optInt("price"));
        assertEquals("CNY", last.optString("currency"));
    }

    @Test
    public void waitingEntriesUploadOnTheScheduleAndAreDeletedAfter200() throws Exception {
        init();
        service.onAdEvent(ad("sdk_req_ad", "", ""));
        drain();
        assertEquals(1, stored().size());
        await(() -> server.received.size() == 1);
        await(() -> stored().isEmpty());
    }

    @Test
    public void entriesStayWhenTheLogServerIsDownOrRefuses() throws Exception {
        server.stop();
        init();
        login("login");
        await(() -> logs("LogUploader").stream().anyMatch(m -> m.startsWith("[es upload failed]")));
        assertEquals(1, stored().size());

        HttpServer refusing = HttpServer.create(new InetSocketAddress("localhost", LogServer.port()), 0);
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        refusing.start();
        try {
            login("login_success");
            await(() -> logs("LogUploader").contains("[es upload] 2 entries, answer 500"));
            assertEquals(2, stored().size());
        } finally {
            refusing.stop(0);
            server = LogServer.start();
        }
    }

    @Test
    public void nothingIsUploadedAfterStop() throws Exception {
        init();
        service.stop();
        login("login");
        drain();
        Thread.sleep(300);
        assertTrue(server.received.isEmpty());
        assertEquals(1, stored().size());
    }
}
