package app.web.bridge;

import android.app.Activity;

import app.support.Environment2;

/**
 *    描述：WebView基础Bridge
 */
public class WebBridgeBase {
    public Activity activity;

    public WebBridgeBase(Activity activity, Callback2 messageCallback, Environment2 environment) {
        this.activity = activity;
    }

    public interface Callback2 {

    }


}
