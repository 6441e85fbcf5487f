/*
 * Turns a raw OkHttp response into a typed BaseResponse and routes it to the subclass's onSuccess
 * or onError. onHeaders stores Signature-Secret, parseResponse reads the body as a string, and
 * onSuccess(Object, ...) then picks a path. With decodeBody set and a secret present, the body is
 * decrypted on ApiClient's pool and handleResult runs on the main thread. Otherwise the same
 * JSON-to-code mapping runs inline. Errors use 1001 for unusable data, 1002 for transport failure,
 * or the server's own code.
 */
package app.http.json;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.obtavel.comomon.model.event.LoginOutEvent;
import com.obtavel.comomon.model.response.BaseResponse;

import app.http.client.ApiClient;
import app.http.client.ResultCallback;
import network.callback.NetworkCallback;
import app.support.Analytics;
import app.support.StringUtils;
import common.report.ApiCipher;

import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public abstract class JsonCallback<T extends BaseResponse> extends NetworkCallback {

    public String url;
    /**
     * Filled by onHeaders. onSuccess(Object, ...) reads it to decide whether to decrypt, so the
     * headers must be handled before the body.
     */
    public String signatureSecret;

    public abstract void onError(int code, String msg);

    public abstract void onSuccess(T response);

    /**
     * Maps decoded text to T and routes it by response code; it is reached on the main thread
     * through ApiClient.deliver.
     */
    public final void handleResult(String data) {
        if (StringUtils.isEmpty(data)) {
            onError(1001, "Data Error");
            return;
        }
        try {
            JSONObject parseObject = JSON.parseObject(data);
            if (parseObject == null) {
                onError(1001, "Data Error");
                return;
            }
            // Reads T from the generic superclass, so the runtime class needs a parameterized
            // superclass whose first type argument is a class, e.g. new
            // JsonCallback<LoginResponse>() {}. A raw superclass makes this cast throw, and the
            // catch reports that as 1001.
            Class cls = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            if (cls == null) {
                throw new RuntimeException("T must be instantiation");
            }
            BaseResponse baseResponse = (BaseResponse) JSON.toJavaObject(parseObject, cls);
            if (baseResponse == null) {
                onError(1001, "Data Error");
            } else if (401 == baseResponse.getCode()) {
                EventBus.getDefault().post(new LoginOutEvent(401));
                Analytics.logEvent(60010);
                onError(1001, "Service error, please try again");
            } else if (200 == baseResponse.getCode() || baseResponse.getCode() == 0) {
                onSuccess((T) baseResponse);
            } else {
                onError(baseResponse.getCode(), baseResponse.getMessage());
            }
        } catch (Exception e) {
            ApiCipher.reportException(e);
            onError(1001, "Data Error");
        }
    }

    @Override
    public Object parseResponse(Response response, int requestId) throws Exception {
        // Reads the whole body as a string on the OkHttp callback thread; that string is the
        // Object later given to onSuccess(Object, ...).
        return response.body().string();
    }

    @Override
    public void onHeaders(Headers headers, int requestId) {
        this.signatureSecret = headers.get("Signature-Secret");
    }

    @Override
    public void onStart(Request request, int requestId) {
        this.url = request.url().toString();
    }

    @Override
    public void onFailure(Call call, Exception exception, int requestId) {
        // Exceptions thrown by a subclass's onError are reported here rather than escaping the
        // executor task.
        try {
            ApiCipher.reportException(exception);
            onError(1002, "No Internet connection! Please check and try again.");
        } catch (Exception e) {
            ApiCipher.reportException(e);
        }
    }

    @Override
    public Headers parseHeaders(Response response, int requestId) throws Exception {
        return response.headers();
    }

    @Override
    public void onSuccess(Object response, int requestId, boolean decodeBody) {
        String body = (String) response;
        // decodeBody asks for decryption, but without a Signature-Secret header the body is parsed
        // as plain JSON instead.
        if (decodeBody && !StringUtils.isEmpty(this.signatureSecret)) {
            try {
                // Lazily creates the shared ApiClient on first use.
                ApiClient.instance = ApiClient.instance != null ? ApiClient.instance : new ApiClient();
                final ApiClient apiClient = ApiClient.instance;
                final String secret = this.signatureSecret;
                final ResultCallback resultCallback = new ResultCallback() {
                    @Override
                    public void onResult(String result) {
                        handleResult(result);
                    }
                };
                // Decoding runs on the ApiClient pool. The result comes back through deliver to
                // the main thread, where handleResult applies the same code mapping as the inline
                // branch below.
                apiClient.executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        apiClient.decodeAndDeliver(body, secret, resultCallback);
                    }
                });
                // Returns before the plain-JSON path so that an encrypted body is never parsed as
                // JSON.
                return;
            } catch (Exception e) {
                ApiCipher.reportException(e);
                onError(1001, "Data Error");
                return;
            }
        }
        // Inline mapping for unencrypted bodies. Unlike handleResult, it runs on whichever thread
        // ran the BodyRunnable.
        if (!StringUtils.isEmpty(body)) {
            try {
                JSONObject parseObject = JSON.parseObject(body);
                if (parseObject != null) {
                    Class cls = (Class) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                    if (cls == null) {
                        throw new RuntimeException("T must be instantiation");
                    }
                    BaseResponse baseResponse = (BaseResponse) JSON.toJavaObject(parseObject, cls);
                    if (baseResponse != null) {
                        if (401 == baseResponse.getCode()) {
                            EventBus.getDefault().post(new LoginOutEvent(401));
                            Analytics.logEvent(60010);
                            onError(1001, "Service error, please try again");
                            return;
                        } else if (200 == baseResponse.getCode() || baseResponse.getCode() == 0) {
                            onSuccess((T) baseResponse);
                            return;
                        } else {
                            onError(baseResponse.getCode(), baseResponse.getMessage());
                            return;
                        }
                    }
                }
                // A null parse result or a null mapped object falls through to Data Error.
                onError(1001, "Data Error");
                return;
            } catch (Exception e2) {
                // Parse and mapping exceptions are reported and then fall through to the final
                // Data Error.
                ApiCipher.reportException(e2);
            }
        }
        // Also reached directly when the body is empty.
        onError(1001, "Data Error");
    }
}
