// Stand-in for the Zeus SDK's reward video ad; see StandInVideoAd.
package com.zeus.ads.api.reward;

import com.zeus.ads.api.plugin.StandInVideoAd;

public class ZeusRewardVideoAd extends StandInVideoAd {
    private static ZeusRewardVideoAd instance;

    private ZeusRewardVideoAd() {
        super("reward");
    }

    public static synchronized ZeusRewardVideoAd getInstance() {
        if (instance == null) {
            instance = new ZeusRewardVideoAd();
        }
        return instance;
    }

    public void setAdListener(IRewardVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void rewarded() {
        ((IRewardVideoAdListener) listener).onAdReward();
    }
}
