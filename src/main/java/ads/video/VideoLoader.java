/*
 * Loads a rewarded video for one placement from AdCache, or through timed requests over the
 * channels AdSelector supplies, and plays it through the rewarded holder on the entry, using the
 * provider registered under "FB". Both showCachedAd and loadAd call handleResult(true) before
 * showAd. Only handleResult(false), reached when no channel remains, has an effect: it hides the
 * loading view and finishes the activity. Timeouts, errors and empty results retry while shown is
 * false. The first entry of a response plays unless the loader is paused or has already shown one,
 * the rest are cached, and caching while paused sets shown to end the chain.
 */
package ads.video;

import android.content.Context;
import android.view.View;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.binding.AdBinder;
import app.ad.binding.AdBindingMarker;
import ad.cache.AdCache;
import ad.config.AdSelector;
import ad.model.AdEntry;
import app.ad.request.AdLoadListener;
import app.ad.request.AdProvider;
import app.ad.request.AdProviderRegistry;
import app.ad.request.BaseAdRequest;
import app.ad.request.TimedAdRequest;
import app.ad.util.LogUtil;
import app.ads.facebook.AdResult;
import app.ads.facebook.video.FbRewardedAdAdapter;
import app.ads.facebook.video.FbRewardedAdHolder;
import app.ads.facebook.video.FbRewardedListener;
import app.ads.reward.RewardVideoActivityListener;

import java.util.ArrayList;
import java.util.List;
import app.support.CommonUtils;

public class VideoLoader {
    // 广告渠道选择
    public AdSelector selector;

    //保存列表内所有的请求
    public List<BaseAdRequest> requests;

    // 最近发起的请求
    public BaseAdRequest adRequest;

    // 广告位ID
    public String adId;

    // 现在展示的广告
    public AdEntry currentAd;

    // 暂停状态
    public boolean paused = false;

    public Context context;

    // 监听
    public VideoListener listener;
    // 是否已经展示过
    public boolean shown;

    // 请求数据
    public AdParams adParams;

    public VideoLoader(Context context, String adId) {
        this.context = context;
        this.adId = adId;
        this.selector = new AdSelector(adId);
        this.requests = new ArrayList<>();
    }

    public final boolean showCachedAd() {
        // 检查是否存在缓存
        int cacheSize = AdCache.getInstance().count(adId);
        // Returns true for any non-empty cache, even when paused leaves it untouched; a null or
        // invalid entry is skipped by calling the method again and returning that result.
        if (cacheSize > 0) {
            if (!paused) {
                AdEntry adEntry = AdCache.getInstance().takeAd(adId);
                if (adEntry != null && adEntry.isValid()) {
                    LogUtil.logInfo("Video display cache ad adChannel = FB");
                    handleResult(true);
                    showAd(adEntry);
                    long createTime = System.currentTimeMillis() - adEntry.createTime;
                    CommonUtils.reportPositionEvent(adId, adParams, adEntry.positionCode, "FB", 2, createTime / 1000);
                } else {
                    LogUtil.logInfo("Video check has cache, but this video is invalid");
                    return showCachedAd();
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
        // currentAd is set before any check, so it names this entry even when the provider, the
        // binder or a ready holder is missing and nothing plays.
        this.currentAd = ad;
        AdProviderRegistry providerRegistry = AdProviderRegistry.getInstance();
        AdProvider provider = providerRegistry.providers.get("FB");
        if (provider != null) {
            AdBinder adReader = provider.getRewardedBinder();
            if (adReader != null) {
                AdBindingMarker actionContext = new VideoBinding(this, ad);
                // The provider's rewarded binder must be an FbRewardedAdAdapter and the entry must
                // be an AdResult, or these casts throw ClassCastException.
                FbRewardedAdAdapter adapter = (FbRewardedAdAdapter) adReader;
                FbRewardedAdHolder holder = ((AdResult) ad).rewardedHolder;
                if (holder != null && holder.isReady()) {
                    // The listener is attached before show() is called, so the playback callbacks
                    // get the VideoBinding that carries this loader and entry.
                    holder.listener = new FbRewardedListener(adapter, actionContext);
                    holder.rewardedVideoAd.show();
                } else {
                    // 广告未就绪
                    CommonUtils.reportChannelEvent(adId, adParams, ad.positionCode, "FB", 5);
                }
            }
        }
    }

    /**
     * 加载广告
     */
    public final void loadAd() {
        // Each retry below re-enters here and asks the selector again; when it returns null, the
        // activity is closed through handleResult(false).
        AdChannelBean adChannel = selector.selectChannel();
        if (adChannel == null) {
            // 所有可能的渠道都加载不成功
            handleResult(false);
            return;
        }
        TimedAdRequest timedAdRequest = new TimedAdRequest(
                context,
                adChannel,
                1,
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
                // An empty response is treated like a timeout and retries, unless an ad has
                // already been shown.
                if (CommonUtils.isEmpty(result)) {
                    if (!shown) {
                        loadAd();
                    }
                } else {
                    // After a display, leftovers are cached only if any remain, and the return
                    // skips the cacheAds call below so the list is not cached twice.
                    if (!paused && !shown) {
                        AdEntry ad = result.remove(0);
                        handleResult(true);
                        showAd(ad);
                        shown = true;

                        if (!result.isEmpty()) {
                            cacheAds(result);
                        }
                        return;
                    }
                    // Reached when paused or already shown, so the whole list goes to the cache.
                    cacheAds(result);
                }
            }
        });
        this.requests.add(timedAdRequest);
        this.adRequest = timedAdRequest;
    }

    /**
     * Success has no effect; failure hides the loading view and finishes the activity, with no
     * Toast.
     */
    public final void handleResult(boolean success) {
        if (this.listener != null) {
            RewardVideoActivityListener listener = (RewardVideoActivityListener) this.listener;
            if (!success) {
                listener.activity.loadingView.setVisibility(View.GONE);
                listener.activity.finish();
            }
        }
    }

    /**
     * When paused, it sets shown so no pending retry or later success plays an ad, and the cached
     * entries remain for showCachedAd.
     */
    private void cacheAds(List<AdEntry> ad) {
        AdCache.getInstance().cacheAds(adId, ad);
        if (paused) {
            shown = true;
        }
    }

    /**
     * What the playing ad's callbacks need: the loader that showed it and the entry shown.
     */
    public static class VideoBinding implements AdBindingMarker {
        public final VideoLoader loader;
        public final AdEntry entry;

        public VideoBinding(VideoLoader loader, AdEntry entry) {
            this.loader = loader;
            this.entry = entry;
        }
    }
}
