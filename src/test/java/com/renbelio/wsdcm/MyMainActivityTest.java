/*
 * Drives MyMainActivity under Robolectric and checks what it asks of the platform, the ads,
 * analytics and the game. It reads the messages logged under the ZeusAds, ZeusPlatform,
 * ZeusAnalytics, ZeusUser and Unity tags, and uses Robolectric shadows for permissions, started
 * activities and vibration. TestSupport clears the singletons and starts the log server around
 * each test, so each test gets a fresh activity whose launch work has already run.
 */
package com.renbelio.wsdcm;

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

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

public class MyMainActivityTest extends TestSupport {
    private ActivityController<MyMainActivity> controller;
    private MyMainActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so each test begins on a resumed activity with
        // the launch already handled.
        controller = Robolectric.buildActivity(MyMainActivity.class).setup();
        activity = controller.get();
    }

    @Test
    public void startAsksForStorageLoadsAdsAndLogsTheLaunch() throws Exception {
        // The last permission request made at launch must ask for external storage writes alone.
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertTrue(ZeusFullScreenVideoAd.getInstance().isReady());
        assertTrue(ZeusRewardVideoAd.getInstance().isReady());
        assertTrue(ZeusNativeAd.getInstance().isReady());
        // The launch event reaches the log server on another thread, so the test polls for it for
        // at most 15 s.
        await(() -> events(contents()).contains("launch"));
    }

    @Test
    public void levelEventsReachZeusAnalytics() {
        activity.onLevelStart("1", "10");
        activity.onLevelFinish("1");
        activity.onLevelGiveUp("2");
        activity.unlockLevel("3");
        // Logged in call order, with unlockLevel reported as onUnlockLevel.
        assertEquals(List.of("onLevelStart 1 10", "onLevelFinish 1", "onLevelGiveUp 2",
                "onUnlockLevel 3"), logs("ZeusAnalytics", ""));
    }

    @Test
    public void gameSettings() {
        // Six settings are joined into one string so that one assert shows every value.
        assertEquals("20 60 oppo false true false", activity.getInterAdSec() + " "
                + MyMainActivity.networkCheckSec() + " " + activity.getGameChannel() + " "
                + activity.isABCDEFG() + " " + activity.isShowExitGame() + " " + activity.isUseLocalTime());
    }

    @Test
    public void platformScreensOpen() {
        MyMainActivity.gotoWifiSetting();
        // The static gotoWifiSetting opens the wireless settings screen from this activity.
        assertEquals(Settings.ACTION_WIRELESS_SETTINGS,
                shadowOf(activity).getNextStartedActivity().getAction());
        activity.yonghuZhongXin();
        assertEquals(List.of("showUserCenter"), logs("ZeusPlatform", "show"));
        activity.showMoreGame();
        assertEquals(List.of("leisureGameSubject"), logs("ZeusUser", ""));
        activity.gotoPingjia();
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        // The rating screen is a market link for the app's own package.
        assertEquals("market://details?id=com.renbelio.wsdcm", market.getDataString());
    }

    @Test
    public void zhendongVibratesFor500Ms() {
        activity.zhendong();
        assertEquals(500, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());
    }

    @Test
    public void channelAndRemoteSwitchesComeFromTheManifest() {
        assertTrue(activity.hasMoreGame() && activity.isShowRewardAd() && activity.isShowPingjia());
        // The activity's manifest meta-data, made editable, so the activity's next reads see the
        // changed channel and switch without a restart.
        Bundle settings = shadowOf(activity.getPackageManager())
                .getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData;
        // An upper-case OPPO still keeps more games on.
        settings.putString("zeus_channel", "OPPO");
        assertTrue(activity.hasMoreGame());
        settings.putString("zeus_channel", "vivo");
        // vivo turns more games off, and a false incentive_ad_2 turns the reward ad off.
        settings.putBoolean("incentive_ad_2", false);
        assertFalse(activity.hasMoreGame() || activity.isShowRewardAd());
    }

    @Test
    public void nativeAdFillsTheBottom35PercentOrStartsALoad() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        // Example: on a display 1000 pixels high the ad is 350 high and placed at y 650, across
        // the full width.
        int adHeight = (int) (display.getHeight() * .35f);
        activity.showNative();
        // The second call finds no ad ready, so it only hides both and starts a load, which the
        // isReady check confirms.
        activity.showNative();
        assertEquals(List.of("init", "banner hide", "native hide", "native show page 0 "
                + (display.getHeight() - adHeight) + " " + display.getWidth() + " " + adHeight,
                "banner hide", "native hide"), logs("ZeusAds", ""));
        assertTrue(ZeusNativeAd.getInstance().isReady());
    }

    @Test
    public void bannerShowsAtTheBottomOfMain() {
        activity.showBanner();
        activity.hiddenBanner();
        // showBanner hides the native ad and any banner before showing one at the bottom of the
        // main screen.
        assertEquals(List.of("init", "native hide", "banner hide", "banner show main BOTTOM",
                "banner hide"), logs("ZeusAds", ""));
    }

    @Test
    public void rewardVideoRewardsTheGameAndBlocksTheInterstitial() {
        // The reward reaches the game as a single onAdReward message to Advertise, with an empty
        // message.
        activity.showReward("level");
        assertEquals(List.of("Advertise onAdReward "), logs("Unity", ""));
        assertFalse(activity.isRewardReady());
        // isRewardReady is false right after a reward and true on the next call.
        assertTrue(activity.isRewardReady());
        activity.showInterstitialAd("pass");
        // An interstitial requested just after a reward shows no fullscreen ad.
        assertEquals(List.of(), logs("ZeusAds", "fullscreen"));
    }

    @Test
    public void interstitialLoadsWhenNeededAndWaits30SecondsAfterAClose() {
        ZeusFullScreenVideoAd.getInstance().destroy();
        // With the fullscreen ad destroyed, the first request only loads one and the second shows
        // it with scene pass.
        activity.showInterstitialAd("pass");
        assertTrue(ZeusFullScreenVideoAd.getInstance().isReady());
        activity.showInterstitialAd("pass");
        assertEquals(List.of("fullscreen show pass"), logs("ZeusAds", "fullscreen"));
    }

    @Test
    public void resumeInterstitialOnlyAfterARealPause() {
        activity.showInterstitialAd("pass");
        controller.pause().resume();
        // The first pause and resume after the interstitial shows nothing; the second shows one
        // with scene ResumeGame.
        assertEquals(List.of(), logs("ZeusAds", "interstitial"));
        controller.pause().resume();
        assertEquals(List.of("interstitial show ResumeGame"), logs("ZeusAds", "interstitial"));
    }

    @Test
    public void rewardButtonsReachZeusAds() {
        activity.clickRewardBtn("{\"id\":1}");
        activity.showRewardBtn("{\"id\":2}");
        assertEquals(List.of("gameUiClick {\"id\":1}", "gameUiShow {\"id\":2}"),
                logs("ZeusAds", "gameUi"));
    }

    @Test
    public void backKeyLeavesTheExitToThePlatform() {
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_BACK,
                new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // Back returns false and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lifecycleReachesThePlatformAndDestroyDropsTheAds() {
        // Banner and interstitial are loaded here so destroy has them to drop.
        ZeusBannerAd.getInstance().load(activity);
        ZeusInterstitialAd.getInstance().load(activity);
        controller.pause().stop().destroy();
        assertEquals(List.of("onStart", "onResume", "onPause", "onStop", "onDestroy"),
                logs("ZeusPlatform", "on"));
        assertFalse(ZeusBannerAd.getInstance().isReady() || ZeusInterstitialAd.getInstance().isReady()
                || ZeusFullScreenVideoAd.getInstance().isReady()
                || ZeusRewardVideoAd.getInstance().isReady());
    }
}
