/*
 * Sends GET and POST requests through RequestCall, reporting the outcome to a JsonCallback. Each
 * call makes a random 32-character key and builds its headers from it. GET puts the parameters
 * into the query string. POST signs with device data when a "time" parameter is present, then
 * sends the parameters as deflated, encrypted JSON. Both methods first check the active network
 * and, when offline, call onError with code 1002 without sending anything.
 */
package app.network.callback;

import android.content.Context;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;


import com.google.gson.Gson;

import app.http.HttpRoot;
import network.request.GetRequest;
import network.request.PostRequest;
import network.request.RequestCall;
import app.http.request.RequestHeaders;
import app.http.json.JsonCallback;
import app.support.AppManager;
import app.support.StringUtils;

import app.util.base.tools.DeviceProfile;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.DeflaterOutputStream;

import okhttp3.MediaType;
import app.support.CommonUtils;
import app.support.DeviceInfo;

public class RequestSender {

    public HttpRoot httpClient;

    public RequestSender() {
        httpClient = new HttpRoot();
    }

    public void sendGetRequest(String url,
                               Map<String, String> params,
                               JsonCallback callback) {
        // A null map is treated as empty, so the query step and the request never see null.
        Map<String, String> requestParams = params == null ? new HashMap<>() : params;
        Map<String, String> headers = RequestHeaders.buildHeaders(StringUtils.randomString(32));
        String logMessage = "decryptResponse sendGetRequest: Url=" + url + "\nparams: " + requestParams
                + "\nheaders: " + headers.toString();
        NetworkInfo networkInfo = DeviceInfo.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            // The query string is only built for a non-null url with at least one parameter;
            // otherwise the url is used as given.
            if (url != null && !requestParams.isEmpty()) {
                // GET parameters go into the query string
                Uri.Builder builder = Uri.parse(url).buildUpon();
                for (String key : requestParams.keySet()) {
                    builder.appendQueryParameter(key, requestParams.get(key));
                }
                url = builder.build().toString();
            }
            GetRequest request = new GetRequest(url, null, requestParams, headers, 0);
            new RequestCall(request).execute(callback, true);
        } else {
            // Offline the error is reported at once on the calling thread.
            callback.onError(1002, "No Internet connection! Please check and try again.");
        }
    }

    public void sendPostRequest(String url,
                                Map<String, Object> params,
                                JsonCallback callback) {
        byte[] body = null;
        String logMessage = "sendPostRequest: Url=" + url + "\nparams: " + params;
        if (params == null) {
            params = new HashMap<>();
        }
        // The same random key goes into the headers and encrypts the body.
        String key = StringUtils.randomString(32);
        Map<String, String> headers = RequestHeaders.buildHeaders(key);
        if (params.containsKey("time")) {
            // signature over device data and the request time
            long time = Long.parseLong(String.valueOf(params.get("time")));
            Context context = AppManager.application;
            StringBuilder builder = new StringBuilder();
            // Latin digits whatever the device's locale, as the server formats the same date.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Kolkata"));
            String date = format.format(new Date(time));
            builder.append("android");
            try {
                // If the ROM type can't be read, that part is skipped and the signed text simply
                // lacks it.
                builder.append(CommonUtils.getRomType().name().replace('/', '_'));
            } catch (Exception ex) {
            }
            // Hashed text, in order: "android", ROM name, OS release, brand, "_", model,
            // ANDROID_ID, "V", version name, version code, formatted date, with '/' replaced by
            // '_' in the device fields.
            String sign = StringUtils.hash(builder.append(Build.VERSION.RELEASE)
                    .append(Build.BRAND.replace('/', '_')).append("_")
                    .append(Build.MODEL.replace('/', '_'))
                    .append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID).replace('/', '_'))
                    .append("V").append(DeviceProfile.getVersionName()).append(DeviceProfile.getVersionCode())
                    .append(date).toString());
            headers.put("X-Skynet-Sign", sign);
        }
        // With no parameters, body stays null and the literal "{}" is sent unencrypted.
        if (!params.isEmpty()) {
            try {
                String json = new Gson().toJson(params);
                try {
                    // the JSON body is deflated and then encrypted with the request key
                    byte[] compressed;
                    if (json != null && json.length() != 0) {
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        try {
                            DeflaterOutputStream deflater = new DeflaterOutputStream(stream);
                            deflater.write(json.getBytes("UTF-8"));
                            // Closing finishes the deflate stream, writing its remaining data
                            // before the bytes are read.
                            deflater.close();
                        } catch (IOException ex) {
                            ex.getMessage();
                        }
                        compressed = stream.toByteArray();
                    } else {
                        compressed = null;
                    }
                    body = CommonUtils.encrypt(compressed, key.getBytes());
                } catch (Throwable ex) {
                    ex.getMessage();
                    // If deflating or encryption throws, the plain JSON bytes are sent instead.
                    body = json.getBytes();
                }
            } catch (Throwable ex) {
                ex.getMessage();
            }
        }
        if (body != null) {
            new String(body);
        }
        NetworkInfo activeNetworkInfo = DeviceInfo.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            // The declared content type is always text/html, whatever the body holds.
            MediaType type = MediaType.parse("text/html;charset=utf-8");
            byte[] content = body == null ? "{}".getBytes() : body;
            PostRequest request = new PostRequest(url, null, null, headers, true, content, type, 0);
            new RequestCall(request).execute(callback, true);
        } else {
            callback.onError(1002, "No Internet connection! Please check and try again.");
        }
    }


}
