// Stand-in for the Zeus SDK's platform callback (served by no registry).
package com.zeus.core.api.base;

public interface OnRewardCallback {
    void onReward(String result);
}
