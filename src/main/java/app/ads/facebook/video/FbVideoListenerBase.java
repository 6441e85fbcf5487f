/*
 * Gives an empty body to every RewardedVideoAdListener callback, so subclasses override only the
 * events they handle; FbRewardedAdHolder relays to an instance of this type.
 */
package app.ads.facebook.video;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;

public class FbVideoListenerBase implements RewardedVideoAdListener {
    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    /**
     * FbRewardedListener overrides this to finish the hosting activity.
     */
    @Override
    public void onRewardedVideoClosed() {

    }
}
