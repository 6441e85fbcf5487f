/*
 * Runs the ad flows end to end under Robolectric on the bundled ad_default_config positions: the
 * banner and native ads on their screens, a load that answers too late, the rewarded-video unlock,
 * interstitials after a level, preloaded cache use and the offer wall. Each test starts from an
 * empty AdCache with the bundled config saved, and noFill is reset afterwards. Ad screens that
 * AdManager launches are taken from the started-activity queue and built with their own intent.
 * events() wraps AdManager's callback so that the reported codes can be compared in order.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.evtator.adcommon.config.AdConfig;
import com.evtator.adcontent.banner.BannerAdView;
import com.evtator.adcontent.intetstitial.InterstitialActivity;
import com.evtator.adcontent.offerwall.RewardIntegralWallActivity;
import com.evtator.adcontent.reward.RewardVideoActivity;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeAd;
import com.obtavel.wts.R;
import com.obtavel.wts.ui.activity.main.HomeActivity;
import com.obtavel.wts.ui.activity.main.ad.MainNativeView;
import com.obtavel.wts.ui.activity.usercenter.UserCenterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ad.cache.AdCache;
import ad.config.AdSelector;
import ad.model.AdEntry;
import app.ad.manager.AdEventListener;
import app.ad.manager.AdManager;
import app.ad.request.AdLoadListener;
import app.ad.request.TimedAdRequest;
import app.ad.util.StringUtil;
import app.ads.facebook.AdResult;

/** The ad jobs, with the bundled ad positions and the Audience Network stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    private static final String INTERSTITIAL = "AD_POSITION_COMMON_INTERSTITIAL_VIDEO";

    @Before
    public void bundledPositions() {
        // Cleared first, so that cache counts and cached entries never carry over from an earlier
        // test.
        AdCache.getInstance().cache.clear();
        String json = StringUtil.readStream(RuntimeEnvironment.getApplication().getResources()
                .openRawResource(R.raw.ad_default_config));
        // The raw JSON is parsed with fastjson into a list of AdConfig objects and saved as the
        // positions every test works with.
        AdManager.getInstance().saveConfig(JSON.parseArray(json, AdConfig.class));
    }

    @After
    public void fill() {
        AudienceNetworkAds.noFill = false;
    }

    private static void idle() {
        // Robolectric's main looper runs posted work only when told to; idle() runs the tasks that
        // are due now without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the codes AdManager reports, still passing them to the screen's own callback. */
    private static List<Integer> events() {
        List<Integer> events = new ArrayList<>();
        // The current callback is read when events() runs, so it must be called after the screen's
        // callback is in place and before the codes arrive.
        AdEventListener screen = AdManager.getInstance().callback;
        AdManager.getInstance().callback = code -> {
            events.add(code);
            // The code is passed on, so the screen still reacts to it (tips, toasts) while it is
            // being recorded.
            screen.onAdEvent(code);
        };
        return events;
    }

    private static <T extends Activity> ActivityController<T> started(Class<T> type) {
        // Each call takes the next launched intent off the queue; checking its class first makes a
        // wrong screen fail here rather than later.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the actual intent, so it receives the extras AdManager put on
        // it, and setup() runs it through to resumed.
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Runs the ad work posted while the home screen started up.
        idle();
        return home;
    }

    @Test
    public void homeBannerShowsInAdContainer() {
        HomeActivity home = home();
        // Moves the clock forward one second so that delayed tasks run, then idles to run what
        // those tasks posted, after which the banner is expected to be shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idle();
        BannerAdView banner = (BannerAdView) home.adContainer.getChildAt(0);
        assertTrue(banner.isShowSuccess);
        assertTrue(banner.getChildAt(0) instanceof AdView);

        BannerAdView empty = new BannerAdView(home);
        empty.onResult(new AdResult()); // no banner view: nothing shown, so a later request still loads
        assertFalse(empty.isShowSuccess);
        // Because the empty result left isShowSuccess false, a fresh request on the same view
        // still loads and shows.
        empty.requestAd("AD_POSITION_COMMON_BANNER");
        idle();
        assertTrue(empty.isShowSuccess);
    }

    /** A load that answers after the request's own timeout: the listener hears only the timeout. */
    @Test
    public void adsArrivingAfterTheTimeoutAreCachedNotDelivered() {
        String banner = "AD_POSITION_COMMON_BANNER";
        // The request is built on the channel that the selector picks first for the banner
        // position.
        TimedAdRequest request = new TimedAdRequest(RuntimeEnvironment.getApplication(),
                new AdSelector(banner).selectChannel(), 4, banner, null);
        List<String> heard = new ArrayList<>();
        request.setListener(new AdLoadListener<List<AdEntry>>() {
            public void onSuccess(List<AdEntry> data) { heard.add("success"); }
            public void onError(int code, String msg) { heard.add("error"); }
            public void onTimeout() { heard.add("timeout"); }
        });
        // Forcing the timeout before the looper has run lets the load answer only later, during
        // idle().
        request.handleTimeout();
        idle();
        assertEquals(Arrays.asList("timeout"), heard);
        // The late ad is not passed to the listener, yet it ends up as the single cached entry for
        // the position.
        assertEquals(1, AdCache.getInstance().count(banner));
    }

    @Test
    public void unlockPlaysRewardedVideoThenShowsTips() {
        HomeActivity home = home();
        // The tips start hidden, so seeing them later proves the unlock worked.
        assertNotEquals(View.VISIBLE, home.picsView.leftTv.getVisibility());
        home.crosswordsView.doUnlock.performClick();
        // Wrapped after the click and before the video screen runs, so every code the video
        // reports is recorded.
        List<Integer> events = events();
        ActivityController<RewardVideoActivity> video = started(RewardVideoActivity.class);
        idle();
        // During idle the video screen plays and finishes itself.
        assertTrue(video.get().isFinishing());
        // Driven through pause, stop and destroy, so the lifecycle is complete before the codes
        // are checked.
        video.pause().stop().destroy();
        // Expects 3 followed by 1; the screen's reaction to them shows both tips.
        assertEquals(Arrays.asList(3, 1), events);
        assertEquals(View.VISIBLE, home.picsView.leftTv.getVisibility());
        assertEquals(View.VISIBLE, home.picsView.rightTv.getVisibility());
    }

    @Test
    public void unfilledRewardedVideoToastsPlayFailure() {
        // Set before home(), so every load in this test, including those made as the home screen
        // starts, gets no fill.
        AudienceNetworkAds.noFill = true;
        HomeActivity home = home();
        home.crosswordsView.doUnlock.performClick();
        List<Integer> events = events();
        ActivityController<RewardVideoActivity> video = started(RewardVideoActivity.class);
        idle();
        assertTrue(video.get().isFinishing());
        video.pause().stop().destroy();
        // Runs what was posted while the screen was being closed, including the toast.
        idle();
        // With no fill, the only reported code is 2.
        assertEquals(Arrays.asList(2), events);
        // blankj's ToastUtils puts the text in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(home.getString(R.string.toast_playad_fail), toast.getText().toString());
        // A failed play leaves the tips hidden.
        assertNotEquals(View.VISIBLE, home.picsView.leftTv.getVisibility());
    }

    /** 1 once the ad has stayed on screen for 5 s, 2 when it closes sooner. */
    @Test
    public void interstitialAfterLevelReportsByTimeOnScreen() {
        HomeActivity home = home();
        // The same home screen is used for both passes, so the second interstitial also has to
        // work after the first has closed.
        for (boolean stayed : new boolean[] {true, false}) {
            // Each pass advances a level, and that launches a new interstitial screen.
            HomeActivity.onLevelAdvanced(home);
            List<Integer> events = events();
            ActivityController<InterstitialActivity> ad = started(InterstitialActivity.class);
            idle();
            // The loading view is gone once the ad is up.
            assertEquals(View.GONE, ad.get().loadingView.getVisibility());
            assertTrue(ad.get().isFinishing());
            if (stayed) {
                // Advancing the clock five seconds while the ad is up turns the final code from 2
                // into 1.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            }
            ad.pause().stop().destroy();
            assertEquals(Arrays.asList(3, stayed ? 1 : 2), events);
            // Closing the interstitial leaves the home screen running.
            assertFalse(home.isFinishing());
        }
    }

    @Test
    public void nativeAdRendersInUserCentre() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        // Lets the native ad load and render into the container.
        idle();
        MainNativeView ad = (MainNativeView) centre.adContainer.getChildAt(0);
        assertTrue(ad.isPreLoaded);
        NativeAd nativeAd = ((AdResult) ad.mAdEntity).nativeAd;
        TextView advertiser = ad.getChildAt(0).findViewById(R.id.mTvAppName);
        // Each text view must show the matching field of the NativeAd that was served.
        assertEquals(nativeAd.getAdvertiserName(), advertiser.getText().toString());
        TextView title = ad.getChildAt(0).findViewById(R.id.native_title);
        assertEquals(nativeAd.getAdHeadline(), title.getText().toString());
        TextView body = ad.getChildAt(0).findViewById(R.id.native_body);
        assertEquals(nativeAd.getAdBodyText(), body.getText().toString());
    }

    @Test
    public void preloadFillsCacheAndNextShowUsesIt() {
        AdManager.getInstance().preloadAd(3, INTERSTITIAL);
        idle();
        assertEquals(1, AdCache.getInstance().count(INTERSTITIAL));
        // Kept so the shown ad can be checked for identity, not just equality.
        AdEntry cached = AdCache.getInstance().cache.get(INTERSTITIAL).get(0);

        List<Integer> events = new ArrayList<>();
        AdManager.getInstance().showAd(3, INTERSTITIAL, null, events::add);
        InterstitialActivity ad = started(InterstitialActivity.class).get();
        // The screen shows the very object that was cached rather than a new load, and showing it
        // takes it out of the cache.
        assertSame(cached, ad.adRequest.currentAd);
        assertEquals(0, AdCache.getInstance().count(INTERSTITIAL));
        idle();
        // With the screen never closed, only 3 is reported.
        assertEquals(Arrays.asList(3), events);
    }

    /** Audience Network has no offer wall: the screen says the ad failed and reports 2. */
    @Test
    public void offerWallWithFacebookFails() {
        List<Integer> events = new ArrayList<>();
        // Type 5 opens RewardIntegralWallActivity, as started() asserts.
        AdManager.getInstance().showAd(5, "AD_POSITION_COMMON_REWARD_VIDEO", null, events::add);
        ActivityController<RewardIntegralWallActivity> wall = started(RewardIntegralWallActivity.class);
        idle();
        // The failure is shown as a toast before the screen finishes.
        assertEquals(wall.get().getString(R.string.adlib_interstitial_load_fail), ShadowToast.getTextOfLatestToast());
        assertTrue(wall.get().isFinishing());
        wall.pause().stop().destroy();
        assertEquals(Arrays.asList(2), events);
    }
}
