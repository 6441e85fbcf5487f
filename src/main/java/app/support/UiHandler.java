package app.support;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread Handler held by a screen or view, so its pending posts can be dropped together.
 */
public class UiHandler {
    public final Handler handler;

    public UiHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    public UiHandler(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
