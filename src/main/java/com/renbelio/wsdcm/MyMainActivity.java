/*
 * Acts as the Unity game's Android activity and connects it to the Zeus platform, ads and
 * analytics SDKs. onCreate stores the activity in the static Instance, initializes the platform
 * and then the ads SDK, and preloads full-screen, reward and native ads. The public methods show
 * or hide those ads, report level events and read remote switches. Ad pacing rests on shared
 * state: showAdTime holds the second of the last full-screen or reward close and blocks
 * interstitials for 30 seconds, while isPauseGame and isShowAd decide in onResume whether a resume
 * interstitial appears. Activity lifecycle callbacks are forwarded to ZeusPlatform.Lifecycle.
 */
package com.renbelio.wsdcm;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.Display;
import android.view.KeyEvent;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;
import com.zeus.ads.api.ZeusAds;
import com.zeus.ads.api.banner.BannerGravity;
import com.zeus.ads.api.banner.ZeusBannerAd;
import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;
import com.zeus.ads.api.fullscreenvideo.ZeusFullScreenVideoAd;
import com.zeus.ads.api.interstitial.ZeusInterstitialAd;
import com.zeus.ads.api.nativead.ZeusNativeAd;
import com.zeus.ads.api.plugin.AdPlatform;
import com.zeus.ads.api.reward.IRewardVideoAdListener;
import com.zeus.ads.api.reward.ZeusRewardVideoAd;
import com.zeus.analytics.api.ZeusAnalytics;
import com.zeus.core.api.ZeusPlatform;
import com.zeus.core.api.base.OnRewardCallback;
import com.zeus.user.api.ZeusUser;

import java.util.HashMap;

public class MyMainActivity extends UnityPlayerActivity {
    /**
     * Set in onCreate before super.onCreate. Static helpers such as gotoWifiSetting dereference
     * it, so they fail if called before the activity is created.
     */
    public static MyMainActivity Instance;
    private static String TAG = "MyMainActivity";
    /**
     * True between onPause and the next onResume. This lets onResume tell a return from background
     * apart from the first resume after onCreate.
     */
    private boolean isPauseGame = false;
    public static final String channel_name = "oppo";

    private boolean isTest = false;
    private boolean isLocalTime = false;
    private boolean isShowAd = false;// 是否正在展示广告，恢复时不再弹插屏
    /**
     * Epoch seconds of the last full-screen or reward ad close. It starts at 0, so the first
     * interstitial request never falls inside the 30-second window.
     */
    private long showAdTime = 0;

    public boolean isUseLocalTime(){
        return isLocalTime;
    }

    public void onLevelFinish(String levelName) {
        ZeusAnalytics.getInstance().onLevelFinish(levelName);
    }

    public void onLevelStart(String levelName, String time) {
        ZeusAnalytics.getInstance().onLevelStart(levelName, time);
    }

    public void onLevelGiveUp(String levelName) {
        ZeusAnalytics.getInstance().onLevelGiveUp(levelName);
    }

    public void unlockLevel(String levelName) {
        ZeusAnalytics.getInstance().onUnlockLevel(levelName);
    }


    public int getInterAdSec(){
        return 20;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so Instance is already set while the superclass builds
        // the Unity player.
        Instance = this;
        super.onCreate(savedInstanceState);

        System.out.println("MyMainActivity.onCreate...");
        // Runtime permission checks exist only from API 23. Below that level, no permission is
        // added here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {//没有这个权限才自己加
                ZeusPlatform.getInstance().addPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }

        // The platform is initialized before the ads SDK, and both are initialized before any ad
        // load below.
        ZeusPlatform.getInstance().init(this);
        ZeusAds.getInstance().init(this);
        ZeusFullScreenVideoAd.getInstance().setAdListener(new IFullScreenVideoAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String s) {

            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String s) {

            }

            @Override
            public void onAdClose(AdPlatform adPlatform, String s) {
                // Stamps the close time in seconds for the 30-second interstitial cooldown. It
                // then preloads the next full-screen ad so showInterstitialAd can usually show at
                // once.
                showAdTime = System.currentTimeMillis() / 1000;
                ZeusFullScreenVideoAd.getInstance().load(MyMainActivity.this);
            }

            @Override
            public void onVideoPlayStart() {

            }

