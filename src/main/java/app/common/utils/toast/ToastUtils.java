/*
 * Shows a short toast of a string resource from any thread, using the application context so no
 * screen needs to stay alive.
 */
package app.common.utils.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.support.AppManager;

/**
 * Short toasts of string resources, shown on the main thread.
 */
public class ToastUtils {

    public static void show(final int resId) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppManager.application, resId, Toast.LENGTH_SHORT).show();
        } else {
            // On the main looper the repost takes the first branch.
            new Handler(Looper.getMainLooper()).post(() -> show(resId));
        }
    }

    public static void showShort(int resId) {
        show(resId);
    }
}
