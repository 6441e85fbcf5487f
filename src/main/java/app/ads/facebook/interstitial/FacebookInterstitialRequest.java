/*
 * Facebook interstitial request whose load begins as soon as a listener is set. The load runs
 * through an InterstitialHolder whose callbacks reach InterstitialLoadListener.
 */
package app.ads.facebook.interstitial;

import android.content.Context;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.request.AdLoadListener;
import app.ad.request.BaseAdRequest;
import app.ad.util.LogUtil;
import app.support.CommonUtils;

public class FacebookInterstitialRequest extends BaseAdRequest<AdChannelBean> {

    public FacebookInterstitialRequest(Context context, AdChannelBean channel, String adPosition, AdParams params) {
        super(context, channel, 3, adPosition, params);
    }

    @Override
    public void setListener(AdLoadListener listener) {
        this.listener = listener;

        LogUtil.logInfo("Interstitial facebook startRequest id = " + channel.getDspPositionCode());

        // 自定义加载广告耗时
        long startTime = System.currentTimeMillis();

        // The holder creates the InterstitialAd and its load config. Its listener field is filled
        // next so that the holder's forwarding callbacks reach InterstitialLoadListener.
        InterstitialHolder holder = new InterstitialHolder(context, channel.getDspPositionCode());
        holder.listener = new InterstitialLoadListener(this, startTime, holder);
        // loadAd runs after the listener is attached, so no load callback is dropped by the
        // holder's null check.
        holder.interstitialAd.loadAd(holder.loadConfig);

        // 开始请求三方广告
        CommonUtils.reportChannelEvent(adPosition, params, channel.getDspPositionCode(), "FB", 1);
    }
}
