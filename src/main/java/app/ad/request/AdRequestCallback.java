/*
 * Sits between a provider-made delegate request and its TimedAdRequest, which installs this object
 * as the delegate's listener. On error, it bumps a per-position failure counter. When that counter
 * reaches the channel's noFillRetry, it resets the counter, stores an expiry time and reports lock
 * 10026. On success, it cancels the pending timeout and either hands the ads to the outer listener
 * on the main thread or stores them in AdCache. The outer request's timedOut flag decides whether
 * a late result is still reported.
 */
package app.ad.request;

import com.evtator.adcommon.config.AdChannelBean;

import java.util.List;

import ad.cache.AdCache;
import app.ad.util.LogUtil;
import app.ad.util.TimeFormatter;
import app.support.CommonUtils;
import common.text.StringBuilders;

public class AdRequestCallback implements AdLoadListener {

    public final TimedAdRequest request;

    public AdRequestCallback(TimedAdRequest request) {
        this.request = request;
    }

    @Override
    public void onTimeout() {
        request.notifyError(1001, "request time out");
    }

    @Override
    public void onError(int code, String msg) {
        int failCount = CommonUtils.getFailCount(request.channel.getDspPositionCode());
        // CommonUtils.getFailCount plus one goes under ad_fail_count before the limit check reads CommonUtils.getFailCount again.
        int count = failCount + 1;
        CommonUtils.putAdString(CommonUtils.appContext, StringBuilders.concat("ad_fail_count", request.channel.getDspPositionCode()), String.valueOf(count));
        String adPosition = request.adPosition;
        AdChannelBean channel = request.channel;
        if (channel != null) {
            String realAdUnitId = channel.getDspPositionCode();
            int realFailCount = CommonUtils.getFailCount(realAdUnitId);
            int maxFailCount = channel.getNoFillRetry();
            // A noFillRetry of 0 turns the limit off, but the counter above has still grown.
            if (maxFailCount != 0) {
                LogUtil.logInfo("Count ad request Fail adUnitId = " + realAdUnitId + " realFailCount = " + realFailCount
                        + " maxFailCount = " + maxFailCount);
                // Example: noFillRetry is 3 and the stored count was 2, so the count now reads 3.
                // The counter goes back to 0 and the position gets an expiry noFillExpire seconds
                // ahead; with 60 that is now plus 60000 ms.
                if (realFailCount >= maxFailCount) {
                    CommonUtils.putAdString(CommonUtils.appContext, "ad_fail_count" + realAdUnitId, "0");
                    long currentTimeMillis = System.currentTimeMillis();
                    // The 1000L literal makes the product a long before the addition.
                    long expireTime = channel.getNoFillExpire() * 1000L + currentTimeMillis;
                    String keyAdExpireTime = StringBuilders.concat("key_ad_expire_time", channel.getDspPositionCode());
                    CommonUtils.putAdString(CommonUtils.appContext, keyAdExpireTime, String.valueOf(expireTime));
                    LogUtil.logInfo("Over request Fail AdUnitId = " + realAdUnitId + " expireTime = "
                            + TimeFormatter.format(expireTime));
                    CommonUtils.reportAdLock(10026, channel.getDspCode(), adPosition, channel.getDspPositionCode());
                }
            }
        }
        // After a timeout, the outer listener has already had onTimeout and the task has already
        // run, so the error is dropped. Otherwise the pending timeout is removed first, so it
        // cannot fire after error 1003.
        if (!request.timedOut) {
            request.handler.removeCallbacks(request.timeoutTask);
            request.notifyError(1003, "no ad fill");
        }
    }

    @Override
    public void onSuccess(Object o) {
        // The result must be a List; any other type throws ClassCastException here.
        List list = (List) o;
        // The timeout task is removed before the check, so handleTimeout can no longer run for
        // this request once ads have arrived.
        request.handler.removeCallbacks(request.timeoutTask);
        // With no listener, or once the request's own timeout has been reported, the ads go to
        // AdCache under adPosition.
        if (this.request.listener != null && !request.timedOut) {
            request.notifySuccess(list);
        } else {
            AdCache.getInstance().cacheAds(this.request.adPosition, list);
        }
    }
}
