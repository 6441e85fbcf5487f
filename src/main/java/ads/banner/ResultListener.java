/*
 * Receives BannerLoader's chosen entry, or null when no channel remains.
 */
package ads.banner;

import ad.model.AdEntry;

public interface ResultListener {

    void onResult(AdEntry ad);
}
