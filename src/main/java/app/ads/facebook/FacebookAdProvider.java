/*
 * Maps each ad format to the Facebook request or binder class in this package. The create methods
 * cast the untyped channel to AdChannelBean, so a channel of any other type throws
 * ClassCastException. Where a request is built, it is a fresh one bound to the given context,
 * position and params. getConfig, getRewardedBinder, getInterstitialBinder and getVideoHandler
 * each construct a new object on every call.
 */
package app.ads.facebook;

import android.content.Context;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.action.AdActionHandler;
import app.ad.binding.AdBinder;
import app.ad.model.AdModelBinder;
import app.ad.request.AdProvider;
import app.ad.request.BaseAdRequest;
import app.ads.facebook.banner.BannerCache;
import app.ads.facebook.banner.FacebookBannerRequest;
import app.ads.facebook.interstitial.FacebookInterstitialRequest;
import app.ads.facebook.interstitial.InterstitialModelBinder;
import app.ads.facebook.nativead.FbNativeAdLoader;
import app.ads.facebook.video.FbRewardedAdAdapter;
import app.ads.facebook.video.FbVideoAdLoader;

public class FacebookAdProvider implements AdProvider {
    @Override
    public AdStatsReporter getConfig() {
        return new AdStatsReporter();
    }

    @Override
    public BaseAdRequest createInterstitial(Context context, Object channel, String adPosition, AdParams params) {
        AdChannelBean adChannelBean = (AdChannelBean) channel;
        return new FacebookInterstitialRequest(context, adChannelBean, adPosition, params);
    }

    @Override
    public BaseAdRequest createBanner(Context context, Object channel, String adPosition, AdParams params) {
        AdChannelBean adChannelBean = (AdChannelBean) channel;
        return new FacebookBannerRequest(context, adChannelBean, adPosition, params);
    }

    @Override
    public BaseAdRequest createVideo(Context context, Object channel, String adPosition, AdParams params) {
        AdChannelBean adChannelBean = (AdChannelBean) channel;
        // Video requests use FbVideoAdLoader, while rewarded playback is bound through the
        // FbRewardedAdAdapter that getRewardedBinder returns.
        return new FbVideoAdLoader(context, adChannelBean, adPosition, params);
    }

    @Override
    public BaseAdRequest createNative(Context context, Object channel, String adPosition, AdParams params) {
        AdChannelBean adChannelBean = (AdChannelBean) channel;
        return new FbNativeAdLoader(context, adChannelBean, adPosition, params);
    }

    @Override
    public BaseAdRequest createReward(Context context, Object channel, String adPosition, AdParams params) {
        // The cast still runs here, so a channel of another type throws ClassCastException in this
        // method too.
        AdChannelBean adChannelBean = (AdChannelBean) channel;
        return null;
    }

    @Override
    public AdBinder<AdResult> getRewardedBinder() {
        return new FbRewardedAdAdapter();
    }

    @Override
    public AdModelBinder<AdResult> getInterstitialBinder() {
        return new InterstitialModelBinder();
    }

    @Override
    public AdActionHandler<AdResult> getClickHandler() {
        return null;
    }

    @Override
    public BannerCache getVideoHandler() {
        return new BannerCache();
    }
}
