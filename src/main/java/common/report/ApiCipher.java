package common.report;

import android.util.Base64;
import android.util.Log;

import com.obtavel.wts.R;

import app.support.AppManager;
import app.support.StringUtils;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The client's key and the body cipher of the API: AES-256/CBC with the 32-byte request key, its
 * first 16 bytes as the IV (the same scheme as CommonUtils.encrypt), and exception reports to the log.
 */
public class ApiCipher {

    public static final String TAG = "ApiCipher";

    public static String key;

    /**
     * The client's private key (PKCS#8, one-line Base64) from res/raw/server, read once.
     */
    public static String getKey() {
        if (key == null) {
            key = StringUtils.readText(AppManager.application.getResources().openRawResource(R.raw.server))
                    .replaceAll("\\s", "");
        }
        return key;
    }

    /**
     * Decrypts a body with the request key; null when it cannot be decrypted.
     */
    public static byte[] decrypt(byte[] data, byte[] key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key, 0, 16));
            return cipher.doFinal(data);
        } catch (Exception e) {
            reportException(e);
            return null;
        }
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static void reportException(Throwable e) {
        Log.w(TAG, "reportException", e);
    }
}
