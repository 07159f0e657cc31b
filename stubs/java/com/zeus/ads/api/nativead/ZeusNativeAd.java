// Stand-in for the Zeus SDK's native ad; see StandInAd.
package com.zeus.ads.api.nativead;

import android.app.Activity;

import com.zeus.ads.api.plugin.StandInAd;

public class ZeusNativeAd extends StandInAd {
    private static ZeusNativeAd instance;

    private ZeusNativeAd() {
        super("native");
    }

    public static synchronized ZeusNativeAd getInstance() {
        if (instance == null) {
            instance = new ZeusNativeAd();
        }
        return instance;
    }

    public void show(Activity activity, String scene, int x, int y, int width, int height) {
        shown(scene, " " + x + " " + y + " " + width + " " + height);
    }
}
