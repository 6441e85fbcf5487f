/*
 * Starts a Facebook native ad request for one configured channel and reports the attempt. The load
 * begins inside setListener, so each call to it issues a new request. Results come back through an
 * FbNativeAdListener that reads this loader's fields.
 */
package app.ads.facebook.nativead;

import android.content.Context;

import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.request.AdLoadListener;
import app.ad.request.BaseAdRequest;
import app.ad.util.LogUtil;
import app.support.CommonUtils;

public class FbNativeAdLoader extends BaseAdRequest<AdChannelBean> {

    public FbNativeAdLoader(Context context, AdChannelBean channel, String adPosition, AdParams params) {
        // Passes 2 as the request type value; the video loader passes 1.
        super(context, channel, 2, adPosition, params);
    }

    @Override
    public void setListener(AdLoadListener listener) {
        // Stored before the load starts, because FbNativeAdListener checks loader.listener to
        // choose between notifySuccess and caching.
        this.listener = listener;

        LogUtil.logInfo("Native facebook startRequest id = " + channel.getDspPositionCode());

        long startTime = System.currentTimeMillis();
        NativeAd nativeAd = new NativeAd(context, channel.getDspPositionCode());
        FbNativeAdListener adListener = new FbNativeAdListener(this, startTime, nativeAd);
        // MediaCacheFlag.ALL asks the SDK to cache all of the ad's media as part of the load.
        NativeAd.NativeLoadAdConfig loadAdConfig = nativeAd.buildLoadAdConfig().withAdListener(adListener).withMediaCacheFlag(NativeAdBase.MediaCacheFlag.ALL).build();
        nativeAd.loadAd(loadAdConfig);

        CommonUtils.reportChannelEvent(adPosition, params, channel.getDspPositionCode(), "FB", 1);
    }
}
