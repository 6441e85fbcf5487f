/*
 * Caches the impact.ttf typeface from the app's assets so it is created once per process.
 */
package app.support;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class FontCache {
    public static final Map<String, Typeface> typefaceCache = new HashMap<>();

    public static Typeface getImpactTypeface() {
        try {
            // The map's lock is held across both the check and the load, so concurrent first calls
            // create the typeface only once.
            synchronized (typefaceCache) {
                if (!typefaceCache.containsKey("impact.ttf")) {
                    Typeface typeface = Typeface.createFromAsset(AppManager.application.getAssets(), "impact.ttf");
                    typefaceCache.put("impact.ttf", typeface);
                }
                return typefaceCache.get("impact.ttf");
            }
        } catch (Exception e) {
        }
        // A load failure returns null and caches nothing, so the next call tries again.
        return null;
    }
}
