package ads.interstitial;

/**
 * Told when a displayed interstitial has stayed on screen long enough to count as shown.
 */
public interface OnCloseListener {
    void onReady();
}
