/*
 * Pairs a Facebook InterstitialAd with a load config whose internal listener forwards SDK
 * callbacks to a replaceable InterstitialEventAdapter. The config is built once, in the
 * constructor. The listener field is read at each event, so reassigning it redirects later events
 * to the new adapter. While it is null, events are dropped.
 */
package app.ads.facebook.interstitial;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class InterstitialHolder {

    public InterstitialAd interstitialAd;

    public InterstitialAd.InterstitialLoadAdConfig loadConfig;

    /**
     * Read on each callback rather than captured, so a reassignment takes effect from the next
     * event.
     */
    public InterstitialEventAdapter listener;

    public InterstitialHolder(Context context, String positionCode) {
        interstitialAd = new InterstitialAd(context, positionCode);
        loadConfig = interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                if (listener != null) {
                    listener.onError(ad, adError);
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
                // not forwarded to the listener
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                if (listener != null) {
                    listener.onInterstitialDisplayed(ad);
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                if (listener != null) {
                    listener.onInterstitialDismissed(ad);
                }
            }
        }).build();
    }

    /**
     * Ready only when the ad is loaded and not invalidated; AdResult.isValid relies on this for
     * interstitial results.
     */
    public boolean isReady() {
        return !interstitialAd.isAdInvalidated() && interstitialAd.isAdLoaded();
    }

}
