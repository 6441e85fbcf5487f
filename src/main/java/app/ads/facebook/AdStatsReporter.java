package app.ads.facebook;

/**
 * The provider's configuration; AdManager.initAds starts Audience Network for a provider that has
 * one.
 */
public class AdStatsReporter {
}
