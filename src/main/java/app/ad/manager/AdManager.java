/*
 * Central entry point of the ad layer, reached through a lazily created singleton. initAds stores
 * the application context in CommonUtils.appContext and initializes the Audience Network SDK for
 * registered providers. preloadAd finds a position's AdConfig, compares its cache size with what
 * AdCache holds and starts the loader for the ad type. showAd launches a full-screen activity for
 * video, interstitial or offer-wall positions and keeps the listener that notifyCallback later
 * drives. registerProvider fills the AdProviderRegistry that TimedAdRequest reads, and saveConfig
 * persists the config list as JSON.
 */
package app.ad.manager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.facebook.ads.AudienceNetworkAds;
import com.evtator.adcommon.config.AdConfig;
import com.evtator.adcommon.request.AdParams;
import com.evtator.adcontent.intetstitial.InterstitialActivity;
import com.evtator.adcontent.offerwall.RewardIntegralWallActivity;
import com.evtator.adcontent.reward.RewardVideoActivity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import app.ads.cache.NativeCacheLoader;
import ad.cache.AdCache;
import ad.config.AdConfigLoader;
import ads.banner.BannerLoader;
import ads.interstitial.InterstitialLoader;
import ads.offerwall.OfferWallLoader;
import ads.video.VideoLoader;
import app.ad.request.AdProvider;
import app.ad.request.AdProviderRegistry;
import app.ad.util.StringUtil;
import app.support.CommonUtils;
import common.text.StringBuilders;

public class AdManager {
    public static AdManager instance;

    /**
     * Listener of the most recent showAd call; each call replaces it, and notifyCallback reports
     * only to this one.
     */
    public AdEventListener callback;

