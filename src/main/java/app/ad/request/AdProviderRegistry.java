/*
 * Shared map from DSP code to AdProvider, filled by AdManager.registerProvider and read by
 * TimedAdRequest; getProvider returns null for an unknown code.
 */
package app.ad.request;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AdProviderRegistry {

    public static AdProviderRegistry instance;

    public Map<String, AdProvider> providers = new ConcurrentHashMap<>();

    public static AdProviderRegistry getInstance() {
        if (instance == null) {
            instance = new AdProviderRegistry();
        }
        return instance;
    }

    public AdProvider getProvider(String code) {
        return providers.get(code);
    }
}
