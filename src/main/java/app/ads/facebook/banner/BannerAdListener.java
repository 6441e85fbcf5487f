/*
 * Receives Facebook banner callbacks for one FacebookBannerRequest and turns them into reporting
 * calls plus the request's success or error notification. The owner, the load start time and the
 * AdView are fixed at construction. onAdLoaded wraps the view in an AdResult. It then either
 * notifies the owner's listener or, when none is set, stores the result in AdCache under the
 * owner's position.
 */
package app.ads.facebook.banner;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;

import ad.cache.AdCache;
import ad.model.AdEntry;
import app.ad.util.LogUtil;
import app.ads.facebook.AdResult;
import app.support.CommonUtils;

import java.util.ArrayList;

public class BannerAdListener implements AdListener {

    public final AdView adView;
    public final long loadStartTime;
    public final FacebookBannerRequest owner;

    public BannerAdListener(FacebookBannerRequest owner, long loadStartTime, AdView adView) {
        this.owner = owner;
        this.loadStartTime = loadStartTime;
        this.adView = adView;
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Clicks are reported under the owner's position and the channel's DSP position code, then
        // counted and checked against the click limits.
        CommonUtils.reportChannelEvent(owner.adPosition, owner.params, owner.channel.getDspPositionCode(), "FB", 7);
        LogUtil.logInfo("Banner Facebook onAdClicked");

        // 广告击中行为上报
        CommonUtils.countClick(owner.channel.getDspPositionCode());

        // 广告点击日志埋点
        CommonUtils.checkClickLimits(owner.adPosition, owner.channel);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil.logInfo("Banner Facebook onAdLoaded");

        // Milliseconds since FacebookBannerRequest started the load. reportLoadTime receives whole
        // seconds, so a 1900 ms load is reported as 1.
        long duration = System.currentTimeMillis() - loadStartTime;
        // 日志埋点
        CommonUtils.reportLoadTime(owner.adPosition, owner.params, owner.channel.getDspPositionCode(), "FB", 2, duration / 1000);

        // 开始上报三方广告请求
        CommonUtils.reportChannelEvent(owner.adPosition, owner.params, owner.channel.getDspPositionCode(), "FB", 2);

        // Only the banner view is set, so AdResult.isValid treats this result as valid.
        AdResult adResult = new AdResult();
        adResult.bannerView = adView;
        adResult.positionCode = owner.channel.getDspPositionCode();
        adResult.channel = owner.channel;
        // A one-element list, the shape that both notifySuccess and cacheAds take.
        ArrayList<AdEntry> list = new ArrayList<>();
        list.add(adResult);
        // hand the ad to a waiting listener, otherwise keep it in the cache
        if (owner.listener != null) {
            owner.notifySuccess(list);
        } else {
            AdCache.getInstance().cacheAds(owner.adPosition, list);
        }
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil.logInfo("Banner Facebook onError errCode = " + adError.getErrorCode() + " message = " + adError.getErrorMessage());

        long duration = System.currentTimeMillis() - loadStartTime;
        // 日志埋点
        CommonUtils.reportLoadTime(owner.adPosition, owner.params, owner.channel.getDspPositionCode(), "FB", 1, duration / 1000);

        // 开始上报三方广告请求
        CommonUtils.reportChannelEvent(owner.adPosition, owner.params, owner.channel.getDspPositionCode(), "FB", 3);

        // Passes Facebook's error code and message through unchanged.
        owner.notifyError(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        LogUtil.logInfo("Banner Facebook onLoggingImpression");
        // An impression is reported as a channel event and counted under the DSP position code.
        CommonUtils.reportChannelEvent(owner.adPosition, owner.params, owner.channel.getDspPositionCode(), "FB", 4);

        // 广告展示上报
        CommonUtils.countShow(owner.channel.getDspPositionCode());
    }
}
