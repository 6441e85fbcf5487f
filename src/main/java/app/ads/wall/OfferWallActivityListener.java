/*
 * OfferWallListener that only holds the RewardIntegralWallActivity passed to its constructor.
 */
package app.ads.wall;

import com.evtator.adcontent.offerwall.RewardIntegralWallActivity;

import ads.offerwall.OfferWallListener;

public class OfferWallActivityListener implements OfferWallListener {

    public final RewardIntegralWallActivity activity;

    public OfferWallActivityListener(RewardIntegralWallActivity activity) {
        this.activity = activity;
    }
}
