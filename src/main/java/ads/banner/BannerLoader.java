/*
 * Supplies one banner ad for a placement to a ResultListener, either from the shared AdCache or
 * from a chain of timed requests over the channels AdSelector yields. showCachedAd is the quick
 * path, while loadAd fetches, hands the first entry to the listener and caches the rest. The
 * paused and shown flags gate both hand-offs, and both set shown afterwards, so at most one entry
 * reaches the listener per loader.
 */
package ads.banner;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import ad.cache.AdCache;
import ad.config.AdSelector;
import ad.model.AdEntry;
import app.ad.request.AdLoadListener;
import app.ad.request.TimedAdRequest;
import app.ad.util.LogUtil;

import java.util.List;
import app.support.CommonUtils;

public class BannerLoader {

    // 广告渠道选择
    public AdSelector selector;

    public String adId;
    public boolean paused;
    public boolean shown;
    public AdParams adParams;

    /**
     * May be null, in which case results are dropped; it receives null once no channel is left.
     */
    public ResultListener listener;

    public BannerLoader(String adId) {
        this.adId = adId;
        this.selector = new AdSelector(adId);
    }
    /**
     * Returns true for any non-empty cache, even when paused or shown leaves it untouched; for
     * example, a count of 3 with paused true returns true without taking an entry. The reported
     * age is in whole seconds, so an entry 4500 ms old reports 4.
     */
    public final boolean showCachedAd() {
        // 检查是否存在缓存
        int cacheSize = AdCache.getInstance().count(adId);
        if (cacheSize > 0)  {
            if (!paused && !shown) {
                AdEntry adEntry = AdCache.getInstance().takeAd(adId);
                if (adEntry != null) {
                    LogUtil.logInfo("Banner display cache ad adChannel = FB");
                    notifyListener(adEntry);
                    long createTime = System.currentTimeMillis() - adEntry.createTime;
                    CommonUtils.reportPositionEvent(adId, adParams, adEntry.positionCode, "FB", 2, createTime / 1000);
                    shown = true;
                }
            }
            return true;
        }
        return false;
    }
    /**
     * 加载广告
     */
    public final void loadAd() {
        // Every failure below re-enters loadAd, so the chain runs until a request returns entries
        // or selectChannel yields null.
        AdChannelBean adChannel = selector.selectChannel();
        if (adChannel == null) {
            // 所有可能的渠道都加载不成功
            notifyListener(null);
            return;
        }
        TimedAdRequest request = new TimedAdRequest(
                CommonUtils.appContext,
                adChannel,
                4,
                adId,
                adParams
        );
        request.setListener(new AdLoadListener<List<AdEntry>>() {
            @Override
            public void onTimeout() {
                loadAd();
            }
            @Override
            public void onError(int code, String message) {
                loadAd();
            }
            @Override
            public void onSuccess(List<AdEntry> result) {
                if (CommonUtils.isEmpty(result)) {
                    loadAd();
                } else {
                    if (!paused && !shown) {
                        // The first entry is removed from the list and delivered, and only the
                        // rest is cached; when paused or already shown, the whole list is cached.
                        notifyListener(result.remove(0));
                        shown = true;
                    }
                    cacheAds(result);
                }
            }
        });
    }


    public final void notifyListener(AdEntry ad) {
        if (listener != null) {
            listener.onResult(ad);
        }
    }

    public final void cacheAds(List<AdEntry> ad) {
        AdCache.getInstance().cacheAds(adId, ad);
    }
}
