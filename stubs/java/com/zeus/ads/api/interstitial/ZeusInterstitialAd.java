// Stand-in for the Zeus SDK's interstitial ad; see StandInAd.
package com.zeus.ads.api.interstitial;

import com.zeus.ads.api.plugin.StandInAd;

public class ZeusInterstitialAd extends StandInAd {
    private static ZeusInterstitialAd instance;

    private ZeusInterstitialAd() {
        super("interstitial");
    }

    public static synchronized ZeusInterstitialAd getInstance() {
        if (instance == null) {
            instance = new ZeusInterstitialAd();
        }
        return instance;
    }
}
