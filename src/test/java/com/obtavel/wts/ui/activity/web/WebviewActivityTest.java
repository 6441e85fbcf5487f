/*
 * Robolectric tests drive WebviewActivity through the callbacks a WebView would make and through
 * the JavaScript object registered as "CJMI", calling its methods as a page script would.
 * Assertions read what the screen produced: the shadow WebView's last loaded URL, the activities
 * it started, toasts and dialogs. The tests share static state across the run: KeyValueStore
 * entries, CommonConfig.configItems, ApiConfig.baseUrl and ClickGuard.lastClickTime. The before
 * and after hooks reset config and point the API at a test host, then restore it. Each bridge
 * method answers by loading a "javascript:<name>Callback('<json>')" URL, so its result is read
 * back through getLastLoadedUrl.
 */
package com.obtavel.wts.ui.activity.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.obtavel.wts.R;
import com.obtavel.wts.model.msg.IFSCMessage;
import com.obtavel.wts.ui.activity.usercenter.UserCenterActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import app.network.ApiConfig;
import app.support.ClickGuard;
import app.support.CommonConfig;
import app.util.base.tools.KeyValueStore;
import app.web.bridge.WebJsBridge;

/** The web screen, its "CJMI" bridge (called as a page would) and the user centre rows that open it. */
@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    /**
     * This page gets the bridge; bridgeAndTokenStayOnTheApiOrigin shows that a page on another
     * host gets none.
     */
    private static final String PAGE = "https://example.test/page";
    /**
     * JSON stored under COMMON_CONFIG as a list of code/value entries with per-platform values.
     * The tests expect the Android values to become the page the privacy row opens and the address
     * the contact row mails and getSysConfDict returns.
     */
    private static final String CONFIG = "[{\"code\":\"DICT_PRIVACY_POLICY_URL\",\"value\":{\"Android\":\"https://example.test/privacy\"}},"
            + "{\"code\":\"DICT_WORDER_CONNACT_EMAIL\",\"value\":{\"Android\":\"help@example.test\"}}]";

    /**
     * Set anew by each open(); bridge is null when the opened page is off the API origin.
     */
    private WebviewActivity activity;
    private ShadowWebView web;
    private WebJsBridge bridge;

    /** Receives what postIFSC hands on. */
    public static class IfscSink {
        /**
         * Stays null until an IFSCMessage is posted while the sink is registered; a later message
         * overwrites an earlier one.
         */
        public String code;

        @Subscribe
        public void on(IFSCMessage message) {
            code = message.code;
        }
    }

    @Before
    public void clearConfig() {
        // Both the stored JSON and the cached items are cleared, because static state outlives a
        // test. The first tap in userCentreRowsOpenPrivacyPageAndMail relies on there being no
        // config.
        KeyValueStore.getInstance().put("COMMON_CONFIG", "");
        CommonConfig.configItems = null;
        ApiConfig.baseUrl = "https://example.test/worder"; // PAGE is on the API's origin
    }

    @After
    public void resetApi() {
        // baseUrl is static, so without this later tests would still see the test host.
        ApiConfig.resetBaseUrl();
    }

    private void open(Intent intent) {
        // setup() runs the activity through create, start and resume, so the page load has already
        // reached the shadow by the time open() returns.
        activity = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        web = shadowOf(activity.webView);
        // Null when nothing is registered under "CJMI", as for an off-origin page.
        bridge = (WebJsBridge) web.getJavascriptInterface("CJMI");
    }

    private void open(String url) {
        // Pages go in as the "url" extra with an empty title; openURI and openWebview are checked
        // through the same "url" extra.
        open(new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("url", url).putExtra("title", ""));
    }

    private static void click(View view) {
        // Even with the clock at 0, the gap since the last click is 0 − (−1000) = 1000 ms, so
        // consecutive clicks in one test are not dropped.
        ClickGuard.lastClickTime = -1000L; // past the 500 ms repeat guard
        view.performClick();
        // Runs work the click handler posted to the main thread before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk the started activities
        // in order and give null once none are left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private String latestToast() {
        // Runs pending main-thread work first, so a toast shown from posted work is counted.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void userCentreRowsOpenPrivacyPageAndMail() {
        UserCenterActivity centre = Robolectric.buildActivity(UserCenterActivity.class).setup().get();
        click(centre.findViewById(R.id.toDeal));
        // With no config, the privacy row shows an error toast instead of opening a page.
        assertEquals(centre.getString(R.string.data_error_try), latestToast());

        KeyValueStore.getInstance().put("COMMON_CONFIG", CONFIG);
        click(centre.findViewById(R.id.toDeal));
        // The intent the centre started is opened here, so its "url" extra is what the web screen
        // loads.
        open(shadowOf(centre).getNextStartedActivity());
        assertEquals("https://example.test/privacy", web.getLastLoadedUrl());

        click(centre.findViewById(R.id.contactUs));
        // The contact row wraps a mail intent in a chooser; the address comes from the stored
        // config.
        Intent chooser = shadowOf(centre).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("help@example.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void titleShowsAndBackWalksHistoryThenCloses() {
        open(PAGE);
        // Calls the chrome client directly, as the WebView would when a page title arrives.
        web.getWebChromeClient().onReceivedTitle(activity.webView, "Privacy");
        assertEquals("Privacy", activity.titleTv.getText().toString());

        // While history exists, the back icon steps back and the screen stays open. Once it is
        // empty, a back press finishes the activity.
        web.setCanGoBack(true);
        click(activity.leftIcon);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeCallsBackWithUserHeadersConfigAndResults() {
        KeyValueStore.getInstance().put("NAME", "Ann");
        KeyValueStore.getInstance().put("TOKEN", "tok-1");
        KeyValueStore.getInstance().put("COMMON_CONFIG", CONFIG);
        open(PAGE);

        // Stored NAME and TOKEN values reach the page through getUser and getHeaders;
        // getSysConfDict returns the stored config.
        bridge.getUser();
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:getUserCallback('"));
        assertTrue(web.getLastLoadedUrl().contains("\"name\":\"Ann\""));
        bridge.getHeaders();
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:getHeadersCallback('"));
        assertTrue(web.getLastLoadedUrl().contains("tok-1"));
        bridge.getSysConfDict();
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:getSysConfDictCallback('"));
        assertTrue(web.getLastLoadedUrl().contains("help@example.test"));

        // Result 0 before the package is known to the package manager, 1 after it is installed.
        bridge.isInstallApp("com.whatsapp");
        assertEquals("javascript:isInstallAppCallback('{\"result\":0}')", web.getLastLoadedUrl());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        bridge.isInstallApp("com.whatsapp");
        assertEquals("javascript:isInstallAppCallback('{\"result\":1}')", web.getLastLoadedUrl());

        IfscSink sink = new IfscSink();
        // The sink is registered only around the call because the default EventBus is
        // process-wide. The assertions after unregistering show that delivery happened during
        // postIFSC.
        EventBus.getDefault().register(sink);
        bridge.postIFSC("{\"value\":\"SBIN0001234\"}");
        EventBus.getDefault().unregister(sink);
        assertEquals("SBIN0001234", sink.code);
        // After posting the code, the bridge answers 200 and closes the screen.
        assertEquals("javascript:postIFSCCallback('{\"code\":200}')", web.getLastLoadedUrl());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bridgeAndTokenStayOnTheApiOrigin() {
        KeyValueStore.getInstance().put("TOKEN", "tok-1");
        // An off-origin page gets no bridge, no file access and no mixed content.
        open("https://other.test/page");
        assertNull(bridge);
        assertFalse(activity.webView.getSettings().getAllowFileAccess());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, activity.webView.getSettings().getMixedContentMode());

        open(PAGE);
        // After the page navigates off the API origin, getHeaders loads nothing: the last URL is
        // still the navigation target, so the token is not sent there.
        web.getWebViewClient().shouldOverrideUrlLoading(activity.webView, "https://other.test/next");
        bridge.getHeaders();
        assertEquals("https://other.test/next", web.getLastLoadedUrl());
    }

    @Test
    public void certificateErrorNeverLoadsThePage() {
        open(PAGE);
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // A null SslError is enough to bring up the dialog. Its positive button still cancels the
        // load rather than proceeding.
        web.getWebViewClient().onReceivedSslError(activity.webView, handler, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(shadowOf(handler).wasCancelCalled());
        assertFalse(shadowOf(handler).wasProceedCalled());
    }

    @Test
    public void linksAreReportedOpenedOutsideOrLoadedInPlace() {
        open(PAGE);
        WebViewClient client = web.getWebViewClient();
        // The app's own scheme is consumed: true is returned, nothing is loaded and nothing is
        // started.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "washgold://push?type=2&sourceId=7&href=x"));
        assertEquals(PAGE, web.getLastLoadedUrl());
        assertNull(nextStarted());

        // Other schemes and .apk links are handed to the system as ACTION_VIEW intents carrying
        // the same URL, and the WebView stays on PAGE.
        for (String outside : new String[]{"whatsapp://send?text=hi", "https://example.test/game.apk"}) {
            assertTrue(client.shouldOverrideUrlLoading(activity.webView, outside));
            Intent view = nextStarted();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(outside, view.getDataString());
        }
        assertEquals(PAGE, web.getLastLoadedUrl());

        // An ordinary link on the same host is loaded in place, though true is still returned.
        assertTrue(client.shouldOverrideUrlLoading(activity.webView, "https://example.test/next"));
        assertEquals("https://example.test/next", web.getLastLoadedUrl());
    }

    @Test
    public void openersStartWebScreensOrHandOverToTheSystem() {
        open(PAGE);
        // Both openers start a new web screen; only openWebview sets "leftToClose".
        bridge.openURI("About", "https://example.test/about");
        Intent about = nextStarted();
        assertEquals(WebviewActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://example.test/about", about.getStringExtra("url"));
        bridge.openWebview("Task", "https://example.test/task", null);
        Intent task = nextStarted();
        assertEquals("https://example.test/task", task.getStringExtra("url"));
        assertTrue(task.getBooleanExtra("leftToClose", false));

        String scheme = "examplegame://level/3";
        ResolveInfo handler = new ResolveInfo();
        handler.activityInfo = new ActivityInfo();
        handler.activityInfo.packageName = "com.example.game";
        handler.activityInfo.name = "com.example.game.Main";
        // Registers an activity for the scheme so the view intent resolves; openSchemeUrl then
        // starts it with the scheme as its data.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(scheme)), handler);
        bridge.openSchemeUrl(scheme);
        assertEquals(scheme, nextStarted().getDataString());

        bridge.openAppStore("com.example.game"); // no store app: the store's web page
        assertEquals("https://play.google.com/store/apps/details?id=com.example.game", nextStarted().getDataString());
    }

    @Test
    public void sharePanelCopiesLinkAndNeedsWhatsapp() {
        open(PAGE);
        // Idling lets the layout pass set shareBottomHeight. The panel starts pushed down by
        // exactly its height, out of view.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.shareBottomHeight > 0);
        assertEquals(activity.shareBottomHeight, activity.shareBottomRe.getTranslationY(), 0f);

        // The five-argument popShare slides the panel fully into view.
        bridge.popShare(2, "Words", "Play with me", "https://example.test/img.png", "https://example.test/invite");
        assertEquals(0f, activity.shareBottomRe.getTranslationY(), 0f);

        click(activity.findViewById(R.id.copyLink));
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.test/invite", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_to_clipboard), latestToast());

        click(activity.findViewById(R.id.shareToWhatsapp));
        // Without WhatsApp installed, a toast is shown and no activity is started.
        assertEquals(activity.getString(R.string.cantfind_whatsapp), latestToast());
        assertNull(nextStarted());

        bridge.closePopShare();
        assertEquals(activity.shareBottomHeight, activity.shareBottomRe.getTranslationY(), 0f);

        // share type 1: the stored invite code is copied; the app preset carries its title
        KeyValueStore.getInstance().put("INVITERCODE", "INV42");
        // With only the share type, the copy button copies the stored invite code instead of a
        // link.
        bridge.popShare(1);
        click(activity.findViewById(R.id.copyLink));
        assertEquals("INV42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        shadowOf(activity.getPackageManager()).installPackage(whatsapp);
        click(activity.findViewById(R.id.shareToWhatsapp));
        assertEquals("whatsapp", nextStarted().getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
