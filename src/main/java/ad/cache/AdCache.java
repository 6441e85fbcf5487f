/*
 * Per-code store of ready ads, shared through one lazily created instance. cacheAds stamps and
 * appends ads under a code, takeAd hands them out one at a time and removes each one it returns,
 * and count reports how many are left under a code.
 */
package ad.cache;

import ad.model.AdEntry;
import app.ad.util.StringUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告缓存管理
 */

public final class AdCache {

    /**
     * Maps a code to a list of ads in arrival order. The map is concurrent, but the lists inside
     * it are whatever the callers passed in.
     */
    public Map<String, List<AdEntry>> cache = new ConcurrentHashMap<>();
    public static volatile AdCache instance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first check see a fully
     * built instance, and the lock stops two threads from creating two instances.
     */
    public static AdCache getInstance() {
        if (instance == null) {
            synchronized (AdCache.class) {
                if (instance == null) {
                    instance = new AdCache();
                }
            }
        }

        return instance;
    }

    /**
     * Consumes from the front of the list: null entries are dropped as they are passed, and the
     * first non-null entry is removed and returned. For example, [null, A, B] returns A and leaves
     * [B].
     */
    public AdEntry takeAd(String code) {
        List<AdEntry> list = cache.get(code);

        AdEntry entry;

        if (list != null && list.size() > 0) {
            Iterator<AdEntry> iterator = list.iterator();
            while (iterator.hasNext()) {
                entry = iterator.next();

                boolean isNullObject = false;
                if (entry == null) {
                    isNullObject = true;
                }

                iterator.remove();

                if (!isNullObject) {
                    return entry;
                }
            }
        }

        return null;
    }

    public int count(String code) {
        if (StringUtil.isNullOrEmpty(code)) {
            return 0;
        }

        List<AdEntry> list = cache.get(code);

        return list != null ? list.size() : 0;
    }

    public void cacheAds(String code, List<AdEntry> ads) {
        if (StringUtil.isNullOrEmpty(code)) {
            return;
        }

        // The ads list and each entry in it must be non-null, because every entry's createTime is
        // reset to the moment it is cached.
        for (AdEntry ad : ads) {
            ad.createTime = System.currentTimeMillis();
        }

        if (cache == null) {
            cache = new ConcurrentHashMap<>();
        }

        if (cache.containsKey(code)) {
            List<AdEntry> list = cache.get(code);
            if (list != null) {
                list.addAll(ads);
                return;
            }
        }

        // With no usable list stored, the caller's own list object becomes the stored one, so
        // later changes to it show up in the cache.
        cache.put(code, ads);
    }
}
