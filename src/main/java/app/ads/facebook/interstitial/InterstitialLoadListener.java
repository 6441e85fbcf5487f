/*
 * Handles the load outcome of one FacebookInterstitialRequest. It measures load time from the
 * start time given at construction and reports it along with a channel event, then notifies the
 * request. A successful load is wrapped in an AdResult that keeps the holder. The result goes to
 * the request's listener, or to AdCache under the request's position when no listener is set.
 */
package app.ads.facebook.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import ad.cache.AdCache;
import ad.model.AdEntry;
import app.ad.util.LogUtil;
import app.ads.facebook.AdResult;
import app.support.CommonUtils;

import java.util.ArrayList;

public class InterstitialLoadListener extends InterstitialEventAdapter {
    public final long loadStartTime;
    public final FacebookInterstitialRequest request;
    public final InterstitialHolder holder;

    public InterstitialLoadListener(FacebookInterstitialRequest request, long loadStartTime, InterstitialHolder holder) {
        this.request = request;
        this.loadStartTime = loadStartTime;
        this.holder = holder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil.logInfo("Interstitial facebook onError errCode = " + adError.getErrorCode() + " errMsg = " + adError.getErrorMessage());

        // 自定义加载广告耗时
        long duration = System.currentTimeMillis() - loadStartTime;
        // Elapsed milliseconds reduced to whole seconds; a 2500 ms failure is reported as 2.
        CommonUtils.reportLoadTime(request.adPosition, request.params, request.channel.getDspPositionCode(), "FB", 1, duration / 1000);

        // 开始上报三方广告请求
        CommonUtils.reportChannelEvent(request.adPosition, request.params, request.channel.getDspPositionCode(), "FB", 3);

        request.notifyError(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil.logInfo("Interstitial facebook onAdLoaded");
        // 自定义加载广告耗时
        long duration = System.currentTimeMillis() - loadStartTime;
        CommonUtils.reportLoadTime(request.adPosition, request.params, request.channel.getDspPositionCode(), "FB", 2, duration / 1000);

        // 开始上报三方广告请求
        CommonUtils.reportChannelEvent(request.adPosition, request.params, request.channel.getDspPositionCode(), "FB", 2);

        // only the ad that this holder requested counts as a fill
        if (ad != null && ad == holder.interstitialAd) {
            ArrayList<AdEntry> list = new ArrayList<>();
            AdResult adResult = new AdResult();
            adResult.positionCode = request.channel.getDspPositionCode();
            // Keeping the holder lets AdResult.isValid and destroy reach this InterstitialAd
            // later.
            adResult.interstitialHolder = holder;
            adResult.channel = request.channel;
            list.add(adResult);
            if (request.listener != null) {
                request.notifySuccess(list);
            } else {
                AdCache.getInstance().cacheAds(request.adPosition, list);
            }
        } else {
            // A null ad, or any ad other than the holder's, is reported as error 1003, so the
            // request still ends with a result.
            request.notifyError(1003, "no ad fill");
        }
    }
}
