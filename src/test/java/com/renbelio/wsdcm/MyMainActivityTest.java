package com.renbelio.wsdcm;

import static com.zeus.analytics.es.service.TestSupport.await;
import static com.zeus.analytics.es.service.TestSupport.contents;
import static com.zeus.analytics.es.service.TestSupport.events;
import static com.zeus.analytics.es.service.TestSupport.logs;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyEvent;

import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.fullscreenvideo.ZeusFullScreenVideoAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.nativead.ZeusNativeAd;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.analytics.es.service.TestSupport;

import logserver.LogServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyMainActivityTest {
    private LogServer server;
    private ActivityController<MyMainActivity> controller;
    private MyMainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = LogServer.start();
        controller = Robolectric.buildActivity(MyMainActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.reset();
        server.stop();
    }

    /** The manifest's meta-data as the platform reads it. */
    private Bundle settings() {
        return shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
    }

    private long count(String tag, String msg) {
        return logs(tag).stream().filter(msg::equals).count();
    }

    @Test
    public void startAsksForStorageLoadsAdsAndLogsTheLaunch() throws Exception {
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(ZeusFullScreenVideoAd.getInstance().isReady());
        assertTrue(ZeusRewardVideoAd.getInstance().isReady());
        assertTrue(ZeusNativeAd.getInstance().isReady());
        await(() -> events(contents(server.received)).contains("launch"));
    }

    @Test
    public void levelEventsReachZeusAnalytics() {
        activity.onLevelStart("1", "10");
        activity.onLevelFinish("1");
        activity.onLevelGiveUp("2");
        activity.unlockLevel("3");
        assertEquals(List.of("onLevelStart 1 10", "onLevelFinish 1", "onLevelGiveUp 2",
                "onUnlockLevel 3"), logs("ZeusAnalytics"));
    }

    @Test
    public void gameSettings() {
        assertEquals(20, activity.getInterAdSec());
        assertEquals(60, MyMainActivity.networkCheckSec());
        assertEquals("oppo", activity.getGameChannel());
        assertFalse(activity.isABCDEFG());
        assertTrue(activity.isShowExitGame());
        assertFalse(activity.isUseLocalTime());
    }

    @Test
    public void platformScreensOpen() {
        MyMainActivity.gotoWifiSetting();
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        activity.yonghuZhongXin();
        assertEquals(List.of("showUserCenter"), logs("ZeusPlatform").stream()
                .filter(m -> m.startsWith("show")).toList());
        activity.showMoreGame();
        assertEquals(List.of("leisureGameSubject"), logs("ZeusUser"));
    }

    @Test
    public void zhendongVibratesFor500Ms() {
        activity.zhendong();
        assertEquals(500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void nativeAdFillsTheBottom35PercentOrStartsALoad() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        int height = display.getHeight();
        int adHeight = (int) (height * .35f);
        activity.showNative();
        assertEquals(List.of("banner hide", "native hide", "native show page 0 "
                + (height - adHeight) + " " + display.getWidth() + " " + adHeight), logs("ZeusAds")
                .stream().filter(m -> m.startsWith("banner") || m.startsWith("native")).toList());
        assertFalse(ZeusNativeAd.getInstance().isReady());

        activity.showNative();
        assertTrue(ZeusNativeAd.getInstance().isReady());
        assertEquals(1, logs("ZeusAds").stream().filter(m -> m.startsWith("native show")).count());
        activity.hiddenNative();
        assertEquals(3, count("ZeusAds", "native hide"));
    }

    @Test
    public void bannerShowsAtTheBottomOfMain() {
        activity.showBanner();
        activity.hiddenBanner();
        assertEquals(List.of("native hide", "banner hide", "banner show main BOTTOM", "banner hide"),
                logs("ZeusAds").stream().filter(m -> m.startsWith("banner") || m.startsWith("native"))
                        .toList());
    }

    @Test
    public void hasMoreGameOnlyForTheOppoChannelInAnyCase() {
        assertTrue(activity.hasMoreGame());
        settings().putString("zeus_channel", "OPPO");
        assertTrue(activity.hasMoreGame());
        settings().putString("zeus_channel", "vivo");
        assertFalse(activity.hasMoreGame());
    }

    @Test
    public void rewardVideoRewardsTheGameAndStartsTheCooldown() {
        assertTrue(activity.isShowRewardAd());
        assertTrue(activity.isRewardReady());
        activity.showReward("level");
        assertEquals(List.of("Advertise onAdReward "), logs("Unity"));
        assertFalse(activity.isRewardReady());
        assertTrue(ZeusRewardVideoAd.getInstance().isReady());

        activity.showInterstitialAd("pass");
        assertEquals(0, count("ZeusAds", "fullscreen show pass"));
    }

    @Test
    public void rewardEntryNeedsItsRemoteSwitch() {
        settings().putBoolean("incentive_ad_2", false);
        assertFalse(activity.isShowRewardAd());
    }

    @Test
    public void interstitialLoadsWhenNeededAndWaits30SecondsAfterAClose() {
        ZeusFullScreenVideoAd.getInstance().destroy();
        activity.showInterstitialAd("pass");
        assertEquals(1, count("ZeusAds", "fullscreen show pass"));
        assertTrue(ZeusFullScreenVideoAd.getInstance().isReady());

        activity.showInterstitialAd("pass");
        assertEquals(1, count("ZeusAds", "fullscreen show pass"));
    }

    @Test
    public void resumeInterstitialOnlyAfterARealPause() {
        activity.showInterstitialAd("pass");
        controller.pause().resume();
        assertEquals(0, count("ZeusAds", "interstitial show ResumeGame"));
        controller.pause().resume();
        assertEquals(1, count("ZeusAds", "interstitial show ResumeGame"));
    }

    @Test
    public void rewardButtonsReachZeusAds() {
        activity.clickRewardBtn("{\"id\":1}");
        activity.showRewardBtn("{\"id\":2}");
        assertEquals(List.of("gameUiClick {\"id\":1}", "gameUiShow {\"id\":2}"), logs("ZeusAds")
                .stream().filter(m -> m.startsWith("gameUi")).toList());
    }

    @Test
    public void ratingOpensTheMarketPage() {
        assertTrue(activity.isShowPingjia());
        activity.gotoPingjia();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.renbelio.wsdcm", intent.getDataString());
    }

    @Test
    public void backKeyLeavesTheExitToThePlatform() {
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesThePlatformAndDestroyDropsTheAds() {
        ZeusBannerAd.getInstance().load(activity);
        ZeusInterstitialAd.getInstance().load(activity);
        controller.pause().stop().destroy();
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy"),
                logs("ZeusPlatform"));
        assertFalse(ZeusBannerAd.getInstance().isReady());
        assertFalse(ZeusFullScreenVideoAd.getInstance().isReady());
        assertFalse(ZeusInterstitialAd.getInstance().isReady());
        assertFalse(ZeusRewardVideoAd.getInstance().isReady());
    }
}
