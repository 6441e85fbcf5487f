/*
 * Keeps the activity a web bridge acts on; the constructor stores only the activity and does not
 * keep the callback or handler it receives.
 */
package app.web.bridge;

import android.app.Activity;

import app.support.UiHandler;

/**
 *    描述：WebView基础Bridge
 */
public class WebBridgeBase {
    public Activity activity;

    public WebBridgeBase(Activity activity, MessageCallback messageCallback, UiHandler environment) {
        this.activity = activity;
    }

    public interface MessageCallback {

    }


}
