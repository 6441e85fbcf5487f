/*
 * Delivers one native ad for a channel key to a CacheResultListener, either from the shared
 * AdCache or by requesting through channels picked by the selector. tryShowCache is the quick
 * path. loadAd chains requests: after an error, a timeout or an empty batch it calls selectChannel
 * again, and it stops when a request succeeds or the selector returns null. The cacheOnly flag
 * turns a load into a prefetch that only fills the cache. On loadAd's success path,
 * resultDelivered stops a second ad from reaching the listener.
 */
package app.ads.cache;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.cache.AdCache;
import ad.config.AdSelector;
import ad.model.AdEntry;
import app.ad.request.AdLoadListener;
import app.ad.request.TimedAdRequest;
import app.ad.util.LogUtil;
import app.support.CommonUtils;

import java.util.List;

/**
 * Serves native ads for one channel key, from AdCache first, otherwise by loading through channels
 * returned by selector.selectChannel().
 */
public class NativeCacheLoader {

    public AdSelector selector;
    public String adId;
    public AdParams adParams;

    /**
     * Set once a request returns a non-empty batch. After that, errors and timeouts from requests
     * still in flight no longer start new loads.
     */
    public boolean loadFinished;
    /**
     * Set when the listener has been handed an ad, when it has been handed null because no channel
     * is left, or when a cacheOnly load succeeds.
     */
    public boolean resultDelivered;
    /**
     * When true, tryShowCache hands out nothing and a successful load only fills AdCache.
     */
    public boolean cacheOnly;

    public CacheResultListener listener;

    public NativeCacheLoader(String adId) {
        this.adId = adId;
        selector = new AdSelector(adId);
    }

    // Hands out a cached ad if there is one; returns whether the cache held any ad.
    public final boolean tryShowCache() {
        if (AdCache.getInstance().count(adId) > 0) {
            if (!cacheOnly) {
                if (listener != null) {
                    // takeAd may still yield null. Nothing is delivered then, but the method still
                    // returns true because count was positive.
                    AdEntry adEntry = AdCache.getInstance().takeAd(adId);
                    if (adEntry != null) {
                        LogUtil.logInfo("Native display cache ad adChannel = FB");
                        listener.onResult(adEntry);
                        resultDelivered = true;

                        // Age of the cached ad in milliseconds, reported in whole seconds; for
                        // example, 4500 ms is reported as 4.
                        long time = System.currentTimeMillis() - adEntry.createTime;
                        CommonUtils.reportPositionEvent(adId, adParams, adEntry.positionCode, "FB", 2, time / 1000);
                    }
                }
            }
            // True whenever the cache held ads, even if cacheOnly or a missing listener meant none
            // was handed out.
            return true;
        }

        return false;
    }

    public final void loadAd() {
        // Each call asks the selector afresh. A null channel ends the chain, and the listener gets
        // null.
        AdChannelBean channel = selector.selectChannel();
        if (channel == null) {
            if (listener != null) {
                listener.onResult(null);
            }
            resultDelivered = true;
            // 加载失败
            return;
        }

        // Every failure below calls loadAd again, so the number of attempts depends on how many
        // channels the selector yields.
        new TimedAdRequest(CommonUtils.appContext, channel, 2, adId, adParams)
                .setListener(new AdLoadListener() {
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        // Failures that arrive after another request has already succeeded are
                        // ignored.
                        if (!loadFinished) {
                            loadAd();
                        }
                    }

                    @Override
                    public void onTimeout() {
                        if (!loadFinished) {
                            loadAd();
                        }
                    }

                    @Override
                    public void onSuccess(Object adList) {
                        List<AdEntry> entries = (List<AdEntry>) adList;
                        // A true result from CommonUtils.isEmpty drops this batch and starts another load.
                        if (CommonUtils.isEmpty(entries)) {
                            loadAd();
                        }
                        else {
                            loadFinished = true;
                            if (cacheOnly) {
                                AdCache.getInstance().cacheAds(adId, entries);
                                if (!resultDelivered){
                                    resultDelivered = true;
                                }
                            }
                            else {
                                if (!resultDelivered) {
                                    // The first entry goes to the listener and the rest of the
                                    // batch is cached. If an ad was already delivered, the whole
                                    // batch is cached instead.
                                    AdEntry ad = entries.remove(0);
                                    if (listener != null) {
                                        listener.onResult(ad);
                                    }
                                    resultDelivered = true;
                                }
                                AdCache.getInstance().cacheAds(adId, entries);
                            }
                        }
                    }
                });
    }
}
