// Stand-in for the Zeus SDK's platform: sign-in, user centre and remote
// switches are not rebuilt. It asks for the permissions it collected, starts the ES analytics
// plug-in, and reads the channel and the switches from the app's manifest meta-data.
package com.zeus.core.api;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.zeus.analytics.es.service.EsAnalyticsService;
import com.zeus.core.api.base.OnRewardCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ZeusPlatform {
    private static final String TAG = "ZeusPlatform";
    private static ZeusPlatform instance;
    private final List<String> permissions = new ArrayList<>();
    private Activity activity;

    public static synchronized ZeusPlatform getInstance() {
        if (instance == null) {
            instance = new ZeusPlatform();
        }
        return instance;
    }

    public void addPermission(String permission) {
        permissions.add(permission);
    }

    public void init(Activity activity) {
        this.activity = activity;
        if (!permissions.isEmpty()) {
            activity.requestPermissions(permissions.toArray(new String[0]), 1);
        }
        EsAnalyticsService.getInstance().init(activity);
        EsAnalyticsService.getInstance().onLaunchEvent();
    }

    private Bundle settings() {
        try {
            Bundle metaData = activity.getPackageManager().getApplicationInfo(
                    activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    public String getChannelName() {
        return settings().getString("zeus_channel", "");
    }

    /** A remote switch is one boolean meta-data; absent means off. */
    public boolean getSwitchState(String key) {
        return settings().getBoolean(key);
    }

    public void showUserCenter(Activity activity) {
        Log.d(TAG, "showUserCenter");
    }

    public void exitGame() {
        activity.finish();
    }

    public void gotoMarket(OnRewardCallback callback) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
        // The callback gets an empty result as soon as the store page is asked for, without
        // waiting on what the user does there.
        callback.onReward("");
    }

    /** Each Android callback of the host activity, logged with what it got. */
    public static class Lifecycle {
        public static void onPause() {
            Log.d(TAG, "onPause");
        }

        public static void onDestroy() {
            Log.d(TAG, "onDestroy");
        }

        public static void onResume() {
            Log.d(TAG, "onResume");
        }

        public static void onRestart() {
            Log.d(TAG, "onRestart");
        }

        public static void onStart() {
            Log.d(TAG, "onStart");
        }

        public static void onStop() {
            Log.d(TAG, "onStop");
        }

        public static void onNewIntent(Intent intent) {
            Log.d(TAG, "onNewIntent " + intent);
        }

        public static void onActivityResult(int requestCode, int resultCode, Intent data) {
            Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
        }

        public static void onConfigurationChanged(Configuration newConfig) {
            Log.d(TAG, "onConfigurationChanged " + newConfig);
        }

        public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                int[] grantResults) {
            Log.d(TAG, "onRequestPermissionsResult " + requestCode + " "
                    + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
        }
    }
}
