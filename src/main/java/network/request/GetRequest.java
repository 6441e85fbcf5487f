/*
 * GET variant of BaseRequest, with no body.
 */
package network.request;

import java.util.Map;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Get请求
 */
public class GetRequest extends BaseRequest {
    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int requestCode) {
        super(url, tag, params, headers, requestCode);
    }

    @Override
    public RequestBody buildBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // The argument is ignored; the request reuses the URL, tag and headers already set on the
        // inherited builder.
        return builder.get().build();
    }
}