            @Override
            public void onVideoPlayFinish() {

            }

            @Override
            public void onAdError(int i, String s) {

            }
        });
        // Preloads three ad kinds at startup. Banner and interstitial ads are not preloaded here.
        ZeusFullScreenVideoAd.getInstance().load(this);
        ZeusRewardVideoAd.getInstance().load(this);
        ZeusNativeAd.getInstance().load(this);
    }

    public static void gotoWifiSetting() {
        // Opens the wireless settings screen through the static Instance, so it needs onCreate to
        // have run.
        Instance.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
    }

    public static int networkCheckSec(){
        return 60;
    }

    public String getGameChannel(){
        return channel_name;
    }
    // 振动
    public void zhendong() {
        // Vibrates for 500 milliseconds. When the service is absent, nothing happens.
        Vibrator vibrator = getApplicationContext().getSystemService(Vibrator.class);
        if (vibrator != null){
            vibrator.vibrate(500);
        }
    }

    public boolean isABCDEFG() {
        return false;
    }

    public void appLog(String json, HashMap param) {
        System.out.println("MyMainActivity.appLog.name = " + json);
    }

    public void yonghuZhongXin() {
        ZeusPlatform.getInstance().showUserCenter(this);
    }

    public void showNative() {
        // Hides the banner and any current native ad first, so at most one of them is on screen.
        hiddenBanner();
        hiddenNative();
        Display dis = this.getWindowManager().getDefaultDisplay();
        int width = dis.getWidth();
        int height = dis.getHeight();
        // The native ad takes the bottom 35% of the display. For a 1080x2000 display, ad_h is 700,
        // and the ad is placed at x 0, y 1300 with width 1080.
        int ad_h = (int) (height * .35f);
        if (ZeusNativeAd.getInstance().isReady()){// 已缓存，直接显示
            ZeusNativeAd.getInstance().show(this, "page",0,height - ad_h,width,ad_h);
        }else {
            // When no ad is cached, this only starts a load and shows nothing. A later call to
            // showNative is needed to display it.
            ZeusNativeAd.getInstance().load(this);
        }
    }
    public void hiddenNative() {
        ZeusNativeAd.getInstance().hide();
    }

    public void showBanner() {
        // Clears the native ad first so the banner and native ad never overlap.
        hiddenNative();
        hiddenBanner();
        ZeusBannerAd.getInstance().show(this, BannerGravity.BOTTOM,"main");
    }

    public void hiddenBanner() {
        ZeusBannerAd.getInstance().hide();
    }

    public void showMoreGame() {
        ZeusUser.getInstance().leisureGameSubject();
    }

    public boolean hasMoreGame() {
        // Compares the runtime channel with channel_name case-insensitively, so any casing of the
        // constant matches.
        return ZeusPlatform.getInstance().getChannelName().equalsIgnoreCase(channel_name);
    }

    /**
     * 是否有视频
     */
    public boolean isRewardReady() {
        // Not just a query: when no reward video is cached, it also starts a load and reports
        // false. Polling this method therefore keeps a load going.
        if (ZeusRewardVideoAd.getInstance().isReady()){
            return true;
        }else {
            ZeusRewardVideoAd.getInstance().load(this);
            return false;
        }
    }

    /**
     * 是否展示激励视频入口
     */
    public boolean isShowRewardAd() {
        // Checks run in order: the test flag, then whether the ad SDK includes ads at all, then
        // the remote switch "incentive_ad_2".
        if (isTest) {
            return true;
        }
        if (!ZeusAds.getInstance().isIncludeAd()) {
            return false;
        }
        return ZeusPlatform.getInstance().getSwitchState("incentive_ad_2");
    }

    public boolean isShowExitGame() {
        return true;
    }

    public void exitGame() {
        ZeusPlatform.getInstance().exitGame();
    }

    public void clickRewardBtn(String json){
        ZeusAds.getInstance().gameUiClick(json);
    }

    public void showRewardBtn(String json){
        ZeusAds.getInstance().gameUiShow(json);
    }

    // 是否显示评价好评
    public boolean isShowPingjia() {
        // Reads the remote switch on each call.
        return ZeusPlatform.getInstance().getSwitchState("showMarket");
    }
    // 评价好评
    public void gotoPingjia() {
        // The result callback is empty, so rating grants nothing to the game.
        ZeusPlatform.getInstance().gotoMarket(new OnRewardCallback() {
            @Override
            public void onReward(String s) {
            }
        });
    }

    /**
     广告事件
     */
    public void showInterstitialAd(String scene) {
        // With a close at 1000 s, a request at 1020 s gives 20 < 30 and returns, while one at 1031
        // s shows. Returning here leaves isShowAd unchanged.
        if (System.currentTimeMillis() / 1000 - showAdTime < 30) {//30秒时间内不展示回调关闭
            return;
        }
        // Set before showing so the pause and resume caused by the ad do not bring up a resume
        // interstitial.
        isShowAd = true;

        if (ZeusFullScreenVideoAd.getInstance().isReady()) {
            ZeusFullScreenVideoAd.getInstance().show(this, scene);
        } else {
            // Falls back to loading and showing in one step when nothing is cached.
            ZeusFullScreenVideoAd.getInstance().loadAndShow(this, scene);
        }

    }
    /**
     广告事件
     */
    public void showReward(String scene) {
        // Replaces the reward listener on every call, so only the listener from the latest call is
        // active.
        ZeusRewardVideoAd.getInstance().setAdListener(new IRewardVideoAdListener() {
            @Override
            public void onAdLoaded() {
                // 奖励视频加载成功
            }

            @Override
            public void onAdShow(AdPlatform adPlatform, String s) {
                // 奖励视频开始播放
            }

            @Override
            public void onAdClick(AdPlatform adPlatform, String s) {

            }

            // Stamps the close time so interstitials are also held off for 30 seconds after a
            // reward video. Unlike the full-screen listener, it does not reload; reloads come from
            // onCreate and isRewardReady.
            @Override
            public void onAdClose(AdPlatform adPlatform, String s) {
                // 奖励视频关闭
                showAdTime = System.currentTimeMillis() / 1000;
            }

            @Override
            public void onVideoPlayStart() {
                // 视频播放开始
            }

            @Override
            public void onVideoPlayFinish() {
                // 视频播放结束
            }

            @Override
            public void onAdError(int i, String s) {
                // 奖励视频加载失败
            }

            @Override
            public void onAdReward() {
                // 视频播放完成，获得奖励
                UnityPlayer.UnitySendMessage( "Advertise", "onAdReward","");
            }

            @Override
            public void onAdRewardFailed() {
                // 视频播放失败，未获得奖励
            }
        });

        // Marked before showing so the resume after the video skips the resume interstitial.
        isShowAd = true;
        ZeusRewardVideoAd.getInstance().show(this,scene);
    }

    @Override
    public void onPause() {
        super.onPause();
        ZeusPlatform.Lifecycle.onPause();
        // Recorded after the pause is forwarded, and read by onResume.
        isPauseGame = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZeusPlatform.Lifecycle.onDestroy();

        // Releases the banner, full-screen, interstitial and reward ad singletons after the
        // platform's destroy hook.
        ZeusBannerAd.getInstance().destroy();
        ZeusFullScreenVideoAd.getInstance().destroy();
        ZeusInterstitialAd.getInstance().destroy();
        ZeusRewardVideoAd.getInstance().destroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        ZeusPlatform.Lifecycle.onResume();

        // A resume interstitial appears only after a real pause that no ad from this class caused.
        // For example, going home and back gives true && !false and shows "ResumeGame".
        if(isPauseGame && !isShowAd){
            ZeusInterstitialAd.getInstance().loadAndShow(this,"ResumeGame");
        }
        // Both flags are cleared on every resume, so isShowAd covers only one pause and resume
        // cycle.
        isPauseGame = false;
        isShowAd = false;
    }

    @Override
    public void onRestart() {
        super.onRestart();
        ZeusPlatform.Lifecycle.onRestart();
    }

    @Override
    public void onStart() {
        super.onStart();
        ZeusPlatform.Lifecycle.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        ZeusPlatform.Lifecycle.onStop();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ZeusPlatform.Lifecycle.onNewIntent(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ZeusPlatform.Lifecycle.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ZeusPlatform.Lifecycle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards the result only to the platform lifecycle.
        ZeusPlatform.Lifecycle.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to the platform exit flow and returns false without calling super, so
        // the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitGame();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
