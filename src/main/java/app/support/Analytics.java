/*
 * Sends numbered events to Firebase Analytics under the name "wd_" plus the number, adding the
 * shared public parameters and a network-type field to each event's Bundle. logEvent and
 * logEventWithFiller wrap sendEvent and catch and ignore exceptions, so a failing filler or send
 * is silent. logEventWithFiller builds a fresh Bundle and lets a BundleFiller populate it first.
 * publicParams is one static map read on every send, so entries put there apply to all later
 * events.
 */
package app.support;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;


import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashMap;
import java.util.Map;

public final class Analytics {
    public static final void logEvent(int type) {
        try {
            sendEvent(type, null);
        } catch (Exception e) {
        }
    }


    public static final void logEventWithFiller(int eventNumber, BundleFiller filler) {
        try {
            Bundle bundle = new Bundle();
            filler.fill(bundle);
            Analytics.sendEvent(eventNumber, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Type 0 is dropped without sending. The public parameters and networkStatus are written into
     * the caller's own Bundle, so a Bundle passed in is changed by this call.
     */
    public static final void sendEvent(int type, Bundle bundle) {

        if (type == 0) {
            return;
        }

        if (bundle == null) {
            bundle = new Bundle();
        }

        final Bundle fb = bundle;
        HashMap<String, Object> map = new HashMap<>();
        if (!fb.isEmpty()) {
            for (String key : fb.keySet()) {
                Object value = fb.get(key);
                if (value != null) {
                    map.put(key, value);
                }
            }
        }
        //添加公用的参数
        HashMap<String, String> pub = getPublicParams();
        if (!pub.isEmpty()) {
            for (Map.Entry<String, String> entry : pub.entrySet()) {
                String k = entry.getKey();
                String val = entry.getValue();
                // Entries with an empty key or value are skipped rather than sent.
                if (StringUtils.isEmpty(k) || StringUtils.isEmpty(val)) {
                    continue;
                }

                fb.putString(k, val);
            }
        }

        NetworkInfo info = DeviceInfo.getActiveNetworkInfo();
        // Only an available mobile connection reports mobile; any other state, including no active
        // network, reports wifi.
        boolean isMobile = (info != null && info.isAvailable()
                && (info.getType() == ConnectivityManager.TYPE_MOBILE));
        fb.putString("networkStatus", isMobile ? "mobile" : "wifi");


        try {
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AppManager.application);

            // For example, type 42 is logged under the name wd_42.
            String eventName = "wd_" + type;
            firebaseAnalytics.logEvent(eventName, fb);

        } catch (Exception e) {
        }

    }

    public static final HashMap<String, String> publicParams = new HashMap<>();

    public static final HashMap<String, String> getPublicParams() {
        return publicParams;
    }
}
