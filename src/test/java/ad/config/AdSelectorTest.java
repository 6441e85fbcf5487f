/*
 * Checks AdSelector's channel choice against configs saved through AdManager. The first test walks
 * one selector through the tiers by ascending index until it returns null. The second preloads
 * with AudienceNetworkAds.noFill set, so no request fills, then checks which channel a fresh
 * selector picks once the no-fill and request-cap locks apply.
 */
package ad.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtator.adcommon.config.AdChannelBean;
import com.evtator.adcommon.config.AdConfig;
import com.evtator.adcommon.config.DspConfig;
import com.facebook.ads.AudienceNetworkAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import app.ad.manager.AdManager;

/** Channel choice: tiers by index, and the locks that no fill and the request cap set (nothing fills here). */
@RunWith(RobolectricTestRunner.class)
public class AdSelectorTest {

    @After
    public void fill() {
        // noFill is read through the class, so it outlives a test; resetting it keeps a leftover
        // no-fill state out of the next test.
        AudienceNetworkAds.noFill = false;
    }

    private static AdChannelBean fb(String unit) {
        AdChannelBean channel = new AdChannelBean();
        channel.dspCode = "FB";
        channel.dspPositionCode = unit;
        // Each tier built here holds only this channel, so the probability pick within a tier has
        // a single outcome and the chosen channel is predictable.
        channel.probability = 100;
        channel.adTimeout = 10;
        return channel;
    }

    /** One channel per tier, tier i at the given index. */
    private static AdConfig position(String code, int[] indexes, AdChannelBean... channels) {
        AdConfig config = new AdConfig();
        config.code = code;
        config.cacheSize = 5;
        config.tier = new ArrayList<>();
        for (int i = 0; i < channels.length; i++) {
            DspConfig tier = new DspConfig();
            tier.index = indexes[i];
            // Wrapped in an ArrayList, because Arrays.asList gives a fixed-size list that cannot
            // take adds or removes.
            tier.dsp = new ArrayList<>(Arrays.asList(channels[i]));
            config.tier.add(tier);
        }
        return config;
    }

    private static String chosen(String code) {
        // A new AdSelector on every call, so the answer is the first channel still open rather
        // than whatever an earlier selector has already tried.
        AdChannelBean channel = new AdSelector(code).selectChannel();
        return channel == null ? null : channel.dspPositionCode;
    }

    private static void preloadInterstitial(String code) {
        AdManager.getInstance().preloadAd(3, code);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lowestTierIndexGoesFirst() {
        // B is listed first but has index 2, while A has index 1, so A must be picked first even
        // though it comes second in the list.
        AdManager.getInstance().saveConfig(Arrays.asList(position("P", new int[] {2, 1}, fb("B"), fb("A"))));
        AdSelector selector = new AdSelector("P");
        assertEquals("A", selector.selectChannel().dspPositionCode);
        assertEquals("B", selector.selectChannel().dspPositionCode);
        // Each call uses up one tier, so the third call, with no tiers left, gives null.
        assertNull(selector.selectChannel());
    }

    @Test
    public void noFillAndRequestCapLockTheirChannel() {
        AdChannelBean unfilled = fb("A1");
        // With noFillRetry 1, a single unfilled request is enough to lock A1.
        unfilled.noFillRetry = 1;
        unfilled.noFillExpire = 600;
        AdChannelBean capped = fb("A2");
        // With periodLimit 2, A2 can be requested twice before its cap locks it.
        capped.periodLimit = 2;
        capped.periodExpire = 600;
        AdManager.getInstance().saveConfig(Arrays.asList(
                position("P1", new int[] {1, 2}, unfilled, fb("B1")),
                position("P2", new int[] {1, 2}, capped, fb("B2"))));

        AudienceNetworkAds.noFill = true;
        preloadInterstitial("P1");
        // After one unfilled preload, A1 is locked and the choice falls to the next tier, B1.
        assertEquals("B1", chosen("P1"));
        preloadInterstitial("P2");
        // After one request, A2 is still chosen.
        assertEquals("A2", chosen("P2"));
        preloadInterstitial("P2");
        // The second preload reaches periodLimit 2, so A2 is now locked and B2 is chosen.
        assertEquals("B2", chosen("P2"));
    }
}
