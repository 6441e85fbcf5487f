/*
 * Load-phase listener for a Facebook rewarded video request, following the same flow as the native
 * listener. It times the request from startTime and reports success or failure for the
 * FbVideoAdLoader's position and channel. On success it wraps the FbRewardedAdHolder in an
 * AdResult. The result goes to the loader's listener when one is set, otherwise into AdCache under
 * the ad position. Clicks, impressions and playback events fall through to the base class bodies.
 */
package app.ads.facebook.video;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;

import ad.cache.AdCache;
import ad.model.AdEntry;
import app.ad.util.LogUtil;
import app.ads.facebook.AdResult;
import app.support.CommonUtils;

import java.util.ArrayList;

public class FbVideoLoadListener extends FbVideoListenerBase {
    public final FbVideoAdLoader request;
    public final long startTime;
    public final FbRewardedAdHolder holder;

    public FbVideoLoadListener(FbVideoAdLoader request, long startTime, FbRewardedAdHolder holder) {
        this.request = request;
        this.startTime = startTime;
        this.holder = holder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        LogUtil.logInfo("Video facebook onError errCode = " + adError.getErrorCode() + " errMsg = " + adError.getErrorMessage());
        // Milliseconds since the request began; the reports below divide by 1000 with integer
        // division, so 1,999 ms becomes 1 second.
        long costTime = System.currentTimeMillis() - startTime;
        // Status 1 here, where onAdLoaded passes 2.
        CommonUtils.reportLoadTime(request.adPosition, request.params, request.channel.getDspPositionCode(), "FB", 1, costTime / 1000);
        CommonUtils.reportChannelEvent(request.adPosition, request.params, request.channel.getDspPositionCode(), "FB", 3);
        request.notifyError(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        LogUtil.logInfo("Interstitial facebook onAdLoaded");
        long costTime = System.currentTimeMillis() - startTime;
        CommonUtils.reportLoadTime(request.adPosition, request.params, request.channel.getDspPositionCode(), "FB", 2, costTime / 1000);
        CommonUtils.reportChannelEvent(request.adPosition, request.params, request.channel.getDspPositionCode(), "FB", 2);
        // Hand the ad to the waiting listener, or cache it when none is set
        if (ad != null && ad == holder.rewardedVideoAd) {
            ArrayList<AdEntry> entries = new ArrayList<>();
            AdResult result = new AdResult();
            result.positionCode = request.channel.getDspPositionCode();
            // Stores the whole holder rather than the bare ad, so whoever receives the result also
            // gets its relay listener field and isReady check.
            result.rewardedHolder = holder;
            result.channel = request.channel;
            entries.add(result);
            if (request.listener != null) {
                request.notifySuccess(entries);
            } else {
                AdCache.getInstance().cacheAds(request.adPosition, entries);
            }
        } else {
            // Reached when the callback's ad is null or not the instance this holder created; the
            // fixed code 1003 is reported instead of an SDK code.
            request.notifyError(1003, "no ad fill");
        }
    }
}
