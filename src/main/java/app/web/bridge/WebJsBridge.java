/*
 * Exposes methods that page JavaScript can call on the hosting web activity, and answers some of
 * them by loading a javascript: URL that calls a named callback with a JSON string. Interface
 * methods run on a WebView thread rather than the main thread, so each one that touches views, the
 * WebView or activity navigation hops over with runOnUiThread. Data read from the key-value store
 * and session is packed into maps, serialized to JSON and, in several callbacks, escaped so it
 * stays inside a single-quoted JS literal. The session token is sent only when the activity's url
 * has the API server's scheme and host. Share details passed by the page are kept in public fields
 * of the bridge while the share panel is shown.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.network.ApiConfig;
import app.session.SessionStore;
import app.support.DeviceInfo;
import app.support.UiHandler;
import app.support.JsonUtils;
import app.support.StringUtils;

import com.obtavel.comomon.model.response.CommonConfigItem;
import com.obtavel.wts.R;
import com.obtavel.wts.model.web.LoginOutTipsData;
import com.obtavel.wts.model.web.PlayAdParams;
import com.obtavel.wts.model.web.ShareParams;
import com.obtavel.wts.ui.activity.web.WebviewActivity;

import common.navigation.LinkNavigator;
import app.util.base.tools.KeyValueStore;
import app.common.utils.toast.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 *    描述：JS执行原生(Native)方法
 */

public class WebJsBridge extends WebBridgeBase {

    public WebviewActivity webActivity;

    public WebView webView;


    /**
     * The activity is kept twice: typed here for its custom methods and as a plain Activity in the
     * base, which isInstallApp and openSchemeUrl use for the package manager.
     */
    public WebJsBridge(WebviewActivity activity, MessageCallback messageCallback, UiHandler environment,
                       WebView webView) {
        super(activity, messageCallback, environment);
        this.webActivity = activity;
        this.webView = webView;
    }

