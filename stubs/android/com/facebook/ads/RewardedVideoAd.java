// Stand-in for the Facebook Audience Network SDK com.facebook.ads.RewardedVideoAd (not served). A
// load answers on the main thread; show() answers as a watched video does: impression, completed,
// then closed.
package com.facebook.ads;

import android.content.Context;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean invalidated;

    /**
     * This stub ignores the context and placement id, unlike the Audience Network SDK, which
     * requests the video for that placement.
     */
    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        final boolean fill = AudienceNetworkAds.fills();
        AudienceNetworkAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                loaded = true;
                listener.onAdLoaded(this);
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return invalidated;
    }

    /** A video plays once; false when it is not loaded. */
    public boolean show() {
        if (!loaded || invalidated) {
            return false;
        }
        loaded = false;
        AudienceNetworkAds.post(() -> {
            if (listener != null) {
                listener.onLoggingImpression(this);
            }
        });
        AudienceNetworkAds.post(() -> {
            if (listener != null) {
                listener.onRewardedVideoCompleted();
            }
            if (listener != null) {
                listener.onRewardedVideoClosed();
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        loaded = false;
        invalidated = true;
    }

    public class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener adListener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(adListener);
        }
    }

    public static class RewardedVideoLoadAdConfig {
        final RewardedVideoAdListener listener;

        RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
