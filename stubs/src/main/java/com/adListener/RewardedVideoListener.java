// Stand-in for the ad network's reward video listener.
package com.adListener;

public interface RewardedVideoListener {
    void rewaredVideoCompleted();

    void rewaredVideoReady();

    void rewardVideoFailed();
}
