// Stand-in for the Facebook Audience Network SDK com.facebook.ads.RewardedVideoAdListener (not served).
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
