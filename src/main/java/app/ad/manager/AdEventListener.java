/*
 * Receives the integer event codes that AdManager.notifyCallback passes to the listener from the
 * latest showAd call.
 */
package app.ad.manager;

public interface AdEventListener {
    void onAdEvent(int eventCode);
}
