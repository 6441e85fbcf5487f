/*
 * Reacts to a displayed Facebook interstitial: it reports clicks and impressions and drives the
 * hosting InterstitialActivity. It expects the AdMarker to be an
 * InterstitialLoader.DisplayCallbackHolder, from which it reads the loader's ad id, params and
 * close listener and the ad's position code. A null marker makes each callback a no-op. A close
 * listener that is present must be an InterstitialCloseListener, because its activity is used.
 */
package app.ads.facebook.interstitial;

import android.view.View;

import com.facebook.ads.Ad;

import ads.interstitial.InterstitialLoader;
import ads.interstitial.InterstitialLoader.DisplayCallbackHolder;
import ads.interstitial.OnCloseListener;
import app.ad.model.AdMarker;
import app.ad.manager.AdManager;
import app.ads.interstitial.InterstitialCloseListener;
import app.support.CommonUtils;

public class InterstitialAdCallback extends InterstitialEventAdapter {

    public final AdMarker callback;

    public InterstitialAdCallback(InterstitialModelBinder binder, AdMarker callback) {
        this.callback = callback;
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (callback != null) {
            // The cast throws ClassCastException if the marker is any other AdMarker type.
            InterstitialLoader.DisplayCallbackHolder cb = (DisplayCallbackHolder) callback;
            CommonUtils.reportChannelEvent(cb.loader.adId, cb.loader.adParams, cb.ad.positionCode, "FB", 7);

            // 广告击中行为上报
            CommonUtils.countClick(cb.ad.positionCode);
            CommonUtils.checkClickLimits(cb.loader.adId, cb.ad.channel);
        }
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        if (callback != null) {
            DisplayCallbackHolder cb = (DisplayCallbackHolder) callback;

            // 广告展示行为上报
            CommonUtils.countShow(cb.ad.positionCode);
            CommonUtils.reportChannelEvent(cb.loader.adId, cb.loader.adParams, cb.ad.positionCode, "FB", 4);

            OnCloseListener listener = cb.loader.listener;
            if (listener != null) {
                InterstitialCloseListener closeListener = (InterstitialCloseListener) listener;
                closeListener.activity.loadingView.setVisibility(View.GONE);
                // The loading view is hidden at once, and onReady marks the ad as shown 5000 ms
                // later.
                closeListener.activity.handler.postDelayed(() -> closeListener.onReady(), 5000);

                // AdManager is notified only when a close listener is present.
                AdManager.getInstance().notifyCallback(3);
            }
        }
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (callback != null) {
            DisplayCallbackHolder cb = (DisplayCallbackHolder) callback;
            OnCloseListener listener = cb.loader.listener;
            // Dismissing the interstitial finishes the hosting activity through the same close
            // listener.
            if (listener != null) {
                ((InterstitialCloseListener) listener).activity.finish();
            }
        }
    }

}
