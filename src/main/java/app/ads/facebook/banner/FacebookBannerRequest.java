/*
 * Facebook banner request whose load begins as soon as a listener is set; there is no separate
 * start call.
 */
package app.ads.facebook.banner;

import android.content.Context;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.request.AdParams;

import app.ad.request.AdLoadListener;
import app.ad.request.BaseAdRequest;
import app.ad.util.LogUtil;
import app.support.CommonUtils;

public class FacebookBannerRequest extends BaseAdRequest<AdChannelBean> {

    public FacebookBannerRequest(Context context, AdChannelBean channel, String adPosition, AdParams params) {
        super(context, channel, 4, adPosition, params);
    }

    @Override
    public void setListener(AdLoadListener listener) {
        // Stored before loading so that BannerAdListener sees it in onAdLoaded. If it were null
        // there, the banner would go to AdCache instead.
        this.listener = listener;

        LogUtil.logInfo("Banner Facebook startRequest id = " + channel.getDspPositionCode());

        // Start time handed to BannerAdListener, which uses it to measure load duration on success
        // or error.
        long startTime = System.currentTimeMillis();
        // The channel's DSP position code serves as the Facebook placement id.
        AdView adView = new AdView(context, channel.getDspPositionCode(), AdSize.BANNER_HEIGHT_90);
        BannerAdListener adListener = new BannerAdListener(this, startTime, adView);
        adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

        // 日志统计
        CommonUtils.reportChannelEvent(adPosition, params, channel.getDspPositionCode(), "FB", 1);
    }
}
