/*
 * Adapts OkHttp's asynchronous Callback to NetworkCallback. Transport failures, cancellation and
 * non-2xx status all go to HttpDispatcher.dispatchError. A successful response is split into a
 * headers task and a body task, both posted to the Platform's default executor. The headers task
 * is queued first so JsonCallback holds Signature-Secret when the body arrives. Each exit path
 * closes a non-null response body.
 */
package app.http.okhttp;

import java.io.IOException;

import network.callback.NetworkCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Response;

public class CallbackAdapter implements Callback {

    public final HttpDispatcher client;
    public final NetworkCallback callback;
    public final int requestId;
    public final boolean decodeBody;

    public CallbackAdapter(HttpDispatcher dispatcher, NetworkCallback callback, int requestId, boolean decodeBody) {
        this.client = dispatcher;
        this.callback = callback;
        this.requestId = requestId;
        this.decodeBody = decodeBody;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        client.dispatchError(call, e, callback, requestId);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // A call cancelled after its response arrived is still reported as a failure, with an
            // IOException whose message is "Canceled!".
            if (call.isCanceled()) {
                client.dispatchError(call, new IOException("Canceled!"), callback, requestId);
                if (response.body() != null) {
                    response.body().close();
                    return;
                }
                return;
            }
            if (callback != null) {
                // isSuccessful covers status 200 to 299. For example, 404 goes to the else branch
                // with the code in the exception message.
                if (response.isSuccessful()) {
                    Headers parseHeaders = callback.parseHeaders(response, requestId);
                    client.executor.createDefaultExecutor().execute(new HeadersRunnable(client, callback, parseHeaders, requestId));
                    // parseResponse reads the body here on the OkHttp thread, before the body is
                    // closed below.
                    Object parseResponse = callback.parseResponse(response, requestId);
                    client.executor.createDefaultExecutor().execute(new BodyRunnable(client, callback, parseResponse, requestId, decodeBody));
                } else {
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
            // Exceptions from parseHeaders or parseResponse become failures through dispatchError.
            client.dispatchError(call, e, callback, requestId);
            if (response.body() != null) {
                response.body().close();
            }
        } catch (Throwable th) {
            // Throwables that aren't Exceptions still close the body and are then rethrown to
            // OkHttp.
            if (response.body() != null) {
                response.body().close();
            }
            throw th;
        }
    }
}
