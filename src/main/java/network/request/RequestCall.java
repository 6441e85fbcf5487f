/*
 * Turns a BaseRequest into an OkHttp call and enqueues it. execute asks the request for its body
 * and then for the Request. It then picks either the shared HttpDispatcher client or a copy with
 * custom timeouts, notifies the callback, and enqueues the call with a CallbackAdapter. The built
 * request, the call and any custom client are kept in fields.
 */
package network.request;

import java.util.concurrent.TimeUnit;

import app.http.okhttp.CallbackAdapter;
import app.http.okhttp.HttpDispatcher;
import network.callback.NetworkCallback;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 一个请求的包装类(帮助处理建造完request）
 */
public class RequestCall {
    public BaseRequest params;
    public Call call;

    public long readTimeout;
    public long writeTimeout;
    public long connectTimeout;
    public Request request;
    public OkHttpClient client;

    public RequestCall(BaseRequest params) {
        this.params = params;
    }


    public void execute(NetworkCallback callback,boolean decodeBody) {
        RequestBody requestBody = params.buildBody();
        request = params.buildRequest(requestBody);

        OkHttpClient okHttpClient;
        // Any positive timeout triggers a derived client, and unset timeouts default to 30,000 ms
        // and are written back to the fields. Example: readTimeout 5,000 with the others at 0
        // gives a 5 s read, 30 s write and 30 s connect timeout.
        if (readTimeout > 0 || writeTimeout > 0 || connectTimeout > 0) {
            readTimeout = readTimeout > 0 ? readTimeout : 30_000;
            writeTimeout = writeTimeout > 0 ? writeTimeout : 30_000;
            connectTimeout = connectTimeout > 0 ? connectTimeout : 30_000;

            // newBuilder keeps the shared client's connection pool and dispatcher; only the
            // timeouts change, and retry on connection failure is enabled.
            OkHttpClient.Builder builder = HttpDispatcher.getInstance().okHttp
                    .newBuilder()
                    .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.MILLISECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                    .retryOnConnectionFailure(true);

            client = builder.build();
            okHttpClient = client;
        } else {
            okHttpClient = HttpDispatcher.getInstance().okHttp;
        }

        call = okHttpClient.newCall(request);

        // onStart runs synchronously on the calling thread, before the call is enqueued.
        if (callback != null) {
            callback.onStart(request, params.requestCode);
        }

        // 回调为空时使用默认实现
        HttpDispatcher dispatcher = HttpDispatcher.getInstance();
        NetworkCallback finalCallback = callback == null ? NetworkCallback.DEFAULT : callback;
        // enqueue returns at once, and OkHttp runs the request on its own dispatcher threads.
        call.enqueue(new CallbackAdapter(dispatcher, finalCallback, params.requestCode, decodeBody));
    }
}
