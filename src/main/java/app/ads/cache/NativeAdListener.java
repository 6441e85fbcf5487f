package app.ads.cache;

/**
 * Told whether a native ad view got an ad; does nothing unless overridden.
 */
public interface NativeAdListener {
    default void onAdLoaded(boolean loaded) {
    }
}
