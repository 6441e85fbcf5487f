/*
 * POST variant of BaseRequest whose body is either raw bytes or a text string, chosen by useBytes.
 */
package network.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Post请求
 */
public class PostRequest extends BaseRequest {

    //默认MEDIA_TYPE
    public static MediaType DEFAULT_MEDIA_TYPE = MediaType.parse("text/plain;charset=utf-8");

    /**
     * buildBody reads this flag: true sends bytes, false sends content.
     */
    public boolean useBytes;
    /**
     * The constructor does not set this field; it must be assigned before buildBody when useBytes
     * is false.
     */
    public String content;
    public byte[] bytes;
    public MediaType mediaType;



    public PostRequest(String url, Object tag, Map<String, String> params,
                       Map<String, String> headers, boolean useBytes, byte[] bytes, MediaType mediaType, int count) {
        // count becomes the request code that RequestCall passes to the callback.
        super(url, tag, params, headers,count);
        this.useBytes = useBytes;
        this.bytes = bytes;
        this.mediaType = mediaType;
        // A null media type falls back to text/plain with UTF-8.
        if (mediaType == null) {
            this.mediaType = DEFAULT_MEDIA_TYPE;
        }
    }

    @Override
    public RequestBody buildBody() {
        RequestBody body;
        if (useBytes) {
            body = RequestBody.create(mediaType, bytes);
        } else {
            body = RequestBody.create(mediaType, content);
        }
        return body;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        // RequestCall supplies the requestBody argument from buildBody.
        return builder.post(requestBody).build();
    }
}
