/*
 * Builds the header map sent with a request from device, session and signing data. Device headers
 * are computed once and cached. Token, language, user agent and network state are read again on
 * every call. The Signature, Signature-Secret, Signature-Ticket and Timestamp headers are derived
 * from the request body. The method is synchronized, which also guards the one-time cache fill.
 */
package app.http.request;

import android.os.Build;
import android.util.Base64;

import com.alibaba.fastjson.JSON;

import com.obtavel.wts.R;
import app.session.SessionStore;
import app.support.AppManager;
import app.support.DeviceInfo;
import app.support.RsaUtils;
import app.support.StringUtils;
import common.report.ApiCipher;
import app.util.base.tools.DeviceProfile;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class RequestHeaders {

    /**
     * Filled on the first call and never rebuilt, so device values are read once per process.
     */
    public static HashMap<String, String> cachedHeaders;

    public static synchronized Map<String, String> buildHeaders(String data) {
        // Read once so that the Timestamp header and the value mixed into Signature are the same
        // number.
        long currentTimeMillis = System.currentTimeMillis();
        // LinkedHashMap keeps insertion order: cached headers first, then the per-call ones, then
        // the signature ones.
        HashMap<String, String> linkedHashMap = new LinkedHashMap<>();
        if (cachedHeaders == null) {
            cachedHeaders = new HashMap<>();
            cachedHeaders.put("User-Agent-Platform", "android");
            // Slashes in the model name become underscores, e.g. A/B becomes A_B.
            cachedHeaders.put("User-Agent-Device-Type", Build.MODEL.replace('/', '_'));
            cachedHeaders.put("User-Agent-Device-Id", DeviceProfile.getDeviceId());
            cachedHeaders.put("User-Agent-Channel", DeviceInfo.getChannel());
            cachedHeaders.put("User-Agent-System-Version", Build.VERSION.RELEASE);
            cachedHeaders.put("User-Agent-App-Version", DeviceProfile.getAppVersion());
        }
        linkedHashMap.putAll(cachedHeaders);
        // An empty stored token leaves the Authentication header out.
        if (!StringUtils.isEmpty(SessionStore.getToken())) {
            linkedHashMap.put("Authentication", SessionStore.getToken());
        }
        linkedHashMap.put("User-Agent-Language", DeviceInfo.getLanguage());
        String userAgent = "";
        try {
            // The client string is URL-encoded as UTF-8 before it is stored as the header value;
            // the network state below is treated the same way.
            userAgent = DeviceInfo.buildUserAgent(false);
            userAgent = URLEncoder.encode(userAgent, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        linkedHashMap.put("User-Agent-Client", userAgent);
        String networkState = "";
        try {
            networkState = DeviceInfo.getNetworkState();
            networkState = URLEncoder.encode(networkState, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        linkedHashMap.put("User-Agent-NetWork", networkState);
        try {
            // signature headers derived from the request body
            String encodeToString = Base64.encodeToString(RsaUtils.encrypt(data.getBytes(), StringUtils.readText(AppManager.application.getResources().openRawResource(R.raw.client)).replaceAll("\n", "")), Base64.URL_SAFE | Base64.NO_WRAP);
            String secret = StringUtils.scramble(encodeToString);
            // Signature hashes the concatenation of the encoded text's hash and the decimal
            // timestamp. For example, if the inner hash were ab and the time 1234, the outer hash
            // input would be ab1234.
            String signature = StringUtils.hash(StringUtils.hash(encodeToString) + currentTimeMillis);
            byte[] bytes = data.getBytes();
            PrivateKey privateKey = RsaUtils.getPrivateKey(ApiCipher.getKey());
            // Signature-Ticket is a SHA256withRSA signature over the raw body bytes. It uses a
            // private key built from ApiCipher.getKey() and is encoded with ApiCipher.encode.
            Signature signer = Signature.getInstance("SHA256withRSA");
            signer.initSign(privateKey);
            signer.update(bytes);
            String ticket = ApiCipher.encode(signer.sign());
            // The four signature headers are added only after every step above succeeds. A failure
            // anywhere in the block leaves all four out, and the rest of the map is still
            // returned.
            linkedHashMap.put("Signature", signature);
            linkedHashMap.put("Signature-Secret", URLEncoder.encode(secret));
            linkedHashMap.put("Signature-Ticket", URLEncoder.encode(ticket));
            linkedHashMap.put("Timestamp", String.valueOf(currentTimeMillis));
        } catch (Exception e3) {
        }
        JSON.toJSONString(linkedHashMap);
        return linkedHashMap;
    }
}
