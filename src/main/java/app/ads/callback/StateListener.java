/*
 * Callback interface that reports a single boolean readiness change.
 */
package app.ads.callback;

public interface StateListener {

    void onStateChanged(boolean ready);

}
