/*
 * Loads an offer-wall ad for one placement from AdCache, or through timed requests over the
 * channels AdSelector supplies, and opens it through the click handler of the provider registered
 * under "FB". Every request is appended to requests, and the latest one is also kept in adRequest.
 * On success, the first entry is shown unless the loader is paused or has already shown one, and
 * the rest go to the cache. Failures retry while shown is false until no channel remains, at which
 * point handleResult(false) closes the hosting activity. Caching while paused also sets shown,
 * which ends further retries.
 */
package ads.offerwall;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.action.AdActionContext;
import ad.cache.AdCache;
import ad.config.AdSelector;
import ad.model.AdEntry;
import app.ad.request.AdLoadListener;
import app.ad.request.AdProvider;
import app.ad.request.AdProviderRegistry;
import app.ad.request.BaseAdRequest;
import app.ad.request.TimedAdRequest;
import app.ad.util.LogUtil;
import app.ads.wall.OfferWallActivityListener;
import com.obtavel.wts.R;

import java.util.ArrayList;
import java.util.List;
import app.support.CommonUtils;

public class OfferWallLoader {

    //保存单个广告位的多个请求
    public List<BaseAdRequest> requests;

    // 最近发起的请求
    public BaseAdRequest adRequest;

    // 广告位ID
    public String adId;
    // 广告渠道选择
    public AdSelector selector;
    // 暂停状态
    public boolean paused = false;
    // 广告是否已显示
    public boolean shown;

    public Context context;

    // 现在展示的广告
    public AdEntry currentAd;
    public OfferWallListener listener;
    public AdParams adParams;

    public OfferWallLoader(Context context, String adId) {
        this.context = context;
        this.adId = adId;
        this.selector = new AdSelector(adId);
        this.requests = new ArrayList();
    }

    public final boolean showCachedAd() {
        // 检查是否存在缓存
        int cacheSize = AdCache.getInstance().count(adId);
        // Returns true for any non-empty cache, even when paused leaves it untouched; this path
        // neither checks nor sets shown.
        if (cacheSize > 0) {
            if (!paused) {
                AdEntry adEntry = AdCache.getInstance().takeAd(adId);
                // A null entry, or one that fails isValid, is not shown; the method calls itself
                // to take another and returns that call's result.
                if (adEntry != null && adEntry.isValid()) {
                    LogUtil.logInfo("OfferWall display cache ad adChannel = FB");
                    handleResult(true);
                    showAd(adEntry);
                    long createTime = System.currentTimeMillis() - adEntry.createTime;
                    CommonUtils.reportPositionEvent(adId, adParams, adEntry.positionCode, "FB", 2, createTime / 1000);
                } else {
                    LogUtil.logInfo("OfferWall check has cache, but this video is invalid");
                    return showCachedAd();
                }
            }
            return true;
        }
        return false;
    }

    public final void showAd(AdEntry ad) {
        this.currentAd = ad;
        AdProviderRegistry providerRegistry = AdProviderRegistry.getInstance();
        AdProvider provider = providerRegistry.providers.get("FB");
        if (provider != null) {
            // The action context is empty; opening the ad is left to the provider's click handler,
            // which gets this loader's context and the entry.
            AdActionContext actionContext = new AdActionContext() {
            };
            provider.getClickHandler().handle(context, ad, actionContext);
        }

        // new Handler() binds to the calling thread's Looper, so showAd must run on a thread that
        // has one; the shown report fires one second later even when no provider was found.
        Handler handler = new Handler();
        handler.postDelayed(() -> CommonUtils.reportOfferWallShown(adId), 1000);
    }
    public final void loadAd() {
        AdChannelBean adChannel = selector.selectChannel();
        if (adChannel == null) {
            // 所有可能的渠道都加载不成功
            handleResult(false);
            return;
        }
        TimedAdRequest timedAdRequest = new TimedAdRequest(
                context,
                adChannel,
                5,
                adId,
                adParams
        );
        timedAdRequest.setListener(new AdLoadListener<List<AdEntry>>() {
            @Override
            public void onTimeout() {
                if (!shown) {
                    loadAd();
                }
            }
            @Override
            public void onError(int code, String message) {
                if (!shown) {
                    loadAd();
                }
            }
            @Override
            public void onSuccess(List<AdEntry> result) {
                // When paused or already shown, the whole list is cached; otherwise the first
                // entry is removed and shown, and only a non-empty remainder is cached.
                if (!paused && !shown) {
                    handleResult(true);
                    AdEntry ad = result.remove(0);
                    showAd(ad);
                    shown = true;
                    if (result.isEmpty()) {
                        return;
                    }
                }
                cacheAds(OfferWallLoader.this, result);
            }
        });
        // Recorded after the listener is set, so requests lists every attempt in the order it was
        // made.
        this.requests.add(timedAdRequest);
        this.adRequest = timedAdRequest;
    }


    /**
     * Only failure has an effect: it hides the loading view, shows a Toast and finishes the
     * activity, and success leaves the activity as it is.
     */
    public final void handleResult(boolean success) {
        if (this.listener != null) {
            OfferWallActivityListener listener = (OfferWallActivityListener) this.listener;
            if (!success) {
                listener.activity.loadingView.setVisibility(View.GONE);
                Toast.makeText(listener.activity,
                        listener.activity.getString(R.string.adlib_interstitial_load_fail),
                        Toast.LENGTH_SHORT).show();
                listener.activity.finish();
            }
        }
    }

    /**
     * Static, so it takes the loader explicitly. When paused, it sets shown, so pending retries
     * stop and a later success displays nothing, and the entries stay available to showCachedAd.
     */
    public static void cacheAds(OfferWallLoader loader, List<AdEntry> ad) {
        AdCache.getInstance().cacheAds(loader.adId, ad);
        if (loader.paused) {
            loader.shown = true;
        }
    }
}
