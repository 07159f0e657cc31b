// Stand-in for the Zeus SDK's platform callback.
package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String result);
}
