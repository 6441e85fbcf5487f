/*
 * Gets a full-screen ad for one placement from the cache or the network, shows it through the
 * provider registered under "FB", and tells the hosting activity whether loading succeeded. Both
 * showCachedAd and loadAd call handleResult(true) before showAd and then set shown, and entries
 * left over from a response go into AdCache. The loaded flag stops the retry chain once any
 * request succeeds, and shown blocks a second network display. When no channel remains,
 * handleResult(false) finishes the activity and shown is set so a response still in flight
 * displays nothing.
 */
package ads.interstitial;

import android.view.View;
import android.widget.Toast;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.model.AdMarker;
import app.ad.model.AdModelBinder;
import ad.cache.AdCache;
import ad.config.AdSelector;
import ad.model.AdEntry;
import app.ad.request.AdLoadListener;
import app.ad.request.AdProvider;
import app.ad.request.AdProviderRegistry;
import app.ad.request.TimedAdRequest;
import app.ad.util.LogUtil;
import app.ads.facebook.AdResult;
import app.ads.facebook.interstitial.InterstitialAdCallback;
import app.ads.facebook.interstitial.InterstitialHolder;
import app.ads.facebook.interstitial.InterstitialModelBinder;
import app.ads.interstitial.InterstitialCloseListener;
import com.obtavel.wts.R;

import java.util.List;
import app.support.CommonUtils;

public class InterstitialLoader {

    // 广告位ID
    public String adId;
    // 广告渠道选择
    public AdSelector selector;

    // 现在展示的广告
    public AdEntry currentAd;
    // 是否已经加载过
    public boolean loaded;
    // 是否已经展示过
    public boolean shown;
    // 暂停状态
    public boolean paused;

    public AdParams adParams;

    public OnCloseListener listener;

    public InterstitialLoader(String adId) {
        this.adId = adId;
        this.selector = new AdSelector(adId);
    }

    /**
     * 检查是否存在缓存广告，如果存在缓存就显示缓存
     */
    public final boolean showCachedAd() {
        // 检查是否存在缓存
        int cacheSize = AdCache.getInstance().count(adId);
        // Returns true for any non-empty cache, even when paused leaves it untouched; this path
        // checks only paused, not shown.
        if(cacheSize>0)  {
            if (!paused) {
                AdEntry adEntry = AdCache.getInstance().takeAd(adId);
                if (adEntry != null) {
                    LogUtil.logInfo("Interstitial display cache ad adChannel = FB");
                    // handleResult runs before showAd so the activity's isLoaded flag is set
                    // before display starts.
                    handleResult(true);
                    showAd(adEntry);
                    shown = true;
                    long createTime = System.currentTimeMillis() - adEntry.createTime;
                    CommonUtils.reportPositionEvent(adId, adParams, adEntry.positionCode, "FB", 2, createTime / 1000);
                }
            }
            return true;
        }
        return false;
    }
    /**
     * 显示广告
     */
    public final void showAd(AdEntry ad) {
        // currentAd is recorded before the provider lookup, so it changes even when no "FB"
        // provider is registered and nothing is shown.
        currentAd = ad;
        AdProviderRegistry providerRegistry = AdProviderRegistry.getInstance();
        AdProvider provider = providerRegistry.providers.get("FB");
        if (provider != null) {
            // Bundles this loader and the entry so the InterstitialAdCallback attached below can
            // reach both.
            DisplayCallbackHolder actionContext = new DisplayCallbackHolder(this, ad);
            AdModelBinder adModelBinder = provider.getInterstitialBinder();
            // The cast requires the FB factory to be an InterstitialModelBinder; any other type
            // throws ClassCastException.
            InterstitialModelBinder adapter = (InterstitialModelBinder) adModelBinder;
            // Every entry passed here must be an AdResult, or this cast throws ClassCastException.
            InterstitialHolder holder = ((AdResult) ad).interstitialHolder;
            if (holder != null && holder.isReady()) {
                // The callback is attached before show() is called, so it is in place for the
                // display's events.
                holder.listener = new InterstitialAdCallback(adapter, actionContext);
                holder.interstitialAd.show();
            } else {
                // 广告未就绪
                CommonUtils.reportChannelEvent(adId, adParams, ad.positionCode, "FB", 5);
                CommonUtils.countShow(ad.positionCode);
            }
        }
    }

    /**
     * 加载广告
     */
    public final void loadAd() {
        // Each failure path below may call loadAd again, which asks the selector anew, until a
        // request succeeds or selectChannel returns null.
        AdChannelBean adChannel = selector.selectChannel();
        if (adChannel == null) {
            // 所有可能的渠道都加载不成功
            handleResult(false);
            // Setting shown stops onSuccess from displaying a late response after the activity was
            // told to finish.
            shown = true;
            return;
        }
        TimedAdRequest request = new TimedAdRequest(
                CommonUtils.appContext,
                adChannel,
                3,
                adId,
                adParams
        );
        request.setListener(new AdLoadListener<List<AdEntry>>() {
            @Override
            public void onTimeout() {
                // Once any request has succeeded, a late timeout or error starts no new request.
                if (!loaded) {
                    loadAd();
                }
            }
            @Override
            public void onError(int code, String message) {
                if (!loaded) {
                    loadAd();
                }
            }
            @Override
            public void onSuccess(List<AdEntry> result) {
                if (CommonUtils.isNotEmpty(result)) {
                    loaded = true;
                    if (!paused && !shown) {
                        // The first entry is removed and displayed; if it was the only one, the
                        // return below skips caching an empty list.
                        AdEntry ad = result.remove(0);
                        handleResult(true);
                        showAd(ad);
                        shown = true;
                        if (result.isEmpty()) {
                            return;
                        }
                    }
                    // Reached when paused or already shown, so the whole list is cached, or when
                    // entries remain after the display.
                    cacheAds(result);
                } else {
                    loadAd();
                }
            }
        });
    }

    /**
     * The listener must be an InterstitialCloseListener; any other OnCloseListener throws
     * ClassCastException.
     */
    public final void handleResult(boolean success) {
        // Does nothing without a listener. On failure it hides the loading view, shows a Toast and
        // finishes the activity, and in both cases the activity's isLoaded flag receives the
        // outcome.
        if (listener != null) {
            InterstitialCloseListener listener = (InterstitialCloseListener) this.listener;
            // ad load fail
            if (!success) {
                listener.activity.loadingView.setVisibility(View.GONE);
                Toast.makeText(listener.activity,
                        listener.activity.getString(R.string.adlib_interstitial_load_fail),
                        Toast.LENGTH_SHORT)
                        .show();
                listener.activity.finish();
            }
            // loaded or error
            listener.activity.isLoaded = success;
        }
    }

    public final void cacheAds(List<AdEntry> ad) {
        AdCache.getInstance().cacheAds(adId, ad);
    }

    /**
     * What the displayed ad's callbacks need: the loader that showed it and the entry shown.
     */
    public static class DisplayCallbackHolder implements AdMarker {
        public final InterstitialLoader loader;
        public final AdEntry ad;

        public DisplayCallbackHolder(InterstitialLoader loader, AdEntry ad) {
            this.loader = loader;
            this.ad = ad;
        }
    }
}
