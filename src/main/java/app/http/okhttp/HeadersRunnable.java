/*
 * Executor task that hands parsed response headers to NetworkCallback.onHeaders; CallbackAdapter
 * queues it before the matching BodyRunnable.
 */
package app.http.okhttp;

import network.callback.NetworkCallback;
import okhttp3.Headers;

public class HeadersRunnable implements Runnable {

    public final NetworkCallback callback;
    public final Headers headers;
    public final int requestId;

    public HeadersRunnable(HttpDispatcher dispatcher, NetworkCallback callback, Headers headers, int requestId) {
        this.callback = callback;
        this.headers = headers;
        this.requestId = requestId;
    }

    @Override
    public void run() {
        // For JsonCallback, this call stores the Signature-Secret header.
        callback.onHeaders(headers, requestId);
    }
}