    /**
     * Created on the first call and reused afterwards, so every caller shares one object and
     * therefore one callback field.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initAds(Context context) {
        // preloadAd, saveConfig and showAd all use CommonUtils.appContext, so this must run before them.
        CommonUtils.appContext = context;
        Map<String, AdProvider> providers = AdProviderRegistry.getInstance().providers;
        // The loop returns at the first provider that is null or has no config, so providers after
        // it in the map's iteration order are skipped. AudienceNetworkAds.initialize runs again
        // for every provider that passes, and never when the map is empty.
        for (String key : providers.keySet()) {
            AdProvider provider = providers.get(key);
            if (provider == null || provider.getConfig() == null) {
                return;
            }
            AudienceNetworkAds.initialize(context);
        }
    }

    public void preloadAd(int type, String code) {
        AdConfig adConfig = null;
        // A null, empty or literal "null" code leaves adConfig null, so the method returns without
        // preloading.
        if (!StringUtil.isNullOrEmpty(code)) {
            List<AdConfig> configAdList = AdConfigLoader.loadAdConfigs();
            if (!CommonUtils.isEmpty(configAdList)) {
                for (AdConfig config : configAdList) {
                   // The first config whose code matches wins; later entries with the same code
                   // are ignored.
                   if (code.equals(config.getCode())) {
                       adConfig = config;
                       break;
                   }
                }
            }
        }
        if (adConfig == null) {
            return;
        }
        int maxCacheCount = adConfig.getCacheSize();
        int remainCount = AdCache.getInstance().count(code);

        // Preloading stops once the cache is full. With cacheSize 2 and two ads cached for this
        // code, 2 >= 2 returns. A cacheSize of 0 means nothing is ever preloaded here.
        if (remainCount >= maxCacheCount) {
            return;
        }
        // ad types: 1 video, 2 native, 3 interstitial, 4 banner, 5 reward (offer wall)
        switch (type) {
            // A type outside 1 to 5, such as 6, matches no case and loads nothing.
            case 1:
                VideoLoader videoLoader = new VideoLoader(CommonUtils.appContext, code);
                StringBuilders.appendToString(StringBuilders.create("Video start preload video ad, position  = "), videoLoader.adId);
                // With paused set, loadAd and CommonUtils.reportPositionEvent run only when showCachedAd returns false;
                // native uses cacheOnly and tryShowCache instead, without CommonUtils.reportPositionEvent.
                videoLoader.paused = true;
                if (!videoLoader.showCachedAd()) {
                    videoLoader.loadAd();
                    CommonUtils.reportPositionEvent(videoLoader.adId, videoLoader.adParams, "", "", 1, 0L);
                }
                break;
            case 3:
                InterstitialLoader interstitialLoader = new InterstitialLoader(code);
                StringBuilders.appendToString(
                        StringBuilders.create("Interstitial start preload ad position  = "),
                        interstitialLoader.adId);
                interstitialLoader.paused = true;
                if (!interstitialLoader.showCachedAd()) {
                    interstitialLoader.loadAd();
                    CommonUtils.reportPositionEvent(
                            interstitialLoader.adId,
                            interstitialLoader.adParams,
                            "",
                            "",
                            1,
                            0L);
                }
                break;
            case 2:
                // Unlike the video and offer-wall loaders, NativeCacheLoader takes only the code
                // and no context.
                NativeCacheLoader nativeCacheLoader = new NativeCacheLoader(code);
                StringBuilders.appendToString(
                        StringBuilders.create("Native start preload ad, position  = "),
                        nativeCacheLoader.adId);
                nativeCacheLoader.cacheOnly = true;
                if (!nativeCacheLoader.tryShowCache()) {
                    nativeCacheLoader.loadAd();
                }
                break;
            case 5:
                OfferWallLoader offerWallLoader = new OfferWallLoader(CommonUtils.appContext, code);
                StringBuilders.appendToString(
                        StringBuilders.create("OfferWall start preload ad, position  = "), offerWallLoader.adId);
                offerWallLoader.paused = true;
                if (!offerWallLoader.showCachedAd()) {
                    offerWallLoader.loadAd();
                    CommonUtils.reportPositionEvent(offerWallLoader.adId, offerWallLoader.adParams, "", "", 1, 0L);
                }
                break;
            case 4:
                BannerLoader bannerLoader = new BannerLoader(code);
                StringBuilders.appendToString(
                        StringBuilders.create("Banner start preload ad position  = "), bannerLoader.adId);
                bannerLoader.paused = true;
                if (!bannerLoader.showCachedAd()) {
                    bannerLoader.loadAd();
                    CommonUtils.reportPositionEvent(bannerLoader.adId, bannerLoader.adParams, "", "", 1, 0L);
                }
                break;
        }
    }

    public void registerProvider(String code, AdProvider provider) {
        // A repeated code replaces the earlier provider, and ConcurrentHashMap rejects a null code
        // or provider with NullPointerException. TimedAdRequest looks providers up by the
        // channel's DSP code, so code must equal that value.
        AdProviderRegistry.getInstance().providers.put(code, provider);
    }

    public void saveConfig(List<AdConfig> configs) {
        try {
            // A null or empty list leaves the stored config untouched.
            if (!CommonUtils.isEmpty(configs)) {
                SharedPreferences preferences =
                        CommonUtils.appContext.getSharedPreferences("ad_share_data", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = (SharedPreferences.Editor) preferences.edit();
                // The key is removed from ad_share_data first, then the fastjson text goes to
                // CommonUtils.putAdString under the same key.
                editor.remove("config_ad_key");
                // apply queues the removal for a background write and returns at once.
                editor.apply();
                String configAd = JSON.toJSONString(configs);
                CommonUtils.putAdString(CommonUtils.appContext, "config_ad_key", configAd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // The activities are started without ad params; the params argument is not passed on.
    public void showAd(int type, String code, AdParams params, AdEventListener callback) {
        // This is stored before the switch, so types 2, 4 or any other value also replace the
        // listener even though no activity starts.
        this.callback = callback;
        switch (type) {
            case 1:
                Bundle bundle = new Bundle();
                bundle.putString("code", code);
                Intent mIntent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK is required because startActivity is called on a context
                // that is not an Activity. CLEAR_TOP closes any activities above an existing
                // instance of the target in its task.
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                mIntent.setClass(CommonUtils.appContext, RewardVideoActivity.class);
                mIntent.putExtra("key_ad_params", (Serializable) null);
                // The activity receives the position code under key_ad_position and reads nothing
                // else from AdManager.
                mIntent.putExtra("key_ad_position", code);
                CommonUtils.appContext.startActivity(mIntent);
                break;
            case 3:
                Intent interstitialIntent = new Intent();
                interstitialIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                interstitialIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                interstitialIntent.setClass(CommonUtils.appContext, InterstitialActivity.class);
                interstitialIntent.putExtra("key_ad_params", (Serializable) null);
                interstitialIntent.putExtra("key_ad_position", code);
                CommonUtils.appContext.startActivity(interstitialIntent);
                break;
            case 5:
                Intent offerIntent = new Intent();
                offerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                offerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                offerIntent.setClass(CommonUtils.appContext, RewardIntegralWallActivity.class);
                offerIntent.putExtra("key_ad_params", (Serializable) null);
                offerIntent.putExtra("key_ad_position", code);
                CommonUtils.appContext.startActivity(offerIntent);
                break;
        }
    }

    public void notifyCallback(int eventCode) {
        // Does nothing when showAd has never run or was given a null listener.
        if (callback != null) {
            callback.onAdEvent(eventCode);
        }
    }

}
