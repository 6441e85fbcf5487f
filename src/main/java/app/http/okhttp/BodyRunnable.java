package app.http.okhttp;

import network.callback.NetworkCallback;

/**
 * Delivers the parsed body with the decode flag, which JsonCallback uses to choose the decrypt
 * path.
 */
public class BodyRunnable implements Runnable {

    public final NetworkCallback callback;
    public final Object body;
    public final int requestId;
    public final boolean decodeBody;

    public BodyRunnable(HttpDispatcher httpDispatcher, NetworkCallback networkCallback, Object obj, int i, boolean z) {
        this.callback = networkCallback;
        this.body = obj;
        this.requestId = i;
        this.decodeBody = z;
    }

    @Override
    public void run() {
        callback.onSuccess(body, requestId, decodeBody);
    }
}
