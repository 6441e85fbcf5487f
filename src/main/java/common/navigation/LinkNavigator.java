package common.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.obtavel.wts.model.share.Platform;
import com.obtavel.wts.model.share.ShareBean;

/**
 * Link and navigation helpers of the web screen: opening screens, links the system handles, the
 * app store and sharing to another app.
 */
public final class LinkNavigator {

    private LinkNavigator() {
    }

    /**
     * Opens a link on a native screen when the app has a route for it; the app has no in-app
     * routes, so every link is left to the caller.
     */
    public static boolean handleLink(Activity activity, String url) {
        return false;
    }

    public static boolean interceptUrl(Activity activity, String url) {
        return handleLink(activity, url);
    }

    public static void startActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
    }

    public static boolean canResolve(Activity activity, Intent intent) {
        return intent.resolveActivity(activity.getPackageManager()) != null;
    }

    /** Opens the store page of the package; without a store app, its web page. */
    public static void openAppStore(Activity activity, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!canResolve(activity, intent)) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
        }
        activity.startActivity(intent);
    }

    /** Sends the share text to the platform's app. */
    public static void share(Activity activity, Platform platform, ShareBean shareBean) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(packageOf(platform.getName()));
        intent.putExtra(Intent.EXTRA_SUBJECT, shareBean.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareBean.getText());
        activity.startActivity(intent);
    }

    private static String packageOf(String platformName) {
        switch (platformName) {
            case "facebook":
                return "com.facebook.katana";
            case "messenger":
                return "com.facebook.orca";
            case "whatsapp":
                return "com.whatsapp";
            default:
                return null;
        }
    }
}
