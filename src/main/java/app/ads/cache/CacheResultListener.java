/*
 * Callback that receives the ad from NativeCacheLoader, or null when no channel is left to try.
 */
package app.ads.cache;

import ad.model.AdEntry;

public interface CacheResultListener {

    void onResult(AdEntry entry);

}