    /**
     * 转义为可放入JS单引号字符串的内容
     */
    private static String escapeJs(String value) {
        if (value == null) return null;
        // Backslashes are doubled first so the backslashes added before quotes are not doubled
        // again; for example it's becomes it\'s and a\b becomes a\\b. A null value comes back as
        // null.
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Whether the url has the scheme and host of the API server: the only origin trusted with the bridge.
     */
    public static boolean isTrustedUrl(String url) {
        // A null or empty url is never trusted.
        if (StringUtils.isEmpty(url)) return false;
        Uri uri = Uri.parse(url);
        Uri api = Uri.parse(ApiConfig.baseUrl);
        return api.getScheme() != null && api.getScheme().equalsIgnoreCase(uri.getScheme())
                && api.getHost() != null && api.getHost().equalsIgnoreCase(uri.getHost());
    }

    @JavascriptInterface
    public void completeTask(String params, String p2) {
        // Only the value phoneRecharge marks the activity result as OK; the second argument is not
        // read.
        if (webActivity != null && !webActivity.isDestroyed()) {
            webActivity.runOnUiThread(()->{
                if("phoneRecharge".equals(params)){
                    webActivity.setResult(Activity.RESULT_OK);
                }
            });
        }
    }

    @JavascriptInterface
    public void goPage(int op) {
       // The op value is not read, so any call closes the page.
       webActivity.finish();
    }

    @JavascriptInterface
    public void getUser() {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("name", KeyValueStore.getInstance().getString("NAME",""));
        map.put("portrait", KeyValueStore.getInstance().getString("PORTRAIT",""));
        map.put("id", SessionStore.getId());
        map.put("source", KeyValueStore.getInstance().getString("SOURCE",""));;
        map.put("expire", KeyValueStore.getInstance().getString("EXPIRE",""));
        map.put("ip", KeyValueStore.getInstance().getString("IP",""));
        // Missing values default to 0 for TIME and -1 for NEWER, so the page always gets a number
        // for both.
        map.put("time", KeyValueStore.getInstance().get("TIME",0L));
        map.put("newer", KeyValueStore.getInstance().get("NEWER",-1));
        // The JSON is escaped so a quote in a stored name cannot end the JS string literal early.
        webActivity.runOnUiThread(()->
                webView.loadUrl("javascript:getUserCallback('"+ escapeJs(JsonUtils.toJsonString(map)) +"')")
        );


    }

    @JavascriptInterface
    public void download(int downloadType,String downloadUrl) {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;

    }

    @JavascriptInterface
    public void getHeaders() {
        // The session token is handed only to a page of the API's own origin.
        if (webActivity == null || !isTrustedUrl(webActivity.url))
            return;
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authentication", SessionStore.getToken());
        headers.put("User-Agent-Language", DeviceInfo.getLanguage());
        try {
            // The user-agent string is URL-encoded as UTF-8 so it fits in a header value; if
            // encoding fails the key is left out of the map.
            headers.put("User-Agent-Client", URLEncoder.encode(DeviceInfo.buildUserAgent(true), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String results = JsonUtils.toJson(headers);
        webActivity.runOnUiThread(() -> {
            // The WebView is checked again on the UI thread because it may have been cleared
            // between the call and this task.
            if (webView != null)
                webView.loadUrl("javascript:getHeadersCallback('" + escapeJs(results) + "')");
        });
    }

    @JavascriptInterface
    public void getSysConfDict() {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        // An empty or unreadable stored config yields an empty map, which is still sent to the
        // callback.
        ArrayList<CommonConfigItem> list = JsonUtils.fromJsonList(KeyValueStore.getInstance().getString("COMMON_CONFIG",""), CommonConfigItem.class);
        if (list!=null && list.size()>0){
            for (CommonConfigItem item : list) {
                // Entries with an empty code are skipped, and a repeated code keeps the value of
                // its last entry.
                if (!StringUtils.isEmpty(item.getCode()))
                    map.put(item.getCode(), item.getValue());
            }
        }
        webActivity.runOnUiThread(()->
                webView.loadUrl("javascript:getSysConfDictCallback('"+escapeJs(JsonUtils.toJson(map))+"')"));
    }

    @JavascriptInterface
    public void checkin() {
        if (webActivity == null)
            throw null;

    }

    @JavascriptInterface
    public void playAD(String adSlot, String adId) {

    }

    /**
     * @param adSlot     广告位
     * @param adId       广告id
     * @param adSource   广告来源
     * @param paramsJson 播放广告参数JSON
     */
    @JavascriptInterface
    public void playADv2(String adSlot, String adId, String adSource, String paramsJson) {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;

        // Both source and id must be present; the slot may be empty.
        if (TextUtils.isEmpty(adSource) || TextUtils.isEmpty(adId))
            return;

        // 播放广告参数
        PlayAdParams adParams = null;
        if(!TextUtils.isEmpty(paramsJson)){
            // Without a params JSON the ad is reported with null params.
            adParams = JsonUtils.fromJson(paramsJson, PlayAdParams.class);
        }

        // 播放广告
        final PlayAdParams adParamsFinal = adParams;
        webActivity.runOnUiThread(() -> webActivity.reportPlayAd(adSlot, adId, adSource, adParamsFinal));

    }

    @JavascriptInterface
    public void callApp(int op) {
        if (webActivity!=null){
            webActivity.runOnUiThread(()->{

            });
        }

    }

    @JavascriptInterface
    public void ShowBoxAnima() {
        webActivity.runOnUiThread(()->{

        });
    }

    @JavascriptInterface
    public void popShare(int shareType) {
        webActivity.runOnUiThread(new Runnable() {//分享类型
            @Override
            public void run() {
                // The one-argument overload stores only the type, so title, content, url and image
                // from an earlier call stay in place.
                WebJsBridge.this.shareType = shareType;
                if (webActivity == null)
                    throw null;
                // Translation 0 shows the share panel at its laid-out position.
                webActivity.shareBottomRe.setTranslationY(0);

            }
        });
    }

    /**
     * Set on the UI thread by the popShare overloads.
     */
    public int shareType = 1;//分享类型
    public String title;
    public String content;
    public String url;
    public String imageUrl;

    @JavascriptInterface
    public void popShare(int shareType, String title, String content, String url, String imageUrl) {
        webActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // All five share values are stored before the panel is shown.
                WebJsBridge.this.shareType = shareType;
                WebJsBridge.this.title = title;
                WebJsBridge.this.content = content;
                WebJsBridge.this.url = url;
                WebJsBridge.this.imageUrl = imageUrl;
                if (webActivity == null)
                    throw null;
                webActivity.shareBottomRe.setTranslationY(0);
            }
        });


    }

    @JavascriptInterface
    public void closePopShare() {
        webActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (webActivity == null)
                    throw null;
                // Moving the panel down by its own height hides it below its laid-out position.
                webActivity.shareBottomRe.setTranslationY(webActivity.shareBottomHeight);
            }
        });

    }

    @JavascriptInterface
    public void closeMe() {
        if (webActivity != null)
            webActivity.finish();
    }

    @JavascriptInterface
    public void postIFSC(String ifsc) {
        // The IFSC is handed to the activity, and the page is always answered with code 200.
        webActivity.runOnUiThread(() -> {
            webActivity.onIfscPost(ifsc);
            HashMap<String, Object> map = new HashMap<>();
            map.put("code", 200);
            String str = JsonUtils.toJson(map);
            webView.loadUrl("javascript:postIFSCCallback('" + str + "')");
        });
    }

    /**
     * Not annotated as a JavaScript interface, so only app code calls it to push an event of the
     * given type to the page's AppEventMessage handler.
     */
    public void notifyAppEvent(final int type) {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;
        HashMap<String, Object> map = new HashMap<>();
        map.put("type", type);
        webActivity.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                webView.loadUrl("javascript:AppEventMessage('"+ JsonUtils.toJson(map) +"')");
            }
        });
    }

    @JavascriptInterface
    public void openURI(String title, String url) {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;

        if (TextUtils.isEmpty(url))
            return;

        // The link is first offered to native handling; otherwise it opens in a new
        // WebviewActivity, with an empty title when none was given.
        webActivity.runOnUiThread(() -> {
            //能由原生处理则直接跳转，否则用内置WebView打开
            if(LinkNavigator.handleLink(webActivity, url)){
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("url",  url);
                bundle.putString("title", TextUtils.isEmpty(title)?"":title);
                LinkNavigator.startActivity(webActivity, WebviewActivity.class, bundle);
            }
        });
    }

    @JavascriptInterface
    public void openURI(String title, String url, int goType) {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;

        if (TextUtils.isEmpty(url))
            return;
        webActivity.runOnUiThread(() -> {
            // goType 1 behaves like the two-argument overload, 2 opens the url in whatever
            // external app handles it, and any other value does nothing.
            if (goType == 1) {
                //能由原生处理则直接跳转，否则用内置WebView打开
                if (LinkNavigator.handleLink(webActivity, url)) {
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", TextUtils.isEmpty(title) ? "" : title);
                    LinkNavigator.startActivity(webActivity, WebviewActivity.class, bundle);
                }
            } else if (goType == 2) {
                // 跳转到三方浏览器
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // The intent is checked for a handler first, and a toast is shown when none
                // exists.
                if (LinkNavigator.canResolve(webActivity, intent)) {
                    webActivity.startActivity(intent);
                } else {
                    ToastUtils.showShort(R.string.data_error_try);
                }
            }
        });
    }

    @JavascriptInterface
    public void openWebview(String title, String url, String paramsJson) {
        if (!StringUtils.isEmpty(url)) {
            // Title and params are passed through unchecked; only an empty url is ignored.
            webActivity.runOnUiThread(() -> webActivity.openWebPage(title, url, paramsJson));
        }
    }

    @JavascriptInterface
    public void share(int type, String paramsJson) {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;

        if (TextUtils.isEmpty(paramsJson))
            return;

        // Parsing happens before the UI hop, so unreadable JSON ends the call without touching the
        // activity.
        ShareParams sharePrams = JsonUtils.fromJson(paramsJson, ShareParams.class);
        if (sharePrams == null) return;

        webActivity.runOnUiThread(() -> {
            // Types 1 to 4 map to facebook, messenger, whatsapp and copylink; any other type is
            // ignored.
            switch (type) {
                case 1:
                    webActivity.shareToPlatform("facebook", sharePrams.toShareBean());
                    break;
                case 2:
                    webActivity.shareToPlatform("messenger", sharePrams.toShareBean());
                    break;
                case 3:
                    webActivity.shareToPlatform("whatsapp", sharePrams.toShareBean());
                    break;
                case 4:
                    webActivity.shareToPlatform("copylink", sharePrams.toShareBean());
                    break;
                default:
                    break;
            }
        });
    }

    @JavascriptInterface
    public void hideAD(int adPosition) {
        webActivity.runOnUiThread(()->{
            webActivity.hideActiveLayout(adPosition);
        });
    }

    @JavascriptInterface
    public void showModal(String title, String content, String confirmText, String cancelText) {
        if (webActivity == null || webActivity.isDestroyed() || webView == null)
            return;

        if (TextUtils.isEmpty(content))
            return;

        if (TextUtils.isEmpty(cancelText)) {

        }
    }

    @JavascriptInterface
    public void switchPage(int index) {

    }

    @JavascriptInterface
    public void isInstallApp(String packageName) {
        webActivity.runOnUiThread(() -> {
            PackageInfo packageInfo = null;

            if (!StringUtils.isEmpty(packageName)) {
                try {
                    // Flags 0 ask only whether the package exists; a missing package is caught and
                    // leaves packageInfo null.
                    packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // The page gets 1 when the package is installed and 0 when it is not or when the name
            // is empty.
            int result = packageInfo == null ? 0 : 1;
            HashMap<String, Object> map = new HashMap<>();
            map.put("result", result);
            webView.loadUrl("javascript:isInstallAppCallback('" + JsonUtils.toJson(map) + "')");
        });
    }

    @JavascriptInterface
    public void openAppStore(String packageName) {
        webActivity.runOnUiThread(() -> {
            if (!StringUtils.isEmpty(packageName)) {
                LinkNavigator.openAppStore(webActivity, packageName);
            }
        });
    }

    @JavascriptInterface
    public void openSchemeUrl(String value) {
        webActivity.runOnUiThread(() -> {
            if (!StringUtils.isEmpty(value)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(value));
                // Starting an intent with no handler would throw, so the scheme is opened only
                // when some activity resolves it.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    webActivity.startActivity(intent);
                }
            }
        });
    }

    @JavascriptInterface
    public void setLogoutTip(String paramsJson){
        if (!TextUtils.isEmpty(paramsJson)) {
            // Parsed on the calling thread and stored straight on the activity; an empty argument
            // keeps any earlier tip data.
            webActivity.loginOutTipsData = JsonUtils.fromJson(paramsJson, LoginOutTipsData.class);
        }
    }

}
