package b.u;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.util.Locale;

import app.support.AppManager;
import app.support.StringUtils;
import util.screen.ScreenUtils;

/**
 * The app's own small helpers, called under this obfuscated name.
 */
public class v {

    public static int I(float dp) {
        return ScreenUtils.dp2px(dp);
    }

    public static boolean h0(CharSequence s) {
        return StringUtils.isEmpty(s);
    }

    /**
     * The active network, or null when there is none.
     */
    public static NetworkInfo S() {
        ConnectivityManager cm = (ConnectivityManager) AppManager.application.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /**
     * The locale the app's resources use.
     */
    public static Locale V() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return AppManager.application.getResources().getConfiguration().getLocales().get(0);
        }
        return AppManager.application.getResources().getConfiguration().locale;
    }
}
