/*
 * Drives the splash StartActivity against the local server and checks what happens before the home
 * screen opens. The cases are activation followed by an authenticated config request, falling
 * through to home when the server is down, saving ad positions, and reporting deep-link parameters
 * to source/branch only once. launch builds and sets up the splash, optionally with a VIEW intent
 * carrying a link. awaitHome polls the splash's started activities until one targets HomeActivity,
 * and request finds the first recorded server request whose path ends with a given suffix.
 */
package app.network;

import static app.network.ServerRule.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import apiserver.ApiServer;

import com.evtator.adcommon.config.AdConfig;
import com.obtavel.wts.ui.activity.StartActivity;
import com.obtavel.wts.ui.activity.main.HomeActivity;

import ad.config.AdConfigLoader;
import ad.config.AdSelector;
import app.session.SessionStore;
import app.util.base.tools.KeyValueStore;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {

    @Rule
    public ServerRule rule = new ServerRule();

    private static Activity launch(Uri link) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class);
        if (link != null) {
            // Only a non-null link turns the intent into ACTION_VIEW with data; with null the
            // splash gets a plain intent.
            intent.setAction(Intent.ACTION_VIEW).setData(link);
        }
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private static Intent awaitHome(Activity splash) {
        // A one-element array lets the lambda keep the intent it found, since a lambda cannot
        // assign a local variable.
        Intent[] next = new Intent[1];
        await(() -> {
            // getNextStartedActivity removes each intent it returns, so intents for other
            // activities are skipped and dropped while polling.
            next[0] = shadowOf(splash).getNextStartedActivity();
            return next[0] != null && HomeActivity.class.getName().equals(next[0].getComponent().getClassName());
        });
        return next[0];
    }

    private ApiServer.Received request(String path) {
        // orElseThrow fails the test when no request with that path was recorded.
        return rule.server.received.stream().filter(r -> r.path().endsWith(path)).findFirst().orElseThrow();
    }

    @Test
    public void firstStartActivatesAndAuthenticatesTheConfigRequest() {
        // Creates home from the intent the splash started, so home receives whatever that intent
        // carries.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, awaitHome(launch(null))).setup().get();
        assertEquals(9, home.crosswordsView.topViews.size()); // level 1, BUTTERCUP

        String token = SessionStore.getToken();
        assertFalse(token.isEmpty());
        assertTrue(SessionStore.getId() > 0);
        // The activation request carries no authentication, while the config request carries the
        // token that activation stored.
        assertNull(request("/activation").authentication());
        assertEquals(token, request("/common/config").authentication());
    }

    @Test
    public void failedConfigRequestStillOpensHome() {
        // The store holds a token while the server is stopped, so the config request fails; the
        // test only requires that home still opens.
        KeyValueStore.getInstance().putString("TOKEN", "stored-token");
        rule.server.stop();

        awaitHome(launch(null));
    }

    @Test
    public void adPositionsAreSavedForAdManager() {
        // Nothing has been saved before the splash runs, so loading returns null rather than an
        // empty list.
        assertNull(AdConfigLoader.loadAdConfigs());
        awaitHome(launch(null));

        List<String> codes = AdConfigLoader.loadAdConfigs().stream().map(AdConfig::getCode).collect(Collectors.toList());
        assertEquals(List.of("AD_POSITION_COMMON_REWARD_VIDEO", "AD_POSITION_COMMON_NATIVE",
                "AD_POSITION_COMMON_INTERSTITIAL_VIDEO", "AD_POSITION_COMMON_BANNER"), codes);
        assertEquals("FB", new AdSelector("AD_POSITION_COMMON_BANNER").selectChannel().getDspCode());
    }

    @Test
    public void deepLinkParametersReachSourceBranchOnce() {
        // The link's query parameters use a ~ prefix, and the report checked below holds them
        // under bare names.
        Uri link = Uri.parse("worder://open?~channel=facebook&~campaign=spring&~feature=invite");
        awaitHome(launch(link));
        // The report is awaited separately from the home screen opening.
        await(() -> rule.server.branchReports.size() == 1);
        awaitHome(launch(link)); // FIRSTIN_FOR_BRANCH is now false: no second report

        assertEquals(1, rule.server.branchReports.size());
        Map<String, Object> report = rule.server.branchReports.get(0);
        assertEquals("facebook", report.get("channel"));
        // adPartnerName repeats the ~channel value, and clickedBranchLink arrives as the long
        // value 1.
        assertEquals("facebook", report.get("adPartnerName"));
        assertEquals("spring", report.get("campaign"));
        assertEquals("invite", report.get("feature"));
        assertEquals(1L, report.get("clickedBranchLink"));
    }
}
