// Stand-in for the Zeus SDK's ads entry: ads are included; the game's UI
// events are only logged.
package com.zeus.ads.api;

import android.app.Activity;
import android.util.Log;

public class ZeusAds {
    private static final ZeusAds instance = new ZeusAds();

    public static ZeusAds getInstance() {
        return instance;
    }

    public void init(Activity activity) {
        Log.d("ZeusAds", "init");
    }

    public boolean isIncludeAd() {
        return true;
    }

    public void gameUiClick(String json) {
        Log.d("ZeusAds", "gameUiClick " + json);
    }

    public void gameUiShow(String json) {
        Log.d("ZeusAds", "gameUiShow " + json);
    }
}
