// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AdSize (not served); the banner
// size the app asks for.
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_90 = new AdSize(-1, 90);

    /** Width and height in dp; -1 is the full width of the parent. */
    final int width;
    final int height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
