// Stand-in for the Zeus SDK's fullscreen video listener.
package com.zeus.ads.api.fullscreenvideo;

import com.zeus.ads.api.plugin.AdPlatform;

public interface IFullScreenVideoAdListener {
    void onAdLoaded();

    void onAdShow(AdPlatform adPlatform, String scene);

    void onAdClick(AdPlatform adPlatform, String scene);

    void onAdClose(AdPlatform adPlatform, String scene);

    void onVideoPlayStart();

    void onVideoPlayFinish();

    void onAdError(int code, String msg);
}
