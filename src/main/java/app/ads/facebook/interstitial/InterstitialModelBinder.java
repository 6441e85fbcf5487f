package app.ads.facebook.interstitial;

import app.ad.model.AdModelBinder;
import app.ads.facebook.AdResult;

/**
 * Declares nothing beyond AdModelBinder; FacebookAdProvider.getInterstitialBinder returns a new one per
 * call.
 */
public class InterstitialModelBinder implements AdModelBinder<AdResult> {
}
