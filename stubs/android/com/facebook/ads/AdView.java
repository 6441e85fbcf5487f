// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AdView (not served): a banner. A
// load answers on the main thread and fills the view with a plain labelled placeholder; the
// impression is logged once the loaded banner is on screen, a tap is a click.
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;
    private AdListener listener;
    private boolean loaded;
    private boolean impressionLogged;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        // Here the placement id only labels the placeholder, unlike the Audience Network SDK,
        // which requests the banner for that placement.
        this.placementId = placementId;
        this.adSize = adSize;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(AdViewLoadConfig config) {
        listener = config.listener;
        final boolean fill = AudienceNetworkAds.fills();
        AudienceNetworkAds.post(() -> {
            if (listener == null) {
                return;
            }
            if (fill) {
                showPlaceholder();
                listener.onAdLoaded(this);
                logImpressionIfShown();
            } else {
                listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    private void showPlaceholder() {
        loaded = true;
        removeAllViews();
        int height = (int) (adSize.height * getResources().getDisplayMetrics().density);
        addView(AudienceNetworkAds.placeholder(getContext(), "Ad \u00b7 " + placementId),
                new LayoutParams(LayoutParams.MATCH_PARENT, height));
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        });
    }

    private void logImpressionIfShown() {
        if (loaded && !impressionLogged && listener != null && isAttachedToWindow()) {
            impressionLogged = true;
            listener.onLoggingImpression(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpressionIfShown();
    }

    public void destroy() {
        listener = null;
        loaded = false;
        removeAllViews();
        setOnClickListener(null);
    }

    public class AdViewLoadConfigBuilder {
        private AdListener adListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            this.adListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(adListener);
        }
    }

    public static class AdViewLoadConfig {
        final AdListener listener;

        AdViewLoadConfig(AdListener listener) {
            this.listener = listener;
        }
    }
}
