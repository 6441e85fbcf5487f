/*
 * A Facebook-specific AdEntry that may carry a banner view, an interstitial holder, a rewarded
 * holder or a native ad. destroy releases whichever of these are set, and isValid checks the
 * readiness of the first one set, in a fixed order.
 */
package app.ads.facebook;

import com.facebook.ads.AdView;
import com.facebook.ads.NativeAd;

import ad.model.AdEntry;
import app.ads.facebook.interstitial.InterstitialHolder;
import app.ads.facebook.video.FbRewardedAdHolder;

public class AdResult extends AdEntry {

    // banner
    public AdView bannerView;

    // interstitial
    public InterstitialHolder interstitialHolder;

    // reward video
    public FbRewardedAdHolder rewardedHolder;

    // native
    public NativeAd nativeAd;


    @Override
    public void destroy() {
        if (interstitialHolder != null) {
            interstitialHolder.interstitialAd.destroy();
        }

        if (bannerView != null) {
            bannerView.destroy();
        }

        if (nativeAd != null) {
            nativeAd.destroy();
        }

        if (rewardedHolder != null) {
            rewardedHolder.rewardedVideoAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        if (interstitialHolder != null) {
            return interstitialHolder.isReady();
        }
        if (nativeAd != null) {
            return nativeAd.isAdLoaded();
        }
        if (rewardedHolder != null) {
            return rewardedHolder.isReady();
        }
        return true;
    }
}
