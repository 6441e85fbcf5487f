/*
 * Process-wide holder for the OkHttpClient and the Platform executor. CallbackAdapter uses it to
 * move callback work off OkHttp's threads. getInstance creates it lazily.
 */
package app.http.okhttp;

import network.callback.NetworkCallback;
import network.platform.Platform;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public class HttpDispatcher {

    /**
     * volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    public static volatile HttpDispatcher instance;

    public OkHttpClient okHttp;

    public Platform executor;

    public HttpDispatcher(OkHttpClient okHttp) {
        // A null client falls back to a default OkHttpClient; getInstance always passes null.
        if (okHttp == null) {
            this.okHttp = new OkHttpClient();
        } else {
            this.okHttp = okHttp;
        }
        Platform.PLATFORM.getClass().toString();
        executor = Platform.PLATFORM;
    }

    public static HttpDispatcher getInstance() {
        if (instance == null) {
            synchronized (HttpDispatcher.class) {
                if (instance == null) {
                    instance = new HttpDispatcher(null);
                }
            }
        }
        return instance;
    }

    public void dispatchError(final Call call, final Exception e, final NetworkCallback callback, final int requestId) {
        // With no callback there is no one to notify, so the error is dropped.
        if (callback == null) {
            return;
        }
        final Runnable errorTask = new Runnable() {

            @Override
            public void run() {
                callback.onFailure(call, e, requestId);
            }
        };
        executor.createDefaultExecutor().execute(errorTask);
    }
}
