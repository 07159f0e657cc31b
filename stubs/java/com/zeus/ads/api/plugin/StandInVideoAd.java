// Stand-in for the Zeus SDK's video ads: a show of a ready video calls
// its listener in the order of a real play; with no video ready it calls onAdError.
package com.zeus.ads.api.plugin;

import android.app.Activity;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;

public abstract class StandInVideoAd extends StandInAd {
    protected IFullScreenVideoAdListener listener;

    protected StandInVideoAd(String type) {
        super(type);
    }

    @Override
    public void load(Activity activity) {
        super.load(activity);
        if (listener != null) {
            listener.onAdLoaded();
        }
    }

    @Override
    public void show(Activity activity, String scene) {
        if (!ready) {
            if (listener != null) {
                listener.onAdError(-1, "no ad ready");
            }
            return;
        }
        shown(scene, "");
        if (listener != null) {
            listener.onAdShow(AdPlatform.NONE, scene);
            listener.onVideoPlayStart();
        }
        report("play_finish", scene);
        if (listener != null) {
            listener.onVideoPlayFinish();
            rewarded();
            listener.onAdClose(AdPlatform.NONE, scene);
        }
    }

    protected void rewarded() {
    }
}
