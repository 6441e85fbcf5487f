/*
 * Callback contract for one HTTP request, identified by the requestId passed to each method.
 * RequestCall.execute calls onStart on its own thread before enqueuing. It then hands the
 * callback, or DEFAULT when none is given, to a CallbackAdapter together with the request code and
 * the decodeBody flag.
 */
package network.callback;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

/**
 *  请求回调接口
 */
public abstract class NetworkCallback<T> {

    /**
     * 默认实现，用于可能为空的
     */
    public static NetworkCallback DEFAULT = new NetworkCallback() {
        @Override
        public void onSuccess(Object response, int requestId, boolean decodeBody) {

        }

        @Override
        public void onFailure(Call call, Exception e, int requestId) {

        }

        @Override
        public Object parseResponse(Response response, int requestId) {
            // DEFAULT returns null for both the parsed body and the headers, and its other hooks
            // ignore their input.
            return null;
        }

        @Override
        public Headers parseHeaders(Response response, int requestId) {
            return null;
        }

        @Override
        public void onHeaders(Headers headers, int requestId) {

        }
    };

    /**
     * Optional hook with an empty default, for subclasses that need the built Request before the
     * call is enqueued.
     */
    public void onStart(Request request, int requestId) {

    }

    /**
     * decodeBody is the flag given to RequestCall.execute.
     */
    public abstract void onSuccess(T response, int requestId,boolean decodeBody);

    public abstract void onFailure(Call call, Exception e, int requestId);

    public abstract T parseResponse(Response response, int requestId) throws Exception;

    public abstract Headers parseHeaders(Response response, int requestId) throws Exception;

    public abstract void onHeaders(Headers headers, int requestId);
}
