/*
 * Checks what is logged to FirebaseAnalytics: common parameters plus user fields added after a
 * login callback, and the foreground and background events with their durations. analytics.events
 * holds each logged event's name and params and is cleared in setUp before each test. logged
 * collects the params of every event with a given name, in logging order, so index 0 is the first
 * such event.
 */
package com.obtavel.wts.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.obtavel.comomon.model.response.AccountData;
import com.obtavel.comomon.model.response.AccountResponse;

import app.network.callback.LoginCallback;
import app.support.Analytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppAnalyticsTest {

    FirebaseAnalytics analytics;

    @Before
    public void setUp() {
        analytics = FirebaseAnalytics.getInstance(App.app);
        analytics.events.clear();
    }

    List<Bundle> logged(String name) {
        List<Bundle> found = new ArrayList<>();
        // Iterates over a copy, so events added during the scan do not disturb the loop.
        for (FirebaseAnalytics.Event event : new ArrayList<>(analytics.events)) {
            if (event.name.equals(name)) {
                found.add(event.params);
            }
        }
        return found;
    }

    @Test
    public void eventsCarryCommonParamsAndUserIdAfterActivation() {
        AccountResponse response = new AccountResponse();
        response.data = new AccountData();
        response.data.id = 42;
        response.data.newer = 1;
        response.data.token = "token-42";
        // Feeds a success response straight into LoginCallback; id 42 and newer 1 are expected
        // back later as userId and usertype.
        new LoginCallback(new MutableLiveData<>(), new MutableLiveData<>()).onSuccess(response);

        // The filler adds only the event's own type param; the common params are expected on top
        // of it.
        Analytics.logEventWithFiller(10005, bundle -> bundle.putString("type", "3"));

        // Event number 10005 is logged under the name wd_10005.
        Bundle params = logged("wd_10005").get(0);
        assertEquals("3", params.getString("type"));
        assertEquals("android", params.getString("OS"));
        assertEquals(App.app.getResources().getConfiguration().getLocales().get(0).getLanguage(),
                params.getString("language"));
        assertEquals("42", params.getString("userId"));
        assertEquals("1", params.getString("usertype"));
        assertEquals("mobile", params.getString("networkStatus")); // Robolectric's default network
    }

    @Test
    public void backgroundAndBackLogsDurationWithoutBackgroundTime() {
        App app = App.app;
        // Setting up the activity logs wd_10001 with type "1".
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertEquals("1", logged("wd_10001").get(0).getString("type"));

        // The start time is set 125.4 s back, and stopping is expected to report 125.
        app.startTime = System.currentTimeMillis() - 125_400L;
        screen.pause().stop();
        assertEquals(125, logged("wd_10002").get(0).getInt("duration"));

        // Moves the background start 60 s back, so the resume sees a 60 s gap.
        app.backgroundStartTime -= 60_000L; // 60 s spent in the background
        screen.restart().resume();
        // Coming back from the background logs wd_10001 again, now with type "2".
        assertEquals("2", logged("wd_10001").get(1).getString("type"));

        screen.pause().stop();
        int duration = logged("wd_10002").get(1).getInt("duration");
        // 125.4 s since the start minus the 60 s in the background gives 65.4, so about 65 is
        // expected; the 1 s delta absorbs the real time the test itself takes.
        assertEquals(65, duration, 1);
    }
}
