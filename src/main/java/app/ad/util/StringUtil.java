/*
 * String helpers for reading a UTF-8 stream into text, treating null, empty and the literal "null"
 * alike, and parsing longs with 0 as the fallback. parseLongOrZero relies on isNullOrEmpty, and
 * AdManager.preloadAd uses isNullOrEmpty to skip blank position codes.
 */
package app.ad.util;

import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Pattern;

public class StringUtil {
    private static Pattern VERSION_PATTERN = Pattern.compile("^(\\d{1,3}(\\.\\d{1,3}){0,2}).*$");

    /**
     * Matches any single character outside ASCII letters, digits and the listed punctuation, such
     * as a space or a non-ASCII letter.
     */
    private static final Pattern POSITION_PAT = Pattern.compile("[^a-z0-9A-Z`~!@#\\$%\\^&\\*\\(\\)\\-_=\\+\\[\\]\\{\\}\\\\\\|;:'\",<\\.>\\/\\?]");

    public static String readStream(InputStream inputStream) {
        StringBuilder result = new StringBuilder();
        BufferedReader reader;
        try {
            // Every line gets a trailing \n even if the input had none; on IOException an empty
            // string is returned.
            reader = new BufferedReader(new InputStreamReader(inputStream, "utf-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
                result.append("\n");
            }
            reader.close();
            inputStream.close();
        } catch (IOException e) {
            return "";
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
            }
        }
        return result.toString();
    }

    public static boolean isNullOrEmpty(String string) {
        // The check is case-sensitive, so "null" counts as empty but "NULL" and " " do not.
        if (!TextUtils.isEmpty(string) && string.equals("null")) {
            return true;
        }
        return TextUtils.isEmpty(string);
    }

    public static long parseLongOrZero(String str) {
        if (isNullOrEmpty(str)) {
            return 0L;
        }
        try {
            // Long.parseLong does not trim, so " 12", "12a" or a value past Long.MAX_VALUE all
            // throw and fall back to 0.
            return Long.parseLong(str);
        } catch (Exception e) {
        }
        return 0L;
    }
}
