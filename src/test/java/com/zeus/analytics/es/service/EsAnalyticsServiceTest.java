/*
 * Runs EsAnalyticsService end to end. Events enter through onAdEvent, onLoginEvent, onPayEvent and
 * onLaunchEvent, are stored through LogSender, and are uploaded by LogUploader to the LogServer
 * started for each test. stored() reads the store directly once drain has let the service's posted
 * work finish, and received() and server.received show what the server got.
 */
package com.zeus.analytics.es.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.zeus.analytics.impl.ifc.entity.AdEvent;
import com.zeus.analytics.impl.ifc.entity.LoginEvent;
import com.zeus.analytics.impl.ifc.entity.PayEvent;

import logserver.LogServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.List;

public class EsAnalyticsServiceTest extends TestSupport {
    private EsAnalyticsService service;

    @Before
    public void setUp() {
        // A fresh service for each test, since TestSupport clears its instance field.
        service = EsAnalyticsService.getInstance();
    }

    private void init() {
        service.init(RuntimeEnvironment.getApplication());
    }

    private void ad(String event, String sourcePlat, String sourcePosId) {
        AdEvent adEvent = new AdEvent();
        adEvent.setAdEvent(event);
        // Platform and position are always plat and pos, so a test can see them fill in empty
        // source fields.
        adEvent.setAdPlat("plat");
        adEvent.setAdPosId("pos");
        adEvent.setAdSourcePlat(sourcePlat);
        adEvent.setAdSourcePosId(sourcePosId);
        service.onAdEvent(adEvent);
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

    private List<String> received() {
        return events(contents());
    }

    @Test
    public void eventsAreDroppedUntilInit() throws Exception {
        service.onLaunchEvent();
        login("login");
        ad("show_ad", "", "");
        pay("channel_pay_success");
        drain();
        // Events sent before init leave nothing in the store.
        assertEquals(List.of(), stored());
        init();
        service.onLaunchEvent();
        await(() -> received().equals(List.of("launch")));
    }

    @Test
    public void adEventsBecomeIaaLogEntriesAndOnlyAdWatchUploadsAtOnce() throws Exception {
        init();
        ad("sdk_req_ad", "", "");
        ad("sdk_req_ad_success", "src", "srcPos");
        ad("click_ad", null, null);
        ad("play_finish", "", "");
        ad("close_ad", "", "");
        drain();
        List<JSONObject> stored = stored();
        // Five ad events give four entries: names are mapped, such as sdk_req_ad to ad_get, and
        // close_ad is not stored.
        assertEquals(List.of("ad_get", "ad_get_success", "ad_click", "ad_success"), events(stored));
        // Empty source fields take the ad's own platform and position; set ones are kept.
        assertEquals("plat pos src srcPos", stored.get(0).optString("ad_source_plat") + " "
                + stored.get(0).optString("ad_source_pos_id") + " "
                + stored.get(1).optString("ad_source_plat") + " " + stored.get(1).optString("ad_source_pos_id"));
        // None of these uploads at once; they wait for the scheduled round.
        assertEquals(List.of(), server.received);

        ad("show_ad", "", "");
        // show_ad is stored as ad_watch and uploads all five waiting entries at once.
        await(() -> received().size() == 5 && received().get(4).equals("ad_watch"));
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
        await(() -> received().size() >= 4);
        // An empty event and logout are dropped, and the launch also goes out as a login_log
        // entry.
        assertEquals(List.of("login", "login_success", "login_failed", "launch"), received());
        assertTrue(server.received.stream().allMatch(e -> e.optString("log_type").equals("login_log")));
    }

    @Test
    public void payEventsBecomeIapLogEntriesAndOnlyChannelSuccessUploadsAtOnce() throws Exception {
        init();
        for (String event : new String[] {"zeus_call_pay", "channel_call_pay", "zeus_pay_failed",
                "channel_pay_cancel", "channel_pay_failed", "zeus_pay_order", "zeus_pay_order_failed",
                "zeus_pay_order_success", "zeus_pay_success", "cp_success", "refund"}) {
            pay(event);
        }
        drain();
        // Eleven pay events give ten entries; refund is dropped.
        assertEquals(List.of("checkout_zeus", "checkout_channel", "checkout_zeus_failed", "pay_cancel",
                "pay_failed", "order_zeus", "order_zeus_failed", "order_zeus_success", "zeus_success",
                "cp_success"), events(stored()));
        assertEquals(List.of(), server.received);

        pay("channel_pay_success");
        // channel_pay_success uploads the ten waiting entries along with its own.
        await(() -> server.received.size() == 11);
        JSONObject last = contents().get(10);
        // The test expects CNY even though pay() sets no currency.
        assertEquals("channel_success z1 600 CNY iap_log", last.optString("event_name") + " "
                + last.optString("sdk_order_id") + " " + last.optInt("price") + " "
                + last.optString("currency") + " " + server.received.get(10).optString("log_type"));
    }

    @Test
    public void waitingEntriesUploadOnTheScheduleAndAreDeletedAfter200() throws Exception {
        init();
        ad("sdk_req_ad", "", "");
        drain();
        assertEquals(1, stored().size());
        // await polls for up to 15 s, long enough for the first scheduled round at 10 s.
        await(() -> server.received.size() == 1);
        // The 200 from LogServer lets the round delete the sent entry.
        await(() -> stored().isEmpty());
    }

    @Test
    public void entriesStayWhenTheLogServerIsDownOrRefuses() throws Exception {
        server.stop();
        init();
        login("login");
        // With no server listening, the immediate upload fails and the entry stays.
        await(() -> !logs("LogUploader", "[es upload failed]").isEmpty());
        assertEquals(1, stored().size());

        // A server on the same port that answers 500 to everything.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("localhost", LogServer.port()), 0);
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        refusing.start();
        login("login_success");
        // The upload for login_success sends both waiting entries and gets 500, so both stay.
        await(() -> !logs("LogUploader", "[es upload] 2 entries, answer 500").isEmpty());
        refusing.stop(0);
        assertEquals(2, stored().size());
        // Starts a LogServer again so that TestSupport's after-step has one to stop.
        server = LogServer.start();
    }

    @Test
    public void nothingIsUploadedAfterStop() throws Exception {
        init();
        service.stop();
        login("login");
        drain();
        // Gives any round that might still run time to do so; none may reach the server.
        Thread.sleep(300);
        assertEquals(List.of(), server.received);
        assertEquals(1, stored().size());
    }
}
