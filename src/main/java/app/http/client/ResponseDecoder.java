/*
 * Turns an encrypted response body back into text. The Signature-Secret header yields a
 * per-response key through RsaUtils.decrypt with ApiCipher's key. That key decrypts the Base64
 * body through ApiCipher.decrypt, and the decrypted bytes are inflated into a string. Failures end
 * in an empty string, and unexpected exceptions are also passed to ApiCipher.reportException.
 */
package app.http.client;

import android.util.Base64;

import app.support.RsaUtils;
import app.support.StringUtils;
import common.report.ApiCipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.zip.InflaterInputStream;

public class ResponseDecoder {

    public String decode(String data, String signatureSecret) {
        // When StringUtils.isEmpty holds for either input, the result is "" at once, which
        // JsonCallback.handleResult reports as error 1001.
        if (StringUtils.isEmpty(data) || StringUtils.isEmpty(signatureSecret)) {
            return "";
        }
        try {
            // recover the body key from the secret header
            byte[] key = RsaUtils.decrypt(Base64.decode(StringUtils.scramble(URLDecoder.decode(signatureSecret)).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP), ApiCipher.getKey());
            // The same flags RequestHeaders uses when encoding.
            byte[] decode = Base64.decode(data.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            // The recovered key bytes are turned into a string and then re-encoded as UTF-8 before
            // ApiCipher.decrypt uses them as the key.
            String str = new String(key);
            byte[] result = null;
            byte[] decrypted = null;
            try {
                decrypted = ApiCipher.decrypt(decode, str.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e) {
            }
            if (decrypted != null && decrypted.length != 0) {
                // the decrypted body is deflate-compressed
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                InputStream byteArrayInputStream = new ByteArrayInputStream(decrypted);
                try {
                    InputStream inflaterInputStream = new InflaterInputStream(byteArrayInputStream);
                    // Inflated data is copied in 1024-byte chunks until read returns -1 at the end
                    // of the stream.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = inflaterInputStream.read(buffer);
                        if (read < 0) {
                            break;
                        }
                        byteArrayOutputStream.write(buffer, 0, read);
                    }
                    inflaterInputStream.close();
                } catch (IOException e2) {
                    // A read failure gives an empty string, as the other failures here do, never
                    // partial text.
                    return "";
                }
                result = byteArrayOutputStream.toByteArray();
            }
            return new String(result);
        } catch (Exception e3) {
            // Any other failure, such as malformed Base64 or a secret that won't decrypt, is
            // reported and gives "".
            ApiCipher.reportException(e3);
            return "";
        }
    }
}
