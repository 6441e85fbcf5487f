package app.support;

import android.os.Handler;
import android.os.Looper;

/**
 * A main-thread Handler held by a screen or view, so its pending posts can be dropped together.
 */
public class Environment2 {
    public final Handler handler;

    public Environment2() {
        handler = new Handler(Looper.getMainLooper());
    }

    public Environment2(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), callback);
    }

    public boolean a(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }

    public boolean postDelayed(Runnable runnable, long delayMillis) {
        return handler.postDelayed(runnable, delayMillis);
    }
}
