// Stand-in for the Zeus SDK's fullscreen video ad; see StandInVideoAd.
package com.zeus.ads.api.fullscreenvideo;

import com.zeus.ads.api.plugin.StandInVideoAd;

public class ZeusFullScreenVideoAd extends StandInVideoAd {
    private static ZeusFullScreenVideoAd instance;

    private ZeusFullScreenVideoAd() {
        super("fullscreen");
    }

    public static synchronized ZeusFullScreenVideoAd getInstance() {
        if (instance == null) {
            instance = new ZeusFullScreenVideoAd();
        }
        return instance;
    }

    public void setAdListener(IFullScreenVideoAdListener listener) {
        this.listener = listener;
    }
}
