// Stand-in for the Facebook Audience Network SDK com.facebook.ads.AudienceNetworkAds (not served).
// It also holds what the stand-in's ads share: loads answer on the main thread, with onAdLoaded, or
// with onError(NO_FILL) for a load started while noFill is on.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AudienceNetworkAds {
    /** Off unless a test turns it on. */
    public static volatile boolean noFill;

    static boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    /** Decided when the load starts, answered later on the main thread. */
    static boolean fills() {
        return !noFill;
    }

    /** The plain labelled placeholder that banner and native views show in place of creatives. */
    static TextView placeholder(Context context, String label) {
        TextView view = new TextView(context);
        view.setText(label);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(0xFFE0E0E0);
        view.setTextColor(0xFF424242);
        return view;
    }
}
