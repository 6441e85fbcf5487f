package network.request;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;

public abstract class BaseRequest {

    public Request.Builder builder = new Request.Builder();
    public String url;
    public Object tag;
    public Map<String, String> headers;

    public int requestCode;

    public BaseRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int requestCode) {
        this.url = url;
        this.tag = tag;
        this.headers = headers;

        this.requestCode = requestCode;
        // A null URL is rejected with IllegalArgumentException before it reaches the OkHttp
        // builder.
        if (url == null) {
            throw new IllegalArgumentException(String.format("url can not be null.", new Object[0]));
        }
        builder.url(url)
                .header("Connection", "close")
                .tag(tag);

        Headers.Builder headerBuilder = new Headers.Builder().add("Connection", "close");
        // A null or empty header map leaves the builder's headers as set above; a non-empty one
        // replaces them, so it starts with the same Connection header.
        if (this.headers != null && !this.headers.isEmpty()) {
            for (String key : this.headers.keySet()) {
                // add() keeps repeated names instead of replacing them; each map key still appears
                // only once.
                headerBuilder.add(key, this.headers.get(key));
            }
            builder.headers(headerBuilder.build());
        }
    }

    //调用子类的实现
    public abstract RequestBody buildBody();

    public abstract Request buildRequest(RequestBody requestBody);

}
