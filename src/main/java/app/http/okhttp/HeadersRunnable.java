package app.http.okhttp;

import network.callback.NetworkCallback;
import okhttp3.Headers;

/**
 * Delivers parsed headers; the dispatcher argument is accepted but not stored.
 */
public class HeadersRunnable implements Runnable {

    public final NetworkCallback callback;
    public final Headers headers;
    public final int requestId;

    public HeadersRunnable(HttpDispatcher httpDispatcher, NetworkCallback networkCallback, Headers headers, int i) {
        this.callback = networkCallback;
        this.headers = headers;
        this.requestId = i;
    }

    @Override
    public void run() {
        callback.onHeaders(headers, requestId);
    }
}
