/*
 * Executor task that hands the parsed body and the decodeBody flag to NetworkCallback.onSuccess;
 * CallbackAdapter queues it after the HeadersRunnable.
 */
package app.http.okhttp;

import network.callback.NetworkCallback;

public class BodyRunnable implements Runnable {

    public final NetworkCallback callback;
    public final Object body;
    public final int requestId;
    public final boolean decodeBody;

    public BodyRunnable(HttpDispatcher dispatcher, NetworkCallback callback, Object body, int requestId, boolean decodeBody) {
        this.callback = callback;
        this.body = body;
        this.requestId = requestId;
        this.decodeBody = decodeBody;
    }

    @Override
    public void run() {
        // decodeBody passes through unchanged; JsonCallback uses it to choose between decryption
        // and plain JSON.
        callback.onSuccess(body, requestId, decodeBody);
    }
}
