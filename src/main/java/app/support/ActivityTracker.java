/*
 * Tracks whether any activity of the app is visible by counting started activities in one
 * lifecycle callback object, and records each transition on the listener's App. register stores
 * the listener and then hooks the callbacks into the Application. The callbacks cast the listener
 * to App.ForegroundListener, so a listener of any other type throws ClassCastException at the
 * first transition. Going from zero to one started activity marks the app foreground and logs
 * event 10001. Going from one to zero marks it background, stamps the time and logs event 10002,
 * and background time is summed across these transitions.
 */
package app.support;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import app.bundle.TypeOneBundler;
import app.bundle.TypeTwoBundler;

import com.obtavel.wts.app.App;

public class ActivityTracker {
    public AppStateListener listener;

    /**
     * The listener is assigned before registering, so the first lifecycle callback already sees
     * it.
     */
    public void register(Application application, AppStateListener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
        // Number of activities currently between onStart and onStop; only the 0 to 1 and 1 to 0
        // changes act. Moving between activities of the app never counts as background, because
        // the next activity starts before the previous one stops.
        public int startedCount = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedCount++;
            if (startedCount == 1) {
                if (listener != null) {
                    App.ForegroundListener stateListener = (App.ForegroundListener) listener;
                    stateListener.app.isForeground = true;
                    // firstStart is a one-element array held by the listener; clearing its slot
                    // here means only the very first foreground entry takes the TypeOneBundler
                    // branch.
                    boolean[] firstStart = stateListener.firstStart;
                    if (firstStart[0]) {
                        firstStart[0] = false;
                        Analytics.logEventWithFiller(10001, TypeOneBundler.INSTANCE);
                    } else {
                        Analytics.logEventWithFiller(10001, TypeTwoBundler.INSTANCE);
                        // 回到前台时累计后台停留时长
                        long now = System.currentTimeMillis();
                        App app = stateListener.app;
                        // Example: a background stamp of 1,000 and now 4,000 add 3,000 ms to the
                        // total; resetting the stamp to 0 marks that no background period is open.
                        long elapsed = now - app.backgroundStartTime;
                        app.totalBackgroundTime += elapsed;
                        app.backgroundStartTime = 0L;
                    }
                }
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedCount--;
            if (startedCount == 0) {
                if (listener != null) {
                    App app = ((App.ForegroundListener) listener).app;
                    app.isForeground = false;
                    // This stamp is what the next return to foreground subtracts from.
                    app.backgroundStartTime = System.currentTimeMillis();
                    Analytics.logEventWithFiller(10002, App.ForegroundListener::fillBackgroundEvent);
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public interface AppStateListener {
    }

}
