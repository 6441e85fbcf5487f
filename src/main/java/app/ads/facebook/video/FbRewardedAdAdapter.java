/*
 * Declares an AdBinder for AdResult entries, adding no members of its own.
 */
package app.ads.facebook.video;

import app.ad.binding.AdBinder;
import app.ads.facebook.AdResult;

public class FbRewardedAdAdapter implements AdBinder<AdResult> {

}
