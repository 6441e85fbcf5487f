/*
 * Owns one Facebook RewardedVideoAd and its prebuilt load config, and relays each SDK callback to
 * a replaceable FbVideoListenerBase. The relay reads the listener field when each callback
 * arrives, so the listener can be set after construction and swapped later. For example,
 * FbVideoAdLoader installs a load listener before calling loadAd. While the field is null,
 * callbacks are dropped.
 */
package app.ads.facebook.video;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

public class FbRewardedAdHolder {
    public RewardedVideoAd rewardedVideoAd;
    public FbVideoListenerBase listener;
    /**
     * Built once in the constructor; the ad must be loaded with this config for the relay below to
     * receive its events.
     */
    public RewardedVideoAd.RewardedVideoLoadAdConfig loadConfig;

    public FbRewardedAdHolder(Context context, String id) {
        rewardedVideoAd = new RewardedVideoAd(context, id);
        loadConfig = rewardedVideoAd.buildLoadAdConfig()
                .withAdListener(new RewardedVideoAdListener() {
                    @Override
                    public void onError(Ad ad, AdError error) {
                        if (listener != null) {
                            listener.onError(ad, error);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        if (listener != null) {
                            listener.onAdLoaded(ad);
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        if (listener != null) {
                            listener.onAdClicked(ad);
                        }
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        if (listener != null) {
                            listener.onLoggingImpression(ad);
                        }
                    }

                    @Override
                    public void onRewardedVideoCompleted() {
                        if (listener != null) {
                            listener.onRewardedVideoCompleted();
                        }
                    }

                    @Override
                    public void onRewardedVideoClosed() {
                        if (listener != null) {
                            listener.onRewardedVideoClosed();
                        }
                    }
                }).build();
    }

    public boolean isReady() {
        // True only for an ad that has finished loading and has not since been invalidated by the
        // SDK.
        return !rewardedVideoAd.isAdInvalidated() && rewardedVideoAd.isAdLoaded();
    }
}
