package app.http.okhttp;

import java.io.IOException;

import network.callback.NetworkCallback;
import network.platform.Platform;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

/**
 * Bridges OkHttp's Callback to NetworkCallback, and every path closes the response body.
 */
public class CallbackAdapter implements Callback {

    public final HttpDispatcher client;
    public final NetworkCallback callback;
    public final int requestId;
    public final boolean decodeBody;

    public CallbackAdapter(HttpDispatcher httpDispatcher, NetworkCallback networkCallback, int i, boolean z) {
        this.client = httpDispatcher;
        this.callback = networkCallback;
        this.requestId = i;
        this.decodeBody = z;
    }

    @Override
    public void onFailure(Call call, IOException iOException) {
        client.dispatchError(call, iOException, callback, requestId);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A canceled call is reported as a failure even when a response arrived.
            if (call.isCanceled()) {
                client.dispatchError(call, new IOException("Canceled!"), callback, requestId);
                if (response.body() != null) {
                    response.body().close();
                    return;
                }
                return;
            }
            if (callback != null) {
                if (response.isSuccessful()) {
                    // Headers and body are both parsed here on OkHttp's thread, then delivered as
                    // separate tasks on the platform executor.
                    Headers parseHeaders = callback.parseHeaders(response, requestId);
                    HttpDispatcher httpDispatcher = client;
                    NetworkCallback networkCallback = callback;
                    int i = requestId;
                    if (networkCallback != null) {
                        Platform platform = httpDispatcher.executor;
                        final HeadersRunnable headersRunnable = new HeadersRunnable(httpDispatcher, networkCallback, parseHeaders, i);
                        platform.createDefaultExecutor().execute(headersRunnable);
                    }
                    // The body has to be read here, before the close at the end of this method.
                    Object parseResponse = callback.parseResponse(response, requestId);
                    HttpDispatcher httpDispatcher2 = client;
                    NetworkCallback networkCallback2 = callback;
                    int i2 = requestId;
                    boolean z = decodeBody;
                    if (networkCallback2 != null) {
                        Platform platform2 = httpDispatcher2.executor;
                        final BodyRunnable bodyRunnable = new BodyRunnable(httpDispatcher2, networkCallback2, parseResponse, i2, z);
                        platform2.createDefaultExecutor().execute(bodyRunnable);
                    }
                } else {
                    // Non-2xx responses become an IOException carrying the status code.
                    client.dispatchError(call, new IOException("request failed , reponse's code is : " + response.code()), callback, requestId);
                    if (response.body() != null) {
                        response.body().close();
                        return;
                    }
                    return;
                }
            }
            if (response.body() != null) {
                response.body().close();
            }
        } catch (Exception e) {
            client.dispatchError(call, e, callback, requestId);
            if (response.body() != null) {
                response.body().close();
            }
        } catch (Throwable th) {
            if (response.body() != null) {
                response.body().close();
            }
            throw th;
        }
    }
}
