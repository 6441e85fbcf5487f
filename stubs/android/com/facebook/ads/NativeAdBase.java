// Stand-in for the Facebook Audience Network SDK com.facebook.ads.NativeAdBase (not served). A load
// answers on the main thread; a loaded ad has texts naming the stand-in, fills its media and icon
// views with plain labelled placeholders when registered, logs one impression and reports taps on
// the clickable views as clicks.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase implements Ad {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private boolean impressionLogged;
    private final List<View> registeredViews = new ArrayList<>();

    public NativeAdBase(Context context, String placementId) {
        // The placement id only fills getAdBodyText here, unlike the Audience Network SDK, which
        // requests the ad for that placement.
        this.placementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        listener = config.listener;
        final boolean fill = AudienceNetworkAds.fills();
        AudienceNetworkAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                loaded = true;
                listener.onAdLoaded(this);
                // In this stub onMediaDownloaded follows onAdLoaded at once, with nothing fetched.
                // The Audience Network SDK reports it after downloading the ad's media.
                if (config.mediaCacheFlag == MediaCacheFlag.ALL && listener != null) {
                    listener.onMediaDownloaded(this);
                }
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public String getAdHeadline() {
        return loaded ? "Audience Network stand-in ad" : null;
    }

    public String getAdBodyText() {
        return loaded ? "Placement " + placementId : null;
    }

    public String getAdCallToAction() {
        return loaded ? "Learn more" : null;
    }

    public String getAdvertiserName() {
        return loaded ? "Audience Network" : null;
    }

    void register(View adView, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
        if (!loaded) {
            return;
        }
        if (mediaView != null) {
            mediaView.showPlaceholder("Ad media");
        }
        if (iconView != null) {
            iconView.showPlaceholder("Ad");
        }
        for (View view : clickableViews) {
            if (view != null) {
                registeredViews.add(view);
                view.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onAdClicked(this);
                    }
                });
            }
        }
        AudienceNetworkAds.post(() -> {
            if (listener != null && !impressionLogged) {
                impressionLogged = true;
                listener.onLoggingImpression(this);
            }
        });
    }

    public void unregisterView() {
        for (View view : registeredViews) {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
        registeredViews.clear();
    }

    public void destroy() {
        unregisterView();
        listener = null;
        loaded = false;
    }

    public enum MediaCacheFlag {
        NONE,
        ALL
    }

    public enum NativeComponentTag {
        AD_TITLE,
        AD_CALL_TO_ACTION;

        /** The SDK reads the tags for its own view checks, which the stand-in does not make. */
        public static void tagView(View view, NativeComponentTag tag) {
        }
    }

    public class NativeAdLoadConfigBuilder {
        private NativeAdListener adListener;
        private MediaCacheFlag mediaCacheFlag = MediaCacheFlag.NONE;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag mediaCacheFlag) {
            this.mediaCacheFlag = mediaCacheFlag;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(adListener, mediaCacheFlag);
        }
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;
        final MediaCacheFlag mediaCacheFlag;

        NativeLoadAdConfig(NativeAdListener listener, MediaCacheFlag mediaCacheFlag) {
            this.listener = listener;
            this.mediaCacheFlag = mediaCacheFlag;
        }
    }
}
