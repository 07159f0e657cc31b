// Stand-in for the Zeus SDK's analytics API: only logs the level events.
package com.zeus.analytics.api;

import android.util.Log;

public class ZeusAnalytics {
    private static final String TAG = "ZeusAnalytics";
    private static final ZeusAnalytics instance = new ZeusAnalytics();

    public static ZeusAnalytics getInstance() {
        return instance;
    }

    public void onLevelStart(String levelName, String time) {
        Log.d(TAG, "onLevelStart " + levelName + " " + time);
    }

    public void onLevelFinish(String levelName) {
        Log.d(TAG, "onLevelFinish " + levelName);
    }

    public void onLevelGiveUp(String levelName) {
        Log.d(TAG, "onLevelGiveUp " + levelName);
    }

    public void onUnlockLevel(String levelName) {
        Log.d(TAG, "onUnlockLevel " + levelName);
    }
}
