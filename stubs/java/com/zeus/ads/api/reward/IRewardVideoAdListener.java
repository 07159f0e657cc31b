// Stand-in for the Zeus SDK's reward video listener.
package com.zeus.ads.api.reward;

import com.zeus.ads.api.fullscreenvideo.IFullScreenVideoAdListener;

public interface IRewardVideoAdListener extends IFullScreenVideoAdListener {
    void onAdReward();

    void onAdRewardFailed();
}
