/*
 * Per-DSP factory and accessor set. TimedAdRequest calls one of the five create methods, chosen by
 * ad type, to build its delegate request. AdManager.initAds stops at a provider whose getConfig
 * returns null. T is the channel type passed to the factories, and E is the ad entry type of the
 * binders and handler.
 */
package app.ad.request;

import android.content.Context;

import com.evtator.adcommon.request.AdParams;

import app.ads.facebook.AdStatsReporter;
import app.ads.facebook.banner.BannerCache;
import ad.model.AdEntry;
import app.ad.action.AdActionHandler;
import app.ad.binding.AdBinder;
import app.ad.model.AdModelBinder;

public interface AdProvider<T, E extends AdEntry> {

    AdStatsReporter getConfig();

    AdModelBinder<E> getInterstitialBinder();

    AdBinder<E> getRewardedBinder();

    AdActionHandler<E> getClickHandler();

    BannerCache getVideoHandler();

    BaseAdRequest<T> createInterstitial(Context context, T channel, String code, AdParams params);

    BaseAdRequest<T> createVideo(Context context, T channel, String code, AdParams params);

    BaseAdRequest<T> createReward(Context context, T channel, String code, AdParams params);

    BaseAdRequest<T> createNative(Context context, T channel, String code, AdParams params);

    BaseAdRequest<T> createBanner(Context context, T channel, String code, AdParams params);
}
