/*
 * Empty holder with only a constructor; returned by FacebookAdProvider.getVideoHandler.
 */
package app.ads.facebook.banner;

public class BannerCache {

    public BannerCache() {
    }
}
