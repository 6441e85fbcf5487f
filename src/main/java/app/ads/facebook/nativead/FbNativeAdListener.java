/*
 * Receives the Facebook SDK callbacks for one native ad request and turns them into reports,
 * counters and a result for its FbNativeAdLoader. Every callback reads the loader's adPosition,
 * params and channel, so each listener is bound to one loader and one NativeAd. On load it times
 * the request from startTime and wraps the NativeAd in an AdResult. That result goes to the
 * loader's listener, or into AdCache when no listener is set. On error it times the request and
 * forwards the SDK error. Clicks and impressions only report events and bump counters.
 */
package app.ads.facebook.nativead;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

import ad.cache.AdCache;
import ad.model.AdEntry;
import app.ad.util.LogUtil;
import app.ads.facebook.AdResult;
import app.support.CommonUtils;

import java.util.ArrayList;

public class FbNativeAdListener implements NativeAdListener {

    public final FbNativeAdLoader loader;
    public final long startTime;
    public final NativeAd nativeAd;

    public FbNativeAdListener(FbNativeAdLoader loader, long startTime, NativeAd nativeAd) {
        this.loader = loader;
        this.startTime = startTime;
        this.nativeAd = nativeAd;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil.logInfo("Native facebook onAdLoadError code = " + adError.getErrorCode() + " msg = " + adError.getErrorMessage());
        // Elapsed milliseconds since the request started, divided by 1000 below with integer
        // division, so 2,750 ms is reported as 2 seconds.
        long costTime = System.currentTimeMillis() - startTime;
        // onError passes 1 as the status here, where onAdLoaded passes 2.
        CommonUtils.reportLoadTime(loader.adPosition, loader.params, loader.channel.getDspPositionCode(), "FB", 1, costTime / 1000);
        CommonUtils.reportChannelEvent(loader.adPosition, loader.params, loader.channel.getDspPositionCode(), "FB", 3);
        // The SDK's own code and message are forwarded unchanged.
        loader.notifyError(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil.logInfo("Native facebook onAdLoaded");
        long costTime = System.currentTimeMillis() - startTime;
        CommonUtils.reportLoadTime(loader.adPosition, loader.params, loader.channel.getDspPositionCode(), "FB", 2, costTime / 1000);
        CommonUtils.reportChannelEvent(loader.adPosition, loader.params, loader.channel.getDspPositionCode(), "FB", 2);
        // Hand the ad to the waiting listener, or cache it when none is set
        if (ad != null && ad == nativeAd) {
            ArrayList<AdEntry> entries = new ArrayList<>();
            AdResult result = new AdResult();
            result.positionCode = loader.channel.getDspPositionCode();
            result.nativeAd = nativeAd;
            result.channel = loader.channel;
            entries.add(result);
            if (loader.listener != null) {
                loader.notifySuccess(entries);
            } else {
                AdCache.getInstance().cacheAds(loader.adPosition, entries);
            }
        } else {
            // Reached when the callback's ad is null or is a different instance from the one this
            // listener was built for; the fixed code 1003 is reported instead of an SDK code.
            loader.notifyError(1003, "no ad fill");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        LogUtil.logInfo("Native Facebook onAdClicked");
        CommonUtils.reportChannelEvent(loader.adPosition, loader.params, loader.channel.getDspPositionCode(), "FB", 7);
        // The click is counted per position code before click limits are checked for this position
        // and channel.
        CommonUtils.countClick(loader.channel.getDspPositionCode());
        CommonUtils.checkClickLimits(loader.adPosition, loader.channel);
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogUtil.logInfo("Native Facebook onLoggingImpression");
        CommonUtils.reportChannelEvent(loader.adPosition, loader.params, loader.channel.getDspPositionCode(), "FB", 4);
        // Impressions are counted per position code, matching the key countClick uses.
        CommonUtils.countShow(loader.channel.getDspPositionCode());
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }
}
