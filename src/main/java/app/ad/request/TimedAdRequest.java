/*
 * Wraps a provider-made request with a timeout and per-position request limits. The constructor
 * picks the provider by the channel's DSP code and asks it for the delegate matching adType.
 * setListener then schedules the timeout, counts the request against periodLimit and gives the
 * delegate an AdRequestCallback that reports back into this object. handleTimeout sets timedOut
 * and tells the listener, and AdRequestCallback reads that flag and cancels timeoutTask through
 * handler.
 */
package app.ad.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.util.LogUtil;
import app.ad.util.TimeFormatter;
import app.support.CommonUtils;
import common.text.StringBuilders;

public class TimedAdRequest extends BaseAdRequest<AdChannelBean> {

    /**
     * Handler() binds to the looper of the constructing thread, so construction on a thread
     * without a Looper throws RuntimeException; timeoutTask later runs on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Set when the timeout fires and never cleared. From then on, AdRequestCallback drops errors
     * and caches successes.
     */
    public boolean timedOut = false;

    /**
     * Field initializers run after the super constructor and before the body below, so the task
     * exists before setListener can schedule it.
     */
    public Runnable timeoutTask = this::handleTimeout;

    /**
     * Stays null when no provider is registered for the DSP code or adType is not 1 to 5;
     * setListener then reports error 1004.
     */
    public BaseAdRequest delegate;

    public TimedAdRequest(Context ctx, AdChannelBean channel, int adType, String code, AdParams params) {
        super(ctx, channel, adType, code, params);
        // channel must be non-null here, and the provider is found under its DSP code.
        AdProvider provider = AdProviderRegistry.getInstance().getProvider(channel.getDspCode());
        if (provider != null) {
            // ad types: 1 video, 2 native, 3 interstitial, 4 banner, 5 reward (offer wall)
            switch (adType) {
                case 1:
                    delegate = provider.createVideo(ctx, channel, code, params);
                    break;
                case 3:
                    delegate = provider.createInterstitial(ctx, channel, code, params);
                    break;
                case 2:
                    delegate = provider.createNative(ctx, channel, code, params);
                    break;
                case 5:
                    delegate = provider.createReward(ctx, channel, code, params);
                    break;
                case 4:
                    delegate = provider.createBanner(ctx, channel,code, params);
                    break;
            }
        }
        if (delegate != null) {
            // Overwritten so the delegate carries the same type code as this wrapper.
            delegate.adType = adType;
        }
    }

    @Override
    public void setListener(AdLoadListener loadListener) {
        // With a delegate present, each call schedules another timeout and counts another request.
        super.setListener(loadListener);
        if (delegate != null) {
            // Example: an adTimeout of 5 schedules handleTimeout 5000 ms later unless
            // AdRequestCallback removes it first.
            handler.postDelayed(timeoutTask, channel.getAdTimeout() * 1000);
            if (channel != null) {
                String realAdUnitId = channel.getDspPositionCode();
                int maxRequestCount = channel.getPeriodLimit();
                // A periodLimit of 0 disables the count; the delegate is attached either way.
                if (maxRequestCount != 0) {
                    CommonUtils.countRequest(realAdUnitId);
                    int realRequestCount = CommonUtils.getRequestCount(realAdUnitId);
                    LogUtil.logInfo("Count ad request  adUnitId = " + realAdUnitId + " realRequestCount = " + realRequestCount
                            + " maxRequestCount = " + maxRequestCount);
                    // When the count read back reaches periodLimit, for example 10 of 10, it
                    // resets to 0 and an expiry periodExpire seconds ahead is stored. This request
                    // itself still goes on to the delegate.
                    if (realRequestCount >= maxRequestCount) {
                        CommonUtils.putAdString(CommonUtils.appContext, "ad_request_count" + realAdUnitId, "0");
                        long currentTimeMillis = System.currentTimeMillis();
                        long expireTime = currentTimeMillis + channel.getPeriodExpire() * 1000;
                        CommonUtils.putAdString(CommonUtils.appContext, StringBuilders.concat("ad_request_expire_time", realAdUnitId), String.valueOf(expireTime));
                        LogUtil.logInfo("Over request Count AdUnitId = " + realAdUnitId + " expireTime = "
                                + TimeFormatter.format(expireTime));
                        CommonUtils.reportAdLock(10027, channel.getDspCode(), adPosition, channel.getDspPositionCode());
                    }
                }
            }

            // Attached after the timeout is scheduled, so even a result the delegate delivers at
            // once finds timeoutTask posted and can remove it.
            delegate.setListener(new AdRequestCallback(this));
        } else {
            // No timeout is scheduled on this path, and the error arrives through a main-thread
            // post.
            notifyError(1004, "Not Supported ad type");
        }
    }

    public void handleTimeout() {
        LogUtil.logInfo("Ad request Time out");
        // Set before the listener is told, so any result that arrives afterwards is treated as
        // late by AdRequestCallback.
        timedOut = true;
        new Handler(Looper.getMainLooper()).post(()->{
            notifyTimeout();
        });
    }

}
