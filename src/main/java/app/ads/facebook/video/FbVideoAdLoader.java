/*
 * Starts a Facebook rewarded video request for one channel each time setListener is called. It
 * creates a fresh FbRewardedAdHolder and attaches an FbVideoLoadListener before loadAd, so no load
 * callback is dropped by the holder's relay. Then it reports the request event.
 */
package app.ads.facebook.video;

import android.content.Context;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.request.AdLoadListener;
import app.ad.request.BaseAdRequest;
import app.ad.util.LogUtil;
import app.support.CommonUtils;

public class FbVideoAdLoader extends BaseAdRequest<AdChannelBean> {

    public FbVideoAdLoader(Context context, AdChannelBean channel, String adPosition, AdParams params) {
        // Passes 1 as the request type value, where the native loader passes 2.
        super(context, channel, 1, adPosition, params);
    }

    @Override
    public void setListener(AdLoadListener listener) {
        // Stored first because FbVideoLoadListener reads it to choose between notifySuccess and
        // the cache.
        this.listener = listener;

        LogUtil.logInfo("Video facebook startRequest id = " + channel.getDspPositionCode());
        // Captured before loading so the load listener can measure the full request time.
        long startTime = System.currentTimeMillis();
        FbRewardedAdHolder rewardedAdHolder = new FbRewardedAdHolder(context, channel.getDspPositionCode());
        rewardedAdHolder.listener = new FbVideoLoadListener(this, startTime, rewardedAdHolder);
        rewardedAdHolder.rewardedVideoAd.loadAd(rewardedAdHolder.loadConfig);

        CommonUtils.reportChannelEvent(adPosition, params, channel.getDspPositionCode(), "FB", 1);
    }
}
