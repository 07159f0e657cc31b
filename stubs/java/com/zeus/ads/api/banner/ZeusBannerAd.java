// Stand-in for the Zeus SDK's banner ad; see StandInAd.
package com.zeus.ads.api.banner;

import android.app.Activity;

import com.zeus.ads.api.plugin.StandInAd;

public class ZeusBannerAd extends StandInAd {
    private static ZeusBannerAd instance;

    private ZeusBannerAd() {
        super("banner");
    }

    public static synchronized ZeusBannerAd getInstance() {
        if (instance == null) {
            instance = new ZeusBannerAd();
        }
        return instance;
    }

    public void show(Activity activity, BannerGravity gravity, String scene) {
        shown(scene, " " + gravity);
    }
}
